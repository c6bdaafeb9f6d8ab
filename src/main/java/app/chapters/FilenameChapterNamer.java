/*
 * Turns audio file names into chapter names and guesses a title shared by a set of files.
 * generateNames handles each name on its own: it drops the extension and every occurrence of the
 * given titles, and falls back to a numbered name when nothing is left. commonTitle compares the
 * first two names character by character and returns null whenever they differ in anything other
 * than numbering or separators.
 */
package app.chapters;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FilenameChapterNamer implements ChapterNamer {
  public static final Companion Companion = new Companion();

  @Override
  @NonNull
  public List<String> generateNames(@NonNull final String title, final String extraTitle, @NonNull List<String> filenames) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(filenames, "filenames");
    Iterable<String> iterable = filenames;
    // Presized to the number of file names, since the result holds exactly one name per file.
    Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    int index = 0;
    for (Object next : iterable) {
      int chapterNumber = index + 1;
      // Throws instead of numbering chapters with a negative value if the int index wraps past
      // Integer.MAX_VALUE.
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
      }
      String filename = (String) next;
      String chapterName = null;
      // file name without its extension
      String cleaned = StringsKt.substringBeforeLast(filename, '.', filename);
      if (!StringsKt.isBlank(title)) {
        // Case-sensitive removal of every occurrence: with title "My Book", "My Book - 03" becomes
        // " - 03", which the trim below turns into "03".
        cleaned = StringsKt.replace(cleaned, title, "", false);
      }
      if (extraTitle != null && !StringsKt.isBlank(extraTitle)) {
        cleaned = StringsKt.replace(cleaned, extraTitle, "", false);
      }
      String trimmed = StringsKt.trim(cleaned, ' ', '-');
      // When only spaces and dashes remain, the name falls back to "Chapter N", with N the 1-based
      // position; for example, the third file becomes "Chapter 3".
      if (!StringsKt.isBlank(trimmed)) {
        chapterName = trimmed;
      }
      if (chapterName == null) {
        chapterName = "Chapter " + chapterNumber;
      }
      arrayList.add(chapterName);
      index = chapterNumber;
    }
    return (List) arrayList;
  }

  public FilenameChapterNamer() {
  }

  public String commonTitle(@NonNull List<String> filenames) {
    Intrinsics.checkNotNullParameter(filenames, "sl");
    if (filenames.size() < 2) {
      return null;
    }
    // Both names are walked with one shared position, so they must have the same length for each
    // character to line up.
    if (((String) filenames.get(0)).length() != ((String) filenames.get(1)).length()) {
      return null;
    }
    CharSequence first = (CharSequence) filenames.get(0);
    Collection arrayList = new ArrayList();
    int index = 0;
    int otherIndex = 0;
    while (index < first.length()) {
      char ch = first.charAt(index);
      int nextOtherIndex = otherIndex + 1;
      Character kept;
      // Where the names differ, the character from the first name is dropped if it is a space, a
      // dash, '1', '2' or '0'; any other difference gives null.
      if (ch == ((String) filenames.get(1)).charAt(otherIndex)) {
        kept = ch;
      } else if (!StringsKt.contains(" -120", ch, false)) {
        // the names differ in more than numbering or separators
        return null;
      } else {
        kept = null;
      }
      if (kept != null) {
        arrayList.add(kept);
      }
      index++;
      otherIndex = nextOtherIndex;
    }
    String joined = CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
    // Example: "Book-1.mp3" and "Book-2.mp3" keep "Book-.mp3", which is cut to "Book-" and trimmed
    // to "Book"; "Story Part 1.mp3" and "Story Part 2.mp3" give "Story Part ", and removing the "
    // Part " suffix leaves "Story".
    String title = StringsKt.trim(StringsKt.removeSuffix(StringsKt.removeSuffix(StringsKt.substringBeforeLast(joined, '.', joined), " Part "), " part "), '-', ' ');
    // A title that is empty or only whitespace becomes null, so callers never receive a blank
    // title.
    return !StringsKt.isBlank(title) ? title : null;
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
