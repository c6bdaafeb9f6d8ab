/*
 * Checked exception that carries only a message string, with no cause.
 */
package de.belvilia.chapterreader.ogg.oggReading;

public final class OggPageParseException extends Exception {
    public OggPageParseException(String message) {
        super(message);
    }
}
