// Stand-in for the app's speech recognition (ASR) server, which can't be had here. No package
// served here recognises speech, so this server does NOT transcribe: it decodes the Ogg/Opus audio
// it is sent and answers with text that describes what it heard (how many bursts of sound, how
// long, how loud), e.g. "two bursts of sound over one point four seconds, loud". Results are
// derived from the decoded audio, never a fixed sentence.
package stub.asr;

import com.cynoro.Asr.RecognitionConfig;
import com.cynoro.Asr.StreamingRecognitionConfig;
import com.cynoro.Asr.StreamingRecognizeRequest;
import com.cynoro.Asr.StreamingRecognizeResponse;
import com.cynoro.SpeechGrpc;

import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusException;
import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Locale;

import stub.backend.BackendServer;

/**
 * gRPC service cynoro.asr.Speech/StreamingRecognize on 127.0.0.1 (plaintext). Per call: the first
 * request must carry the StreamingRecognitionConfig (else INVALID_ARGUMENT) with a token the
 * backend stand-in knows (else UNAUTHENTICATED) and OGG_OPUS audio at an Opus rate; later requests
 * carry Ogg bytes in any slicing. Pages are reassembled and CRC-checked, a new OpusHead starts a new
 * decoder, Opus is decoded with Concentus, and a frame counts as voiced above -40 dBFS. A sound
 * segment ends after 0.8 s without voice: with single_utterance the server then sends
 * END_OF_SINGLE_UTTERANCE, the final result and ends the call; otherwise a final result per
 * segment. With interim_results a partial result follows every 0.6 s of a segment. When the client
 * half-closes, a pending segment gets its final; a single_utterance call without any final gets an
 * empty one (nothing heard). The language reported is the config's language_code.
 */
public final class AsrServer {

    static final double VOICE_DBFS = -40.0;
    static final double END_SILENCE_SECONDS = 0.8;
    static final double PARTIAL_EVERY_SECONDS = 0.6;
    static final double BURST_GAP_SECONDS = 0.15;

    private final Server server;
    private final BackendServer backend;

    private AsrServer(int port, BackendServer backend) throws IOException {
        this.backend = backend;
        ServerServiceDefinition service = ServerServiceDefinition.builder(SpeechGrpc.SERVICE_NAME)
                .addMethod(SpeechGrpc.getStreamingRecognizeMethod(), ServerCalls.asyncBidiStreamingCall(Call::new))
                .build();
        this.server = OkHttpServerBuilder.forPort(new InetSocketAddress("127.0.0.1", port), InsecureServerCredentials.create())
                .addService(service)
                .build()
                .start();
    }

    /** port 0 picks a free one. The backend's /v3/me then names this server as asr_url/asr_port. */
    public static AsrServer start(int port, BackendServer backend) {
        try {
            AsrServer asr = new AsrServer(port, backend);
            if (backend != null) backend.setAsr("127.0.0.1", asr.port());
            return asr;
        } catch (IOException e) {
            throw new IllegalStateException("ASR stand-in could not start", e);
        }
    }

    public int port() {
        return server.getPort();
    }

    public void stop() {
        server.shutdownNow();
    }

    /** Args: [asrPort=50051] [backendHttpPort=8080] [backendSocketPort=8081]; starts both stand-ins. */
    public static void main(String[] args) throws InterruptedException {
        int asrPort = args.length > 0 ? Integer.parseInt(args[0]) : 50051;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        int socketPort = args.length > 2 ? Integer.parseInt(args[2]) : 8081;
        BackendServer backend = BackendServer.start(httpPort, socketPort, asrPort);
        AsrServer asr = start(asrPort, backend);
        System.out.println("ASR stand-in: 127.0.0.1:" + asr.port() + " (backend stand-in " + backend.baseUrl() + ")");
        asr.server.awaitTermination();
    }

    private boolean knows(String token) {
        if (token == null || token.isEmpty()) return false;
        return backend == null || backend.knowsToken(token);
    }

    /** One StreamingRecognize call. gRPC delivers a call's events one at a time. */
    private final class Call implements StreamObserver<StreamingRecognizeRequest> {
        private final StreamObserver<StreamingRecognizeResponse> out;
        private StreamingRecognitionConfig config;
        private boolean closed;
        private final OggReader ogg = new OggReader();
        private OpusDecoder decoder;
        private short[] pcm;
        private int rate;
        private int channels;
        private final Segment segment = new Segment();
        private double nextPartialAt;
        private boolean anyFinal;

        Call(StreamObserver<StreamingRecognizeResponse> out) {
            this.out = out;
        }

        @Override
        public void onNext(StreamingRecognizeRequest request) {
            if (closed) return;
            try {
                if (config == null) {
                    start(request);
                } else if (request.hasStreamingConfig()) {
                    throw Status.INVALID_ARGUMENT.withDescription("config may only come first").asRuntimeException();
                } else {
                    ogg.feed(request.getAudioContent().toByteArray());
                    byte[] packet;
                    while (!closed && (packet = ogg.nextPacket()) != null) {
                        packet(packet);
                    }
                }
            } catch (StatusRuntimeException e) {
                fail(e.getStatus());
            } catch (RuntimeException e) {
                fail(Status.INTERNAL.withDescription(String.valueOf(e)));
            }
        }

