/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package de.belvilia.chapterreader.matroska;

public final class MatroskaParseException extends RuntimeException {
    public MatroskaParseException(String message) {
        super(message);
    }
}
