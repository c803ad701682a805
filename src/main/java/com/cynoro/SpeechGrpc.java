package com.cynoro;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

/**
 * The speech service, written as protoc-gen-grpc-java would for:
 *
 * <pre>
 * service Speech {
 *   rpc StreamingRecognize(stream StreamingRecognizeRequest) returns (stream StreamingRecognizeResponse);
 * }
 * </pre>
 *
 * (package cynoro.asr). The client sends the config first, then audio; the server answers with
 * interim/final transcripts and ends the call with a status.
 */
public final class SpeechGrpc {

    public static final String SERVICE_NAME = "cynoro.asr.Speech";

    private static volatile MethodDescriptor<Asr.StreamingRecognizeRequest, Asr.StreamingRecognizeResponse> streamingRecognizeMethod;

    private SpeechGrpc() {
    }

    public static MethodDescriptor<Asr.StreamingRecognizeRequest, Asr.StreamingRecognizeResponse> getStreamingRecognizeMethod() {
        MethodDescriptor<Asr.StreamingRecognizeRequest, Asr.StreamingRecognizeResponse> m = streamingRecognizeMethod;
        if (m == null) {
            synchronized (SpeechGrpc.class) {
                m = streamingRecognizeMethod;
                if (m == null) {
                    m = MethodDescriptor.<Asr.StreamingRecognizeRequest, Asr.StreamingRecognizeResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "StreamingRecognize"))
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(Asr.StreamingRecognizeRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(Asr.StreamingRecognizeResponse.getDefaultInstance()))
                            .build();
                    streamingRecognizeMethod = m;
                }
            }
        }
        return m;
    }

    /** Starts a call; the returned observer takes the requests. */
    public static StreamObserver<Asr.StreamingRecognizeRequest> streamingRecognize(
            Channel channel, CallOptions options, StreamObserver<Asr.StreamingRecognizeResponse> responses) {
        return ClientCalls.asyncBidiStreamingCall(channel.newCall(getStreamingRecognizeMethod(), options), responses);
    }
}