        private void start(StreamingRecognizeRequest request) {
            if (!request.hasStreamingConfig()) {
                throw Status.INVALID_ARGUMENT.withDescription("the first request must carry streaming_config").asRuntimeException();
            }
            config = request.getStreamingConfig();
            if (!knows(config.getToken())) {
                throw Status.UNAUTHENTICATED.withDescription("unknown token").asRuntimeException();
            }
            RecognitionConfig rc = config.getConfig();
            if (rc.getEncoding() != RecognitionConfig.AudioEncoding.OGG_OPUS) {
                throw Status.INVALID_ARGUMENT.withDescription("only OGG_OPUS audio is accepted").asRuntimeException();
            }
            rate = rc.getSampleRateHertz();
            if (Arrays.binarySearch(new int[]{8000, 12000, 16000, 24000, 48000}, rate) < 0) {
                throw Status.INVALID_ARGUMENT.withDescription("sample_rate_hertz must be an Opus rate").asRuntimeException();
            }
            if (rc.getLanguageCode().isEmpty()) {
                throw Status.INVALID_ARGUMENT.withDescription("language_code is required").asRuntimeException();
            }
        }

        private void packet(byte[] packet) {
            if (startsWith(packet, "OpusHead")) {
                if (packet.length < 19) throw Status.INVALID_ARGUMENT.withDescription("short OpusHead").asRuntimeException();
                channels = Math.max(1, packet[9] & 0xFF);
                try {
                    decoder = new OpusDecoder(rate, channels);
                } catch (OpusException e) {
                    throw Status.INVALID_ARGUMENT.withDescription("OpusHead: " + e.getMessage()).asRuntimeException();
                }
                pcm = new short[rate * 120 / 1000 * channels];
                return;
            }
            if (startsWith(packet, "OpusTags")) return;
            if (decoder == null) throw Status.INVALID_ARGUMENT.withDescription("audio before OpusHead").asRuntimeException();
            int samples;
            try {
                samples = decoder.decode(packet, 0, packet.length, pcm, 0, pcm.length / channels, false);
            } catch (OpusException e) {
                throw Status.INVALID_ARGUMENT.withDescription("bad Opus packet: " + e.getMessage()).asRuntimeException();
            }
            frame(samples);
        }

        /** samples per channel were decoded into pcm. */
        private void frame(int samples) {
            int n = samples * channels;
            double sum = 0;
            for (int i = 0; i < n; i++) sum += (double) pcm[i] * pcm[i];
            double rms = n == 0 ? 0 : Math.sqrt(sum / n);
            double dbfs = rms <= 0 ? -120 : 20 * Math.log10(rms / 32768.0);
            double seconds = samples / (double) rate;
            boolean endOfSegment = segment.add(seconds, dbfs);
            if (segment.active && !endOfSegment && config.getInterimResults() && segment.elapsed() >= nextPartialAt) {
                nextPartialAt = segment.elapsed() + PARTIAL_EVERY_SECONDS;
                send(StreamingRecognizeResponse.newBuilder().setTranscript(segment.partialText()).setIsFinal(false));
            }
            if (endOfSegment) {
                if (config.getSingleUtterance()) {
                    send(StreamingRecognizeResponse.newBuilder()
                            .setSpeechEventType(StreamingRecognizeResponse.SpeechEventType.END_OF_SINGLE_UTTERANCE));
                }
                finalResult();
                if (config.getSingleUtterance()) {
                    closed = true;
                    out.onCompleted();
                }
            }
        }

        private void finalResult() {
            anyFinal = true;
            String text = segment.active ? segment.finalText() : "";
            segment.reset();
            nextPartialAt = 0;
            send(StreamingRecognizeResponse.newBuilder().setTranscript(text).setIsFinal(true));
        }

        private void send(StreamingRecognizeResponse.Builder response) {
            out.onNext(response.setLanguageCode(config.getConfig().getLanguageCode()).build());
        }

        private void fail(Status status) {
            closed = true;
            out.onError(status.asRuntimeException());
        }

        @Override
        public void onError(Throwable t) {
            closed = true;
        }

        @Override
        public void onCompleted() {
            if (closed) return;
            if (config == null) {
                fail(Status.INVALID_ARGUMENT.withDescription("no streaming_config was sent"));
                return;
            }
            if (segment.active || (config.getSingleUtterance() && !anyFinal)) finalResult();
            closed = true;
            out.onCompleted();
        }
    }

    /** One stretch of sound: voiced frames with less than END_SILENCE_SECONDS between them. */
    static final class Segment {
        boolean active;
        double time;          // seconds since the segment's first voiced frame
        double lastVoiced;    // end of the last voiced frame, on the same clock
        double voicedSeconds;
        double energy;        // sum of linear power × seconds over voiced frames
        int bursts;

