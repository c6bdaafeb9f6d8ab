package missingfiles;

/** Analytics of an audiobook whose files are missing (analytics.MissingFilesEventLogger). */
public interface MissingFilesSink {
    void trackMissing(String abId);

    void trackOpenFilePicker(String abId);
}
