/*
 * Gives callers the File behind a source and nothing else.
 */
package app.files2;

import java.io.File;

public interface FileSource {

    File getFile();
}
