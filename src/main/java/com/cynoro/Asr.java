package com.cynoro;

import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Messages of the speech service (protobuf lite), laid out as protoc's lite output for
 *
 * <pre>
 * syntax = "proto3";
 * package cynoro.asr;
 * option java_package = "com.cynoro";
 * option java_outer_classname = "Asr";
 * option optimize_for = LITE_RUNTIME;
 * </pre>
 *
 * with the messages documented on each class. The service itself is in SpeechGrpc.
 */
public final class Asr {
    private Asr() {
    }

    public interface StreamingRecognitionConfigOrBuilder extends MessageLiteOrBuilder {
        int getBuildNumber();

        RecognitionConfig getConfig();

        String getConversationId();

        ByteString getConversationIdBytes();

        boolean getInterimResults();

        boolean getIsPilotEarpiece();

        /**
         * Unknown numbers read as UNRECOGNIZED; getPlatformValue keeps the raw number.
         */
        StreamingRecognitionConfig.MobilePlatform getPlatform();

        int getPlatformValue();

        boolean getSingleUtterance();

        StreamingRecognitionConfig.SourceType getSourceType();

        int getSourceTypeValue();

        String getToken();

        ByteString getTokenBytes();

        /**
         * getConfig returns a default instance, never null; only this tells an unset config apart.
         */
        boolean hasConfig();
    }

    /**
     * First message of a StreamingRecognize call.
     *
     * <pre>
     * message StreamingRecognitionConfig {
     *   RecognitionConfig config = 1;
     *   bool single_utterance = 2;    // end the call after one utterance
     *   bool interim_results = 3;     // send partial transcripts
     *   string token = 4;             // the user's API token
     *   MobilePlatform platform = 5;  // ANDROID = 0, IOS = 1
     *   int32 build_number = 6;
     *   bool is_pilot_earpiece = 7;
     *   string conversation_id = 8;
     *   SourceType source_type = 9;   // PHRASE = 0, CONVERSATION = 1, LISTEN = 2
     * }
     * </pre>
     */
    public static final class StreamingRecognitionConfig extends GeneratedMessageLite<StreamingRecognitionConfig, StreamingRecognitionConfig.Builder> implements StreamingRecognitionConfigOrBuilder {
        public static final int BUILD_NUMBER_FIELD_NUMBER = 6;
        public static final int CONFIG_FIELD_NUMBER = 1;
        public static final int CONVERSATION_ID_FIELD_NUMBER = 8;
        public static final int INTERIM_RESULTS_FIELD_NUMBER = 3;
        public static final int IS_PILOT_EARPIECE_FIELD_NUMBER = 7;
        private static volatile Parser<StreamingRecognitionConfig> PARSER = null;
        public static final int PLATFORM_FIELD_NUMBER = 5;
        public static final int SINGLE_UTTERANCE_FIELD_NUMBER = 2;
        public static final int SOURCE_TYPE_FIELD_NUMBER = 9;
        public static final int TOKEN_FIELD_NUMBER = 4;
        private int buildNumber_;
        private RecognitionConfig config_;
        private boolean interimResults_;
        private boolean isPilotEarpiece_;
        private int platform_;
        private boolean singleUtterance_;
        private int sourceType_;
        private String token_ = "";
        private String conversationId_ = "";
        private static final StreamingRecognitionConfig DEFAULT_INSTANCE = new StreamingRecognitionConfig();

        static {
            GeneratedMessageLite.registerDefaultInstance(StreamingRecognitionConfig.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StreamingRecognitionConfig, Builder> implements StreamingRecognitionConfigOrBuilder {
            public Builder setConfig(RecognitionConfig.Builder builderForValue) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setConfig(builderForValue.build());
                return this;
            }

            @Override
            public boolean hasConfig() {
                return this.instance.hasConfig();
            }

            public Builder setConfig(RecognitionConfig value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setConfig(value);
                return this;
            }

            @Override
            public RecognitionConfig getConfig() {
                return this.instance.getConfig();
            }

            public Builder clearConfig() {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).clearConfig();
                return this;
            }

            public Builder mergeConfig(RecognitionConfig value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).mergeConfig(value);
                return this;
            }

