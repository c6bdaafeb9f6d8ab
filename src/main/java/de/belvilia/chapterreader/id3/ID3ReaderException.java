/*
 * Checked exception that carries only a message string, with no cause.
 */
package de.belvilia.chapterreader.id3;

public final class ID3ReaderException extends Exception {
    public ID3ReaderException(String message) {
        super(message);
    }
}
