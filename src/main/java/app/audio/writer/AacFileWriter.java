/*
 * Encodes PCM audio to AAC with an Android MediaCodec encoder and writes each encoded frame,
 * prefixed by a 7-byte ADTS header, to a file, producing a raw ADTS stream. Calls must come in the
 * order open, start, then write. open truncates the file and clears the stored sample rate and
 * channel count. start stores them and configures the codec. write feeds input until the stream's
 * last byte is queued. Input and output alternate in one loop: encodeInput queues PCM into codec
 * input buffers, and drainOutput pulls finished frames, writes them, and closes the file once the
 * codec signals end of stream.
 */
package app.audio.writer;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import app.logging.AppLogger;

public final class AacFileWriter implements AudioWriter {

    public static final Companion Companion = new Companion();
    /**
     * The codec is created by a fixed name on the first getCodec call, and any creation failure is
     * rethrown unchecked from that call.
     */
    private final Lazy<MediaCodec> codec$delegate = LazyKt.lazy(() -> createCodec$lambda$0());
    private RandomAccessFile file;
    /**
     * Staging array between the caller's buffer and a codec input buffer; queueInput copies each
     * chunk through it.
     */
    private final byte[] transferBuffer = new byte[16384];
    /**
     * Copied into every ADTS header; stays zero until start runs after open.
     */
    private int sampleRate;
    private int channelCount;
    private boolean configured;
    private boolean running;
    /**
     * Set once the codec emits its end-of-stream buffer; drainOutput then stops looping and closes
     * the file.
     */
    private boolean endOfStream;

    public AacFileWriter() {
    }