            public Builder setSingleUtterance(boolean value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setSingleUtterance(value);
                return this;
            }

            public Builder clearSingleUtterance() {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).clearSingleUtterance();
                return this;
            }

            @Override
            public boolean getSingleUtterance() {
                return this.instance.getSingleUtterance();
            }

            public Builder setInterimResults(boolean value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setInterimResults(value);
                return this;
            }

            public Builder clearInterimResults() {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).clearInterimResults();
                return this;
            }

            @Override
            public boolean getInterimResults() {
                return this.instance.getInterimResults();
            }

            public Builder setToken(String value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setToken(value);
                return this;
            }

            public Builder clearToken() {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).clearToken();
                return this;
            }

            @Override
            public String getToken() {
                return this.instance.getToken();
            }

            public Builder setTokenBytes(ByteString value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setTokenBytes(value);
                return this;
            }

            @Override
            public ByteString getTokenBytes() {
                return this.instance.getTokenBytes();
            }

            public Builder setPlatformValue(int value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setPlatformValue(value);
                return this;
            }

            @Override
            public int getPlatformValue() {
                return this.instance.getPlatformValue();
            }

            public Builder setPlatform(MobilePlatform value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setPlatform(value);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).clearPlatform();
                return this;
            }

            @Override
            public MobilePlatform getPlatform() {
                return this.instance.getPlatform();
            }

            public Builder setBuildNumber(int value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setBuildNumber(value);
                return this;
            }

            public Builder clearBuildNumber() {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).clearBuildNumber();
                return this;
            }

            @Override
            public int getBuildNumber() {
                return this.instance.getBuildNumber();
            }

            public Builder setIsPilotEarpiece(boolean value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setIsPilotEarpiece(value);
                return this;
            }

            public Builder clearIsPilotEarpiece() {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).clearIsPilotEarpiece();
                return this;
            }

            @Override
            public boolean getIsPilotEarpiece() {
                return this.instance.getIsPilotEarpiece();
            }

            public Builder setConversationId(String value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setConversationId(value);
                return this;
            }

            public Builder clearConversationId() {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).clearConversationId();
                return this;
            }

            @Override
            public String getConversationId() {
                return this.instance.getConversationId();
            }

            public Builder setConversationIdBytes(ByteString value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setConversationIdBytes(value);
                return this;
            }

            @Override
            public ByteString getConversationIdBytes() {
                return this.instance.getConversationIdBytes();
            }

            public Builder setSourceType(SourceType value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setSourceType(value);
                return this;
            }

            public Builder setSourceTypeValue(int value) {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).setSourceTypeValue(value);
                return this;
            }

            @Override
            public SourceType getSourceType() {
                return this.instance.getSourceType();
            }

            @Override
            public int getSourceTypeValue() {
                return this.instance.getSourceTypeValue();
            }

            public Builder clearSourceType() {
                copyOnWrite();
                ((StreamingRecognitionConfig) this.instance).clearSourceType();
                return this;
            }

            private Builder() {
                super(StreamingRecognitionConfig.DEFAULT_INSTANCE);
            }
        }

        public enum MobilePlatform implements Internal.EnumLite {
            ANDROID(0),
            IOS(1),
            UNRECOGNIZED(-1);
            
            public static final int ANDROID_VALUE = 0;
            public static final int IOS_VALUE = 1;
            private static final Internal.EnumLiteMap<MobilePlatform> internalValueMap = new Internal.EnumLiteMap<MobilePlatform>() {
                public MobilePlatform findValueByNumber(int number) {
                    return MobilePlatform.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static MobilePlatform valueOf(int value) {
                return forNumber(value);
            }

            public static MobilePlatform forNumber(int value) {
                if (value == 0) {
                    return ANDROID;
                }
                if (value != 1) {
                    return null;
                }
                return IOS;
            }

            public static Internal.EnumLiteMap<MobilePlatform> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return MobilePlatformVerifier.INSTANCE;
            }

            private static final class MobilePlatformVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new MobilePlatformVerifier();

                public boolean isInRange(int number) {
                    return MobilePlatform.forNumber(number) != null;
                }
            }

            MobilePlatform(int value) {
                this.value = value;
            }
        }

        public enum SourceType implements Internal.EnumLite {
            PHRASE(0),
            CONVERSATION(1),
            LISTEN(2),
            UNRECOGNIZED(-1);
            
            public static final int CONVERSATION_VALUE = 1;
            public static final int LISTEN_VALUE = 2;
            public static final int PHRASE_VALUE = 0;
            private static final Internal.EnumLiteMap<SourceType> internalValueMap = new Internal.EnumLiteMap<SourceType>() {
                public SourceType findValueByNumber(int number) {
                    return SourceType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static SourceType valueOf(int value) {
                return forNumber(value);
            }

            public static SourceType forNumber(int value) {
                if (value == 0) {
                    return PHRASE;
                }
                if (value == 1) {
                    return CONVERSATION;
                }
                if (value != 2) {
                    return null;
                }
                return LISTEN;
            }

            public static Internal.EnumLiteMap<SourceType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return SourceTypeVerifier.INSTANCE;
            }

            private static final class SourceTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new SourceTypeVerifier();

                public boolean isInRange(int number) {
                    return SourceType.forNumber(number) != null;
                }
            }

            SourceType(int value) {
                this.value = value;
            }
        }

        private StreamingRecognitionConfig() {
        }

        public boolean hasConfig() {
            return this.config_ != null;
        }

        public RecognitionConfig getConfig() {
            RecognitionConfig asr$RecognitionConfig = this.config_;
            return asr$RecognitionConfig == null ? RecognitionConfig.getDefaultInstance() : asr$RecognitionConfig;
        }

        private void setConfig(RecognitionConfig value) {
            value.getClass();
            this.config_ = value;
        }

        private void clearConfig() {
            this.config_ = null;
        }

        private void mergeConfig(RecognitionConfig value) {
            value.getClass();
            RecognitionConfig asr$RecognitionConfig = this.config_;
            if (asr$RecognitionConfig == null || asr$RecognitionConfig == RecognitionConfig.getDefaultInstance()) {
                this.config_ = value;
            } else {
                this.config_ = RecognitionConfig.newBuilder(this.config_).mergeFrom(value).buildPartial();
            }
        }

        private void setSingleUtterance(boolean value) {
            this.singleUtterance_ = value;
        }

        private void clearSingleUtterance() {
            this.singleUtterance_ = false;
        }

        @Override
        public boolean getSingleUtterance() {
            return this.singleUtterance_;
        }

        private void setInterimResults(boolean value) {
            this.interimResults_ = value;
        }

        private void clearInterimResults() {
            this.interimResults_ = false;
        }

        @Override
        public boolean getInterimResults() {
            return this.interimResults_;
        }

        private void setToken(String value) {
            value.getClass();
            this.token_ = value;
        }

        private void clearToken() {
            this.token_ = getDefaultInstance().getToken();
        }

        @Override
        public String getToken() {
            return this.token_;
        }

        private void setTokenBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.token_ = value.toStringUtf8();
        }

        @Override
        public ByteString getTokenBytes() {
            return ByteString.copyFromUtf8(this.token_);
        }

        private void setPlatformValue(int value) {
            this.platform_ = value;
        }

        @Override
        public int getPlatformValue() {
            return this.platform_;
        }

        private void setPlatform(MobilePlatform value) {
            this.platform_ = value.getNumber();
        }

        private void clearPlatform() {
            this.platform_ = 0;
        }

        @Override
        public MobilePlatform getPlatform() {
            MobilePlatform result = MobilePlatform.forNumber(this.platform_);
            return result == null ? MobilePlatform.UNRECOGNIZED : result;
        }

        private void setBuildNumber(int value) {
            this.buildNumber_ = value;
        }

        private void clearBuildNumber() {
            this.buildNumber_ = 0;
        }

        @Override
        public int getBuildNumber() {
            return this.buildNumber_;
        }

        private void setIsPilotEarpiece(boolean value) {
            this.isPilotEarpiece_ = value;
        }

        private void clearIsPilotEarpiece() {
            this.isPilotEarpiece_ = false;
        }

        @Override
        public boolean getIsPilotEarpiece() {
            return this.isPilotEarpiece_;
        }

        private void setConversationId(String value) {
            value.getClass();
            this.conversationId_ = value;
        }

        private void clearConversationId() {
            this.conversationId_ = getDefaultInstance().getConversationId();
        }

        @Override
        public String getConversationId() {
            return this.conversationId_;
        }

        private void setConversationIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.conversationId_ = value.toStringUtf8();
        }

        @Override
        public ByteString getConversationIdBytes() {
            return ByteString.copyFromUtf8(this.conversationId_);
        }

        private void setSourceType(SourceType value) {
            this.sourceType_ = value.getNumber();
        }

        private void setSourceTypeValue(int value) {
            this.sourceType_ = value;
        }

        @Override
        public SourceType getSourceType() {
            SourceType result = SourceType.forNumber(this.sourceType_);
            return result == null ? SourceType.UNRECOGNIZED : result;
        }

        @Override
        public int getSourceTypeValue() {
            return this.sourceType_;
        }

        private void clearSourceType() {
            this.sourceType_ = 0;
        }

        public static StreamingRecognitionConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StreamingRecognitionConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StreamingRecognitionConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StreamingRecognitionConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StreamingRecognitionConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StreamingRecognitionConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StreamingRecognitionConfig parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StreamingRecognitionConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StreamingRecognitionConfig parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static StreamingRecognitionConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StreamingRecognitionConfig parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StreamingRecognitionConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static StreamingRecognitionConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StreamingRecognitionConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder(StreamingRecognitionConfig prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StreamingRecognitionConfig();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = {"config_", "singleUtterance_", "interimResults_", "token_", "platform_", "buildNumber_", "isPilotEarpiece_", "conversationId_", "sourceType_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\t\u0002\u0007\u0003\u0007\u0004\u0208\u0005\f\u0006\u0004\u0007\u0007\b\u0208\t\f", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<StreamingRecognitionConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (StreamingRecognitionConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Audio format and languages of one recognition stream.
     *
     * <pre>
     * message RecognitionConfig {
     *   AudioEncoding encoding = 1;
     *   int32 sample_rate_hertz = 2;
     *   string language_code = 3;          // BCP-47, e.g. "en-US"
     *   string partner_language_code = 4;  // the other party's language (crosstalk filtering)
     *   bool filter_crosstalk = 5;         // drop speech in partner_language_code
     * }
     * </pre>
     */
    public static final class RecognitionConfig extends GeneratedMessageLite<RecognitionConfig, RecognitionConfig.Builder> implements MessageLiteOrBuilder {
        public static final int ENCODING_FIELD_NUMBER = 1;
        public static final int SAMPLE_RATE_HERTZ_FIELD_NUMBER = 2;
        public static final int LANGUAGE_CODE_FIELD_NUMBER = 3;
        public static final int PARTNER_LANGUAGE_CODE_FIELD_NUMBER = 4;
        public static final int FILTER_CROSSTALK_FIELD_NUMBER = 5;
        private static final RecognitionConfig DEFAULT_INSTANCE = new RecognitionConfig();
        private static volatile Parser<RecognitionConfig> PARSER;
        private int encoding_;
        private int sampleRateHertz_;
        private String languageCode_ = "";
        private String partnerLanguageCode_ = "";
        private boolean filterCrosstalk_;

        static {
            GeneratedMessageLite.registerDefaultInstance(RecognitionConfig.class, DEFAULT_INSTANCE);
        }

        /** Numbers as in Google Cloud Speech v1. */
        public enum AudioEncoding implements Internal.EnumLite {
            ENCODING_UNSPECIFIED(0),
            LINEAR16(1),
            OGG_OPUS(6),
            UNRECOGNIZED(-1);

            private final int value;

            AudioEncoding(int value) {
                this.value = value;
            }

            public final int getNumber() {
                if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                return value;
            }

            public static AudioEncoding forNumber(int value) {
                for (AudioEncoding e : values()) {
                    if (e.value == value && e != UNRECOGNIZED) return e;
                }
                return null;
            }
        }

        private RecognitionConfig() {
        }

        public AudioEncoding getEncoding() {
            AudioEncoding result = AudioEncoding.forNumber(encoding_);
            return result == null ? AudioEncoding.UNRECOGNIZED : result;
        }

        public int getSampleRateHertz() {
            return sampleRateHertz_;
        }

        public String getLanguageCode() {
            return languageCode_;
        }

        public String getPartnerLanguageCode() {
            return partnerLanguageCode_;
        }

        public boolean getFilterCrosstalk() {
            return filterCrosstalk_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RecognitionConfig, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setEncoding(AudioEncoding value) {
                copyOnWrite();
                instance.encoding_ = value.getNumber();
                return this;
            }

            public Builder setSampleRateHertz(int value) {
                copyOnWrite();
                instance.sampleRateHertz_ = value;
                return this;
            }

            public Builder setLanguageCode(String value) {
                copyOnWrite();
                instance.languageCode_ = value == null ? "" : value;
                return this;
            }

            public Builder setPartnerLanguageCode(String value) {
                copyOnWrite();
                instance.partnerLanguageCode_ = value == null ? "" : value;
                return this;
            }

            public Builder setFilterCrosstalk(boolean value) {
                copyOnWrite();
                instance.filterCrosstalk_ = value;
                return this;
            }
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RecognitionConfig prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static RecognitionConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static RecognitionConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<RecognitionConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RecognitionConfig();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"encoding_", "sampleRateHertz_", "languageCode_", "partnerLanguageCode_", "filterCrosstalk_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f\u0002\u0004\u0003\u0208\u0004\u0208\u0005\u0007", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RecognitionConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (RecognitionConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * One client message of the StreamingRecognize call: the first carries only the config, every
     * later one only audio (a piece of the Ogg/Opus byte stream; pieces need not align with pages).
     *
     * <pre>
     * message StreamingRecognizeRequest {
     *   StreamingRecognitionConfig streaming_config = 1;
     *   bytes audio_content = 2;
     * }
     * </pre>
     */
    public static final class StreamingRecognizeRequest extends GeneratedMessageLite<StreamingRecognizeRequest, StreamingRecognizeRequest.Builder> implements MessageLiteOrBuilder {
        public static final int STREAMING_CONFIG_FIELD_NUMBER = 1;
        public static final int AUDIO_CONTENT_FIELD_NUMBER = 2;
        private static final StreamingRecognizeRequest DEFAULT_INSTANCE = new StreamingRecognizeRequest();
        private static volatile Parser<StreamingRecognizeRequest> PARSER;
        private StreamingRecognitionConfig streamingConfig_;
        private ByteString audioContent_ = ByteString.EMPTY;

        static {
            GeneratedMessageLite.registerDefaultInstance(StreamingRecognizeRequest.class, DEFAULT_INSTANCE);
        }

        private StreamingRecognizeRequest() {
        }

        public boolean hasStreamingConfig() {
            return streamingConfig_ != null;
        }

        public StreamingRecognitionConfig getStreamingConfig() {
            return streamingConfig_ == null ? StreamingRecognitionConfig.getDefaultInstance() : streamingConfig_;
        }

        public ByteString getAudioContent() {
            return audioContent_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StreamingRecognizeRequest, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setStreamingConfig(StreamingRecognitionConfig value) {
                value.getClass();
                copyOnWrite();
                instance.streamingConfig_ = value;
                return this;
            }

            public Builder setAudioContent(ByteString value) {
                value.getClass();
                copyOnWrite();
                instance.audioContent_ = value;
                return this;
            }
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static StreamingRecognizeRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static StreamingRecognizeRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<StreamingRecognizeRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StreamingRecognizeRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"streamingConfig_", "audioContent_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\n", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<StreamingRecognizeRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (StreamingRecognizeRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * One server message of the StreamingRecognize call: an interim or final transcript, or the
     * end-of-utterance event of a single_utterance stream (sent before that utterance's final).
     * Failures end the call with a gRPC status instead.
     *
     * <pre>
     * message StreamingRecognizeResponse {
     *   string transcript = 1;
     *   bool is_final = 2;
     *   string language_code = 3;      // language the text is in
     *   SpeechEventType speech_event_type = 4;
     * }
     * </pre>
     */
    public static final class StreamingRecognizeResponse extends GeneratedMessageLite<StreamingRecognizeResponse, StreamingRecognizeResponse.Builder> implements MessageLiteOrBuilder {
        public static final int TRANSCRIPT_FIELD_NUMBER = 1;
        public static final int IS_FINAL_FIELD_NUMBER = 2;
        public static final int LANGUAGE_CODE_FIELD_NUMBER = 3;
        public static final int SPEECH_EVENT_TYPE_FIELD_NUMBER = 4;
        private static final StreamingRecognizeResponse DEFAULT_INSTANCE = new StreamingRecognizeResponse();
        private static volatile Parser<StreamingRecognizeResponse> PARSER;
        private String transcript_ = "";
        private boolean isFinal_;
        private String languageCode_ = "";
        private int speechEventType_;

        static {
            GeneratedMessageLite.registerDefaultInstance(StreamingRecognizeResponse.class, DEFAULT_INSTANCE);
        }

        public enum SpeechEventType implements Internal.EnumLite {
            SPEECH_EVENT_UNSPECIFIED(0),
            END_OF_SINGLE_UTTERANCE(1),
            UNRECOGNIZED(-1);

            private final int value;

            SpeechEventType(int value) {
                this.value = value;
            }

            public final int getNumber() {
                if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                return value;
            }

            public static SpeechEventType forNumber(int value) {
                return value == 0 ? SPEECH_EVENT_UNSPECIFIED : value == 1 ? END_OF_SINGLE_UTTERANCE : null;
            }
        }

        private StreamingRecognizeResponse() {
        }

        public String getTranscript() {
            return transcript_;
        }

        public boolean getIsFinal() {
            return isFinal_;
        }

        public String getLanguageCode() {
            return languageCode_;
        }

        public SpeechEventType getSpeechEventType() {
            SpeechEventType result = SpeechEventType.forNumber(speechEventType_);
            return result == null ? SpeechEventType.UNRECOGNIZED : result;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StreamingRecognizeResponse, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setTranscript(String value) {
                copyOnWrite();
                instance.transcript_ = value == null ? "" : value;
                return this;
            }

            public Builder setIsFinal(boolean value) {
                copyOnWrite();
                instance.isFinal_ = value;
                return this;
            }

            public Builder setLanguageCode(String value) {
                copyOnWrite();
                instance.languageCode_ = value == null ? "" : value;
                return this;
            }

            public Builder setSpeechEventType(SpeechEventType value) {
                copyOnWrite();
                instance.speechEventType_ = value.getNumber();
                return this;
            }
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static StreamingRecognizeResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static StreamingRecognizeResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<StreamingRecognizeResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StreamingRecognizeResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"transcript_", "isFinal_", "languageCode_", "speechEventType_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0007\u0003\u0208\u0004\f", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<StreamingRecognizeResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (StreamingRecognizeResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
