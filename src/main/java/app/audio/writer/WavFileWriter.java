/*
 * Writes PCM audio into a WAV file. open truncates the file, start writes a 44-byte header whose
 * two size fields are placeholders, and write appends raw PCM until the expected byte count is
 * reached, then patches both sizes and closes the file. dataBytes tracks the total file length
 * including the header, so the sizes can be derived at the end. Calls must come in the order open,
 * start, then write.
 */
package app.audio.writer;

import androidx.media3.extractor.WavUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.logging.AppLogger;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.Assertions;

public final class WavFileWriter implements AudioWriter {

    public static final Companion Companion = new Companion();
    private RandomAccessFile file;
    /**
     * Shared by headerBuffer, which puts little-endian numeric fields into it, and by writePcm,
     * which uses it as its copy array.
     */
    private final byte[] buffer = new byte[1024];
    /**
     * Total file length written so far, starting at 44 once the header is in place.
     */
    private int dataBytes;
    private boolean headerWritten;
    private boolean finished;
    private final ByteBuffer headerBuffer = ByteBuffer.wrap(this.buffer).order(ByteOrder.LITTLE_ENDIAN);

    public WavFileWriter() {
    }

    private final void finalizeFile() throws IOException {
        RandomAccessFile localRaf = this.file;
        if (localRaf == null) {
            return;
        }

        try {
            this.headerBuffer.clear();
            // The RIFF size at offset 4 is the file length minus 8, and the data size at offset 40
            // is the file length minus 44. For 1000 PCM bytes, dataBytes is 1044, giving 1036 and
            // 1000.
            this.headerBuffer.putInt(this.dataBytes - 8);
            localRaf.seek(4L);
            localRaf.write(this.buffer, 0, 4);

            this.headerBuffer.clear();
            this.headerBuffer.putInt(this.dataBytes - 44);
            localRaf.seek(40L);
            localRaf.write(this.buffer, 0, 4);
        } catch (IOException e) {
            AppLogger.Companion.logErrorWithMessage(e, "Error updating file size");
        }

        try {
            localRaf.close();
        } finally {
            // file is cleared even if close throws, so writePcm's checkNotNull rejects any later
            // write.
            this.file = null;
        }
    }

    private final void openFile(File outputFile) {
        try {
            this.file = new RandomAccessFile(outputFile, "rw");
            this.file.setLength(0L);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final void resetState() {
        this.headerWritten = false;
        this.finished = false;
    }

    private final int writePcm(ByteBuffer payloadBuffer, long payloadRemain) throws IOException {
        RandomAccessFile raf = Assertions.checkNotNull(this.file);
        RandomAccessFile localRaf = raf;

        int bytesWritten = 0;
        while (payloadBuffer.hasRemaining()) {
            // Chunks are capped at buffer's 1024 bytes and at the bytes still expected. With 3000
            // expected and 5000 available, the chunks are 1024, 1024 and 952, and the call returns
            // -1. With 0 expected, a zero-length chunk finalizes at once.
            int toRead = (int) Math.min(Math.min(payloadBuffer.remaining(), this.buffer.length), payloadRemain - bytesWritten);
            payloadBuffer.get(this.buffer, 0, toRead);

            if (this.finished) {
                continue;
            }

            localRaf.write(this.buffer, 0, toRead);
            bytesWritten += toRead;

            // Hitting the expected count finalizes the file and returns -1 so the caller stops;
            // leftover bytes in payloadBuffer stay unread.
            if (payloadRemain <= bytesWritten) {
                this.dataBytes += bytesWritten;
                this.finalizeFile();
                return -1;
            }
        }

        this.dataBytes += bytesWritten;
        return bytesWritten;
    }

    private final void writeHeader(int sampleRate, int channelCount, int pcmEncoding) throws IOException {
        RandomAccessFile localRaf;

        localRaf = this.file;
        // RandomAccessFile.writeInt writes big-endian, so the tags come out in reading order; the
        // -1 that follows holds the place of the RIFF size.
        localRaf.writeInt(1380533830); // "RIFF"
        localRaf = this.file;
        localRaf.writeInt(-1);
        localRaf = this.file;
        localRaf.writeInt(1463899717); // "WAVE"
        localRaf = this.file;
        localRaf.writeInt(1718449184); // "fmt "
        this.headerBuffer.clear();
        // The fmt chunk body starts with its length 16, then format type, channels, rate, byte
        // rate, block size and bits per sample, 20 bytes in all, so the data tag lands at offset
        // 36.
        this.headerBuffer.putInt(16);
        this.headerBuffer.putShort((short) WavUtil.getTypeForPcmEncoding(pcmEncoding));
        this.headerBuffer.putShort((short) channelCount);
        this.headerBuffer.putInt(sampleRate);

        // For 16-bit stereo at 44100 Hz the frame size is 4, giving a byte rate of 176400 and 16
        // bits per sample.
        int frameSize = Util.getPcmFrameSize(pcmEncoding, channelCount);
        this.headerBuffer.putInt(sampleRate * frameSize);
        this.headerBuffer.putShort((short) frameSize);
        this.headerBuffer.putShort((short) (8 * frameSize / channelCount));

        localRaf = this.file;
        localRaf.write(this.buffer, 0, this.headerBuffer.position());

        localRaf = this.file;
        localRaf.writeInt(1684108385); // "data"
        localRaf = this.file;
        // Placeholder for the data size at offset 40, patched by finalizeFile.
        localRaf.writeInt(-1);

        // Counting the 44 header bytes lets finalizeFile subtract them back out.
        this.dataBytes = 44;
        this.headerWritten = true;
    }

    @Override
    public void start(int sampleRate, int channelCount, int pcmEncoding) throws IOException {
        this.writeHeader(sampleRate, channelCount, pcmEncoding);
    }

    @Override
    public void open(File outputFile) {
        openFile(outputFile);
        resetState();
    }

    @Override
    public int write(ByteBuffer payloadBuffer, long payloadRemain) throws IOException {
        return writePcm(payloadBuffer, payloadRemain);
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
