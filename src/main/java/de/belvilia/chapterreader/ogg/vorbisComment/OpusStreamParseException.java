/*
 * Checked exception that carries only a message string, with no cause.
 */
package de.belvilia.chapterreader.ogg.vorbisComment;

public final class OpusStreamParseException extends Exception {
    public OpusStreamParseException(String message) {
        super(message);
    }
}
