/*
 * Contract for deriving chapter names from file names and finding a title they share.
 */
package app.chapters;

import androidx.annotation.NonNull;

import java.util.List;

public interface ChapterNamer {
  @NonNull
  List<String> generateNames(@NonNull String title, String extraTitle, @NonNull List<String> filenames);

  String commonTitle(@NonNull List<String> filenames);
}