    private static final MediaCodec createCodec$lambda$0() {
        try {
            return MediaCodec.createByCodecName("OMX.google.aac.encoder");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final MediaCodec getCodec() {
        return codec$delegate.getValue();
    }

    private final MediaFormat createFormat(int sampleRate, int channelCount) {
        MediaFormat format = new MediaFormat();
        format.setString("mime", "audio/mp4a-latm");
        format.setInteger("aac-profile", 2);
        format.setInteger("sample-rate", sampleRate);
        format.setInteger("bitrate", 32000);
        format.setInteger("channel-count", channelCount);
        return format;
    }

    private final void openFile(File outputFile) {
        try {
            this.file = new RandomAccessFile(outputFile, "rw");
            // setLength(0) discards earlier contents, so a reused path keeps no old bytes past the
            // new stream's end.
            this.file.setLength(0L);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final void resetState() {
        this.configured = false;
        this.running = false;
        this.endOfStream = false;
        this.sampleRate = 0;
        this.channelCount = 0;
    }

    private final void storeParams(int sampleRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    private final void startCodec(MediaFormat format) {
        // reset returns the codec to its uninitialized state so the same lazily created instance
        // can be configured again; flag 1 configures it as an encoder.
        getCodec().reset();
        getCodec().configure(format, null, null, 1);
        getCodec().start();
    }

    private final int encodeInput(ByteBuffer payloadBuffer, int payloadRemain) throws IOException {
        int bytesQueued = 0;
        while (payloadBuffer.hasRemaining()) {
            // A zero timeout never waits for a free input buffer; when none is free the loop only
            // drains output, which frees codec buffers so input can continue.
            int index = getCodec().dequeueInputBuffer(0L);
            if (index >= 0) {
                bytesQueued += queueInput(payloadBuffer, index, payloadRemain - bytesQueued);
                // Reaching payloadRemain means the last chunk went in with the end-of-stream flag,
                // so drainOutput(true) waits for all remaining frames and -1 tells the caller the
                // stream is done.
                if (payloadRemain == bytesQueued) {
                    drainOutput(true);
                    return -1;
                }
            }
            drainOutput(false);
        }
        return bytesQueued;
    }

    private final void drainOutput(boolean finishing) throws IOException {
        while (!this.endOfStream) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // When finishing, the timeout -1 blocks until a buffer is ready; otherwise 0 returns
            // at once.
            int index = getCodec().dequeueOutputBuffer(info, finishing ? -1L : 0L);
            if (index >= 0) {
                int payloadSize = info.size;
                // Buffers carrying any flag are released without being written; only flag bit 4,
                // end of stream, ends the loop.
                if (info.flags != 0) {
                    getCodec().releaseOutputBuffer(index, false);
                    this.endOfStream = (info.flags & 4) != 0;
                } else {
                    // Each frame is header plus payload, so a 364-byte payload gives frameLength
                    // 371, the value encoded into the header.
                    int frameLength = payloadSize + 7;
                    ByteBuffer outputBuffer = getCodec().getOutputBuffer(index);
                    ByteBuffer byteBuffer = outputBuffer;
                    byteBuffer.position(info.offset);
                    byteBuffer.limit(info.offset + payloadSize);
                    try {
                        byte[] headerBuffer = new byte[frameLength];
                        writeAdtsHeader(headerBuffer, frameLength, this.sampleRate, this.channelCount);
                        byteBuffer.get(headerBuffer, 7, payloadSize);
                        byteBuffer.position(info.offset);
                        RandomAccessFile randomAccessFile = this.file;
                        randomAccessFile.write(headerBuffer, 0, frameLength);
                    } catch (IOException throwable) {
                        AppLogger.Companion.logError(throwable);
                    }
                    byteBuffer.clear();
                    getCodec().releaseOutputBuffer(index, false);
                    this.endOfStream = info.flags == 4;
                }
            } else if (finishing) {
                continue;
            } else {
                break;
            }
        }
        // The file is closed only once end of stream is seen, after the last frame has been
        // written.
        if (this.endOfStream) {
            RandomAccessFile randomAccessFile2 = this.file;
            if (randomAccessFile2 != null) {
                randomAccessFile2.close();
            }
        }
    }

    private final int queueInput(ByteBuffer payloadBuffer, int inputBufferId, int payloadRemain) {
        ByteBuffer inputBuffer = getCodec().getInputBuffer(inputBufferId);
        int bufferCapacity = inputBuffer != null ? inputBuffer.capacity() : 0;
        // Example: 10000 bytes to encode with 4096-byte input buffers gives chunks of 4096, 4096
        // and 1808, with payloadRemain passed in as 10000, 5904 and 1808; only the last equals its
        // payloadRemain and gets the end-of-stream flag.
        int dataSize = Math.min(payloadBuffer.remaining(), Math.min(bufferCapacity, payloadRemain));
        if (inputBuffer != null) {
            inputBuffer.clear();
        }
        payloadBuffer.get(this.transferBuffer, 0, dataSize);
        if (inputBuffer != null) {
            inputBuffer.put(this.transferBuffer, 0, dataSize);
        }
        // The chunk that exactly finishes the expected total is flagged 4 (end of stream), all
        // others 1; the presentation time is always 0.
        getCodec().queueInputBuffer(inputBufferId, 0, dataSize, 0L, dataSize == payloadRemain ? 4 : 1);
        return dataSize;
    }

    @Override // app.audio.writer.AudioWriter
    public void start(int sampleRate, int channelCount, int pcmEncoding) {
        // Parameters are stored before configuring so headers written during draining see this
        // stream's rate and channel count; pcmEncoding is not used.
        storeParams(sampleRate, channelCount);
        startCodec(createFormat(sampleRate, channelCount));
        this.configured = true;
    }

    @Override // app.audio.writer.AudioWriter
    public void open(File outputFile) {
        openFile(outputFile);
        resetState();
    }

    // Fills the 7-byte ADTS header of one AAC LC frame
    private final void writeAdtsHeader(byte[] header, int packetLength, int sampleRate, int channelCount) {
        header[0] = -1;
        header[1] = -15;
        header[2] = (byte) (getFrequencyIndex(sampleRate) << 2 | 0x40 | channelCount >> 2);
        // packetLength spans 13 bits: bits 11 to 12 go into the low bits of byte 3, bits 3 to 10
        // into byte 4, bits 0 to 2 into the top of byte 5. For 371 that gives 0, 46, and 96 plus
        // 31, which is 127.
        header[3] = (byte) (((channelCount & 3) << 6) + (packetLength >> 11));
        header[4] = (byte) ((packetLength & 0x7ff) >> 3);
        header[5] = (byte) (((packetLength & 7) << 5) + 31);
        header[6] = -4;
    }

    // ADTS sampling frequency index; 44100 Hz and unlisted rates use 4
    private final int getFrequencyIndex(int sampleRate) {
        // For example, 44100 and 50000 both return 4, the starting value.
        int index = 4;
        switch (sampleRate) {
            case 7350:
                index = 12;
                break;
            case 8000:
                index = 11;
                break;
            case 11025:
                index = 10;
                break;
            case 12000:
                index = 9;
                break;
            case 16000:
                index = 8;
                break;
            case 22050:
                index = 7;
                break;
            case 24000:
                index = 6;
                break;
            case 32000:
                index = 5;
                break;
            case 48000:
                index = 3;
                break;
            case 64000:
                index = 2;
                break;
            case 88200:
                index = 1;
                break;
            case 96000:
                index = 0;
                break;
            default:
                break;
        }
        return index;
    }

    @Override // app.audio.writer.AudioWriter
    public int write(ByteBuffer payloadBuffer, long payloadRemain) throws IOException {
        // The long count is narrowed to int; encodeInput compares it against the running total of
        // queued bytes.
        return encodeInput(payloadBuffer, (int) payloadRemain);
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
