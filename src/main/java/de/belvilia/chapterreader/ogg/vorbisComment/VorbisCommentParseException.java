/*
 * Checked exception that carries only a message string, with no cause.
 */
package de.belvilia.chapterreader.ogg.vorbisComment;

public final class VorbisCommentParseException extends Exception {
    public VorbisCommentParseException(String message) {
        super(message);
    }
}
