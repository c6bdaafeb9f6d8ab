package app.audio.writer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Call open before start; write returns -1 once the declared total is written.
 */
public interface AudioWriter {

    void start(int sampleRate, int channelCount, int pcmEncoding) throws IOException;

    void open(File outputFile);

    int write(ByteBuffer outputBuffer, long size) throws IOException;

    /**
     * The form the export processor calls, with the channel count first.
     */
    default void start2(int channelCount, int sampleRate, int pcmEncoding) throws IOException {
        start(sampleRate, channelCount, pcmEncoding);
    }

}