        /** Returns true when this frame ends the segment (enough silence after voice). */
        boolean add(double seconds, double dbfs) {
            boolean voiced = dbfs > VOICE_DBFS;
            if (!active) {
                if (!voiced) return false;
                active = true;
                time = 0;
                lastVoiced = 0;
                bursts = 1;
            } else if (voiced && time - lastVoiced >= BURST_GAP_SECONDS) {
                bursts++;
            }
            time += seconds;
            if (voiced) {
                lastVoiced = time;
                voicedSeconds += seconds;
                energy += Math.pow(10, dbfs / 10) * seconds;
                return false;
            }
            return time - lastVoiced >= END_SILENCE_SECONDS;
        }

        double elapsed() {
            return lastVoiced;
        }

        void reset() {
            active = false;
            time = lastVoiced = voicedSeconds = energy = 0;
            bursts = 0;
        }

        String partialText() {
            return "hearing sound, " + seconds(lastVoiced) + " so far";
        }

        String finalText() {
            double meanDb = voicedSeconds <= 0 ? -120 : 10 * Math.log10(energy / voicedSeconds);
            String loudness = meanDb > -12 ? "very loud" : meanDb > -20 ? "loud" : meanDb > -30 ? "moderately loud" : "quiet";
            return words(bursts) + (bursts == 1 ? " burst" : " bursts") + " of sound over " + seconds(lastVoiced) + ", " + loudness;
        }
    }

    static String seconds(double s) {
        int tenths = (int) Math.round(s * 10);
        return words(tenths / 10) + " point " + words(tenths % 10) + " seconds";
    }

    private static final String[] SMALL = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight",
            "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};

    static String words(int n) {
        if (n < 0) return "minus " + words(-n);
        if (n < 20) return SMALL[n];
        if (n < 100) return TENS[n / 10] + (n % 10 == 0 ? "" : "-" + SMALL[n % 10]);
        if (n < 1000) return SMALL[n / 100] + " hundred" + (n % 100 == 0 ? "" : " " + words(n % 100));
        return String.format(Locale.ROOT, "%d", n);
    }

    private static boolean startsWith(byte[] b, String magic) {
        byte[] m = magic.getBytes(StandardCharsets.US_ASCII);
        if (b.length < m.length) return false;
        for (int i = 0; i < m.length; i++) if (b[i] != m[i]) return false;
        return true;
    }

    /** Reassembles Ogg pages from arbitrary byte slices and hands out whole packets. */
    static final class OggReader {
        private byte[] buf = new byte[8192];
        private int len;
        private final ByteArrayOutputStream partial = new ByteArrayOutputStream();
        private final ArrayDeque<byte[]> packets = new ArrayDeque<>();

        void feed(byte[] data) {
            if (len + data.length > buf.length) buf = Arrays.copyOf(buf, Math.max(buf.length * 2, len + data.length));
            System.arraycopy(data, 0, buf, len, data.length);
            len += data.length;
            parsePages();
        }

        byte[] nextPacket() {
            return packets.poll();
        }

        private void parsePages() {
            int pos = 0;
            while (len - pos >= 27) {
                if (buf[pos] != 'O' || buf[pos + 1] != 'g' || buf[pos + 2] != 'g' || buf[pos + 3] != 'S' || buf[pos + 4] != 0) {
                    throw Status.INVALID_ARGUMENT.withDescription("not an Ogg page").asRuntimeException();
                }
                int segments = buf[pos + 26] & 0xFF;
                if (len - pos < 27 + segments) break;
                int body = 0;
                for (int i = 0; i < segments; i++) body += buf[pos + 27 + i] & 0xFF;
                int pageLength = 27 + segments + body;
                if (len - pos < pageLength) break;
                int stored = (buf[pos + 22] & 0xFF) | (buf[pos + 23] & 0xFF) << 8 | (buf[pos + 24] & 0xFF) << 16 | (buf[pos + 25] & 0xFF) << 24;
                byte[] page = Arrays.copyOfRange(buf, pos, pos + pageLength);
                page[22] = page[23] = page[24] = page[25] = 0;
                if (crc(page) != stored) throw Status.INVALID_ARGUMENT.withDescription("Ogg page CRC mismatch").asRuntimeException();
                if ((page[5] & 0x02) != 0) partial.reset(); // beginning of a (new) stream
                int offset = 27 + segments;
                for (int i = 0; i < segments; i++) {
                    int lace = page[27 + i] & 0xFF;
                    partial.write(page, offset, lace);
                    offset += lace;
                    if (lace < 255) {
                        packets.add(partial.toByteArray());
                        partial.reset();
                    }
                }
                pos += pageLength;
            }
            System.arraycopy(buf, pos, buf, 0, len - pos);
            len -= pos;
        }

        private static final int[] CRC_TABLE = new int[256];

        static {
            for (int i = 0; i < 256; i++) {
                int r = i << 24;
                for (int k = 0; k < 8; k++) r = (r & 0x80000000) != 0 ? (r << 1) ^ 0x04C11DB7 : r << 1;
                CRC_TABLE[i] = r;
            }
        }

        static int crc(byte[] page) {
            int c = 0;
            for (byte b : page) c = (c << 8) ^ CRC_TABLE[((c >>> 24) ^ b) & 0xFF];
            return c;
        }
    }
}
