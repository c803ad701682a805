package com.cynoro;

import e.e.e.b0;
import e.e.e.b1;
import e.e.e.c0;
import e.e.e.i_2;
import e.e.e.j_2;
import e.e.e.q;
import e.e.e.z;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Asr$StreamingRecognitionConfig extends z<Asr$StreamingRecognitionConfig, Asr$StreamingRecognitionConfig.Builder> implements Asr$StreamingRecognitionConfigOrBuilder {
    public static final int BUILD_NUMBER_FIELD_NUMBER = 6;
    public static final int CONFIG_FIELD_NUMBER = 1;
    public static final int CONVERSATION_ID_FIELD_NUMBER = 8;
    public static final int INTERIM_RESULTS_FIELD_NUMBER = 3;
    public static final int IS_PILOT_EARPIECE_FIELD_NUMBER = 7;
    private static volatile b1<Asr$StreamingRecognitionConfig> PARSER = null;
    public static final int PLATFORM_FIELD_NUMBER = 5;
    public static final int SINGLE_UTTERANCE_FIELD_NUMBER = 2;
    public static final int SOURCE_TYPE_FIELD_NUMBER = 9;
    public static final int TOKEN_FIELD_NUMBER = 4;
    private int buildNumber_;
    private Asr$RecognitionConfig config_;
    private boolean interimResults_;
    private boolean isPilotEarpiece_;
    private int platform_;
    private boolean singleUtterance_;
    private int sourceType_;
    private String token_ = "";
    private String conversationId_ = "";
    private static final Asr$StreamingRecognitionConfig DEFAULT_INSTANCE = new Asr$StreamingRecognitionConfig();

    static {
        z.registerDefaultInstance(Asr$StreamingRecognitionConfig.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends z.a<Asr$StreamingRecognitionConfig, Builder> implements Asr$StreamingRecognitionConfigOrBuilder {
        public Builder setConfig(Asr$RecognitionConfig.Builder builderForValue) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setConfig(builderForValue.build());
            return this;
        }

        @Override
        public boolean hasConfig() {
            return this.instance.hasConfig();
        }

        public Builder setConfig(Asr$RecognitionConfig value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setConfig(value);
            return this;
        }

        @Override
        public Asr$RecognitionConfig getConfig() {
            return this.instance.getConfig();
        }

        public Builder clearConfig() {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).clearConfig();
            return this;
        }

        public Builder mergeConfig(Asr$RecognitionConfig value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).mergeConfig(value);
            return this;
        }

        public Builder setSingleUtterance(boolean value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setSingleUtterance(value);
            return this;
        }

        public Builder clearSingleUtterance() {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).clearSingleUtterance();
            return this;
        }

        @Override
        public boolean getSingleUtterance() {
            return this.instance.getSingleUtterance();
        }

        public Builder setInterimResults(boolean value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setInterimResults(value);
            return this;
        }

        public Builder clearInterimResults() {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).clearInterimResults();
            return this;
        }

        @Override
        public boolean getInterimResults() {
            return this.instance.getInterimResults();
        }

        public Builder setToken(String value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setToken(value);
            return this;
        }

        public Builder clearToken() {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).clearToken();
            return this;
        }

        @Override
        public String getToken() {
            return this.instance.getToken();
        }

        public Builder setTokenBytes(i_2 value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setTokenBytes(value);
            return this;
        }

        @Override
        public i_2 getTokenBytes() {
            return this.instance.getTokenBytes();
        }

        public Builder setPlatformValue(int value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setPlatformValue(value);
            return this;
        }

        @Override
        public int getPlatformValue() {
            return this.instance.getPlatformValue();
        }

        public Builder setPlatform(MobilePlatform value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setPlatform(value);
            return this;
        }

        public Builder clearPlatform() {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).clearPlatform();
            return this;
        }

        @Override
        public MobilePlatform getPlatform() {
            return this.instance.getPlatform();
        }

        public Builder setBuildNumber(int value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setBuildNumber(value);
            return this;
        }

        public Builder clearBuildNumber() {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).clearBuildNumber();
            return this;
        }

        @Override
        public int getBuildNumber() {
            return this.instance.getBuildNumber();
        }

        public Builder setIsPilotEarpiece(boolean value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setIsPilotEarpiece(value);
            return this;
        }

        public Builder clearIsPilotEarpiece() {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).clearIsPilotEarpiece();
            return this;
        }

        @Override
        public boolean getIsPilotEarpiece() {
            return this.instance.getIsPilotEarpiece();
        }

        public Builder setConversationId(String value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setConversationId(value);
            return this;
        }

        public Builder clearConversationId() {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).clearConversationId();
            return this;
        }

        @Override
        public String getConversationId() {
            return this.instance.getConversationId();
        }

        public Builder setConversationIdBytes(i_2 value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setConversationIdBytes(value);
            return this;
        }

        @Override
        public i_2 getConversationIdBytes() {
            return this.instance.getConversationIdBytes();
        }

        public Builder setSourceType(SourceType value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setSourceType(value);
            return this;
        }

        public Builder setSourceTypeValue(int value) {
            copyOnWrite();
            ((Asr$StreamingRecognitionConfig) this.instance).setSourceTypeValue(value);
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
            ((Asr$StreamingRecognitionConfig) this.instance).clearSourceType();
            return this;
        }

        private Builder() {
            super(Asr$StreamingRecognitionConfig.DEFAULT_INSTANCE);
        }
    }

    public enum MobilePlatform implements b0.c_2 {
        ANDROID(0),
        IOS(1),
        UNRECOGNIZED(-1);
        
        public static final int ANDROID_VALUE = 0;
        public static final int IOS_VALUE = 1;
        private static final b0.d_2<MobilePlatform> internalValueMap = new b0.d_2<MobilePlatform>() {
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

        public static b0.d_2<MobilePlatform> internalGetValueMap() {
            return internalValueMap;
        }

        public static b0.e_2 internalGetVerifier() {
            return MobilePlatformVerifier.INSTANCE;
        }

        private static final class MobilePlatformVerifier implements b0.e_2 {
            static final b0.e_2 INSTANCE = new MobilePlatformVerifier();

            public boolean isInRange(int number) {
                return MobilePlatform.forNumber(number) != null;
            }
        }

        MobilePlatform(int value) {
            this.value = value;
        }
    }

    public enum SourceType implements b0.c_2 {
        PHRASE(0),
        CONVERSATION(1),
        LISTEN(2),
        UNRECOGNIZED(-1);
        
        public static final int CONVERSATION_VALUE = 1;
        public static final int LISTEN_VALUE = 2;
        public static final int PHRASE_VALUE = 0;
        private static final b0.d_2<SourceType> internalValueMap = new b0.d_2<SourceType>() {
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

        public static b0.d_2<SourceType> internalGetValueMap() {
            return internalValueMap;
        }

        public static b0.e_2 internalGetVerifier() {
            return SourceTypeVerifier.INSTANCE;
        }

        private static final class SourceTypeVerifier implements b0.e_2 {
            static final b0.e_2 INSTANCE = new SourceTypeVerifier();

            public boolean isInRange(int number) {
                return SourceType.forNumber(number) != null;
            }
        }

        SourceType(int value) {
            this.value = value;
        }
    }

    private Asr$StreamingRecognitionConfig() {
    }

    public boolean hasConfig() {
        return this.config_ != null;
    }

    public Asr$RecognitionConfig getConfig() {
        Asr$RecognitionConfig asr$RecognitionConfig = this.config_;
        return asr$RecognitionConfig == null ? Asr$RecognitionConfig.getDefaultInstance() : asr$RecognitionConfig;
    }

    private void setConfig(Asr$RecognitionConfig value) {
        value.getClass();
        this.config_ = value;
    }

    private void clearConfig() {
        this.config_ = null;
    }

    private void mergeConfig(Asr$RecognitionConfig value) {
        value.getClass();
        Asr$RecognitionConfig asr$RecognitionConfig = this.config_;
        if (asr$RecognitionConfig == null || asr$RecognitionConfig == Asr$RecognitionConfig.getDefaultInstance()) {
            this.config_ = value;
        } else {
            this.config_ = Asr$RecognitionConfig.newBuilder(this.config_).mergeFrom(value).buildPartial();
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

    private void setTokenBytes(i_2 value) {
        e.e.e.a.checkByteStringIsUtf8(value);
        this.token_ = value.j();
    }

    @Override
    public i_2 getTokenBytes() {
        return i_2.a(this.token_);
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

    private void setConversationIdBytes(i_2 value) {
        e.e.e.a.checkByteStringIsUtf8(value);
        this.conversationId_ = value.j();
    }

    @Override
    public i_2 getConversationIdBytes() {
        return i_2.a(this.conversationId_);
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

    public static Asr$StreamingRecognitionConfig parseFrom(ByteBuffer data) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Asr$StreamingRecognitionConfig parseFrom(ByteBuffer data, q extensionRegistry) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Asr$StreamingRecognitionConfig parseFrom(i_2 data) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Asr$StreamingRecognitionConfig parseFrom(i_2 data, q extensionRegistry) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Asr$StreamingRecognitionConfig parseFrom(byte[] data) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Asr$StreamingRecognitionConfig parseFrom(byte[] data, q extensionRegistry) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Asr$StreamingRecognitionConfig parseFrom(InputStream input) throws IOException {
        return z.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Asr$StreamingRecognitionConfig parseFrom(InputStream input, q extensionRegistry) throws IOException {
        return z.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Asr$StreamingRecognitionConfig parseDelimitedFrom(InputStream input) throws IOException {
        return z.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Asr$StreamingRecognitionConfig parseDelimitedFrom(InputStream input, q extensionRegistry) throws IOException {
        return z.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Asr$StreamingRecognitionConfig parseFrom(j_2 input) throws IOException {
        return z.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Asr$StreamingRecognitionConfig parseFrom(j_2 input, q extensionRegistry) throws IOException {
        return z.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Asr$StreamingRecognitionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static b1<Asr$StreamingRecognitionConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder(Asr$StreamingRecognitionConfig prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(z.g_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Asr$StreamingRecognitionConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"config_", "singleUtterance_", "interimResults_", "token_", "platform_", "buildNumber_", "isPilotEarpiece_", "conversationId_", "sourceType_"};
                return z.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\t\u0002\u0007\u0003\u0007\u0004\u0208\u0005\f\u0006\u0004\u0007\u0007\b\u0208\t\f", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                b1<Asr$StreamingRecognitionConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (Asr$StreamingRecognitionConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new z.b<>(DEFAULT_INSTANCE);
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
