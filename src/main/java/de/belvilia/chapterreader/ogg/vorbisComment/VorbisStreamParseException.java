/*
 * Checked exception that carries only a message string, with no cause.
 */
package de.belvilia.chapterreader.ogg.vorbisComment;

public final class VorbisStreamParseException extends Exception {
    public VorbisStreamParseException(String message) {
        super(message);
    }
}
