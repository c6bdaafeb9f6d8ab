/*
 * Copies PCM audio passing through a Media3 processor chain into an AudioWriter and passes on, in
 * place of each input buffer, a buffer of the same length that holds silence because padWithZeros
 * is fixed to true. startExport opens the writer on a file, stores the target duration and resets
 * the counters, and configure records the format. The first queueInput starts the writer with that
 * format and sets a byte budget from the duration. Later inputs are written while the budget is
 * counted down by what the writer reports. A -1 from the writer, or a drain() call, marks the
 * export drained: writing stops, getOutput returns empty and isActive turns false.
 */
package app.audio.export;

import androidx.media3.common.audio.AudioProcessor;

import app.audio.writer.AudioWriter;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import androidx.media3.common.util.Util;

public final class ExportAudioProcessor implements AudioProcessor {
    private boolean inputEnded;
    private boolean encoderStarted;
    /**
     * Counts down by the byte counts the writer reports, starting from the value updateDuration
     * computes.
     */
    private long remainingDurationUs;
    private long totalDurationUs;
    private boolean outputEnded;
    private boolean drained;
    private long durationMs;
    private final AudioWriter encoder;
    private int channelCount;
    private int sampleRateHz;
    private int encoding;
    private ByteBuffer outputBuffer;
    private ByteBuffer pendingOutput;
    private final boolean padWithZeros;

    public ExportAudioProcessor(AudioWriter encoder) {
        this.encoder = encoder;
        this.channelCount = -1;
        this.sampleRateHz = -1;
        this.encoding = -1;
        ByteBuffer EMPTY_BUFFER = AudioProcessor.EMPTY_BUFFER;
        this.outputBuffer = EMPTY_BUFFER;
        this.pendingOutput = EMPTY_BUFFER;
        // Fixed to true, so copyToOutput always takes the silence branch.
        this.padWithZeros = true;
    }

    /**
     * Starts the writer lazily on the first buffer, because the format is only known after
     * configure, and only then sizes the budget; it passes the budget left to every write.
     */
    private final void feedEncoder(ByteBuffer buffer) throws IOException {
        if (drained) {
            return;
        }
        if (!encoderStarted) {
            startEncoder();
            updateDuration();
        }
        int written = encoder.write(buffer, remainingDurationUs);
        // -1 from the writer ends the export; once drained, later buffers return at the top
        // without being written.
        if (written == -1) {
            markDrained();
        } else {
            remainingDurationUs -= (long) written;
        }
    }

    /**
     * Grows the direct buffer only when it is too small and otherwise reuses it, so a buffer
     * returned by getOutput is overwritten by the next queueInput.
     */
    private final void copyToOutput(ByteBuffer buffer) {
        int remaining = buffer.remaining();
        if (outputBuffer.capacity() < remaining) {
            outputBuffer = ByteBuffer.allocateDirect(remaining).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) outputBuffer).clear();
        }
        int position = buffer.position();
        int limit = buffer.limit();
        if (padWithZeros) {
            // Passes on silence of the same length instead of the input samples.
            for (; position < limit; position += 2) {
                outputBuffer.putShort((short) 0);
            }
            ((Buffer) buffer).position(limit);
        } else {
            outputBuffer.put(buffer);
        }
        ((Buffer) outputBuffer).flip();
        pendingOutput = outputBuffer;
    }

    /**
     * Sets both the budget and the total used by getProgress; it runs once per export, right after
     * the writer starts.
     */
    private final void updateDuration() {
        int frameSize = Util.getPcmFrameSize(encoding, sampleRateHz);
        // Multiplying before dividing keeps precision: if Util.getPcmFrameSize returns 88200, 1000 ms and 2
        // channels give 1000 * 2 * 88200 / 1000 = 176400.
        remainingDurationUs = totalDurationUs = durationMs * channelCount * frameSize / 1000;
    }

    /**
     * flush passes the current values back in, so the format stays the same across a flush.
     */
    private final void setFormat(int channelCount, int sampleRateHz, int encoding) {
        this.channelCount = channelCount;
        this.sampleRateHz = sampleRateHz;
        this.encoding = encoding;
    }

    /**
     * Clearing outputEnded is what makes isActive report false after draining.
     */
    private final void markDrained() {
        drained = true;
        outputEnded = false;
    }

    private final void resetFormat() {
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        channelCount = -1;
        sampleRateHz = -1;
        encoding = -1;
    }

    /**
     * Called from startExport, so every export starts undrained and unstarted with zero progress.
     */
    private final void resetState() {
        outputEnded = true;
        drained = false;
        encoderStarted = false;
        remainingDurationUs = 0L;
        totalDurationUs = 0L;
    }

    /**
     * Passes the format from configure; without a prior configure the -1 defaults are passed.
     */
    private final void startEncoder() throws IOException {
        encoder.start2(channelCount, sampleRateHz, encoding);
        encoderStarted = true;
        drained = false;
    }

    @Override
    public void reset() {
        // Unlike flush, this forgets the format, so configure must run again.
        flush();
        resetFormat();
    }

    @Override
    public boolean isActive() {
        return outputEnded;
    }

    @Override
    public void flush() {
        pendingOutput = AudioProcessor.EMPTY_BUFFER;
        inputEnded = false;
        setFormat(channelCount, sampleRateHz, encoding);
    }


    public final int getProgress() {
        long total = this.totalDurationUs;
        // Before the writer starts the total is 0, so this returns 0 rather than dividing; with
        // total 176400 and 44100 left, 100 - 25 gives 75.
        return total == 0L ? 0 : 100 - (int) (100 * remainingDurationUs / total);
    }

    @Override
    public boolean isEnded() {
        return inputEnded;
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer output = this.pendingOutput;
        ByteBuffer EMPTY_BUFFER = AudioProcessor.EMPTY_BUFFER;
        this.pendingOutput = EMPTY_BUFFER;
        // Once drained, pending output is dropped, not returned.
        if (isDrained()) {
            output = EMPTY_BUFFER;
        }
        return output;
    }

    @Override
    public void queueInput(ByteBuffer buffer) {
        if (buffer.remaining() == 0) {
            return;
        }
        ByteBuffer readOnly = buffer.asReadOnlyBuffer();
        try { feedEncoder(readOnly); } catch (IOException e) { throw new java.io.UncheckedIOException(e); }
        copyToOutput(buffer);
    }

    @Override
    public void queueEndOfStream() {
        // isEnded reports true immediately, whether or not output is still pending.
        inputEnded = true;
    }

    @Override
    public AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat inputAudioFormat) {
        channelCount = inputAudioFormat.channelCount;
        sampleRateHz = inputAudioFormat.sampleRate;
        encoding = inputAudioFormat.encoding;
        return inputAudioFormat;
    }

    public final boolean isDrained() {
        return drained;
    }

    public final void drain() {
        markDrained();
    }

    /**
     * Must run before input arrives: it opens the file and re-enables the processor through
     * resetState.
     */
    public final void startExport(File exportFile, long durationMs) {
        this.durationMs = durationMs;
        encoder.open(exportFile);
        resetState();
    }
}
