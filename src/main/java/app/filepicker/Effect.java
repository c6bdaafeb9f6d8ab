/*
 * Models the one-off actions a screen can be asked to perform: dismissing, opening the
 * select-root-folder or remove-root-folder dialogs, showing folder-missing, cannot-access or
 * no-audio messages, and adding audio files either as a new Ab or to an existing one. Actions
 * without data are singletons reached through INSTANCE. The others are immutable value holders
 * whose equals and hashCode compare every field, so two effects built from equal data are
 * interchangeable. Constructors reject null arguments through Intrinsics.checkNotNullParameter,
 * which throws before any field is set.
 */
package app.filepicker;

import app.uri.UriWithName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface Effect {
  /**
   * Carries no data; the private constructor leaves INSTANCE as the only instance, so callers
   * reuse or compare against INSTANCE rather than creating new ones.
   */
  public final class Dismiss implements Effect {
    public static final Dismiss INSTANCE = new Dismiss();

    private Dismiss() {
    }

    /**
     * A fixed constant is enough because every Dismiss equals every other; it keeps the
     * equals/hashCode contract without any field to hash.
     */
    @Override
    public int hashCode() {
      return -1587850133;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }
      // Any Dismiss counts as equal since the type has no state, while every other Effect type
      // fails this exact-type test.
      if(!(other instanceof Dismiss)) {
        return false;
      }
      return true;
    }

    @Override
    public String toString() {
      return "Dismiss";
    }
  }

  /**
   * Data-free singleton in the same pattern as Dismiss: equality rests only on the type and the
   * hash is a fixed constant.
   */
  public final class ShowSelectNewRootFolderDialog implements Effect {
    public static final ShowSelectNewRootFolderDialog INSTANCE = new ShowSelectNewRootFolderDialog();

    private ShowSelectNewRootFolderDialog() {
    }

    @Override
    public int hashCode() {
      return -1618980064;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }
      if(!(other instanceof ShowSelectNewRootFolderDialog)) {
        return false;
      }
      return true;
    }

    @Override
    public String toString() {
      return "ShowSelectNewRootFolderDialog";
    }
  }

  /**
   * Holds the folder to remove in two forms, a UriWithName and a separate stored string; both are
   * required and both take part in equality.
   */
  public final class ShowRemoveRootFolderConfirmDialog implements Effect {
    private final UriWithName uri;

    private final String storedUri;

    public ShowRemoveRootFolderConfirmDialog(UriWithName uri, String storedUri) {
      Intrinsics.checkNotNullParameter(uri, "uri");
      Intrinsics.checkNotNullParameter(storedUri, "storedUri");
      this.uri = uri;
      this.storedUri = storedUri;
    }

    public final UriWithName getUri() {
      return uri;
    }

    public final String getStoredUri() {
      return storedUri;
    }

    @Override
    public int hashCode() {
      // Combines the field hashes in declaration order: with uri hashing to 2 and storedUri to 5
      // the result is 2 * 31 + 5 = 67; int overflow simply wraps.
      int result = uri.hashCode();
      result = result * 31 + storedUri.hashCode();
      return result;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }
      if(!(other instanceof ShowRemoveRootFolderConfirmDialog)) {
        return false;
      }
      ShowRemoveRootFolderConfirmDialog that = (ShowRemoveRootFolderConfirmDialog) other;
      // Intrinsics.areEqual is a null-tolerant equals; both fields are non-null after the
      // constructor, so this reduces to comparing with the fields' own equals.
      if(!Intrinsics.areEqual(this.uri, that.uri)) {
        return false;
      }
      if(!Intrinsics.areEqual(this.storedUri, that.storedUri)) {
        return false;
      }
      return true;
    }

    @Override
    public String toString() {
      UriWithName uri = this.uri;
      String storedUri = this.storedUri;
      return "ShowRemoveRootFolderConfirmDialog(uri=" + uri + ", storedUri=" + storedUri + ")";
    }
  }

  /**
   * Equal folder strings give equal effects, but this never equals a ShowCannotAccessFolderMessage
   * with the same folder, because equals tests the exact type.
   */
  public final class ShowFolderMissingMessage implements Effect {
    private final String folder;

    public ShowFolderMissingMessage(String folder) {
      Intrinsics.checkNotNullParameter(folder, "folder");
      this.folder = folder;
    }

    public final String getFolder() {
      return folder;
    }

    @Override
    public int hashCode() {
      // The hash is just the folder string's hash, matching equals, which compares only folder.
      int result = folder.hashCode();
      return result;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }
      if(!(other instanceof ShowFolderMissingMessage)) {
        return false;
      }
      ShowFolderMissingMessage that = (ShowFolderMissingMessage) other;
      if(!Intrinsics.areEqual(this.folder, that.folder)) {
        return false;
      }
      return true;
    }

    @Override
    public String toString() {
      String folder = this.folder;
      return "ShowFolderMissingMessage(folder=" + folder + ")";
    }
  }

  /**
   * Same shape as ShowFolderMissingMessage but a distinct type, so consumers can branch on which
   * message to show for the same folder string.
   */
  public final class ShowCannotAccessFolderMessage implements Effect {
    private final String folder;

    public ShowCannotAccessFolderMessage(String folder) {
      Intrinsics.checkNotNullParameter(folder, "folder");
      this.folder = folder;
    }

    public final String getFolder() {
      return folder;
    }

    @Override
    public int hashCode() {
      int result = folder.hashCode();
      return result;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }
      if(!(other instanceof ShowCannotAccessFolderMessage)) {
        return false;
      }
      ShowCannotAccessFolderMessage that = (ShowCannotAccessFolderMessage) other;
      if(!Intrinsics.areEqual(this.folder, that.folder)) {
        return false;
      }
      return true;
    }

    @Override
    public String toString() {
      String folder = this.folder;
      return "ShowCannotAccessFolderMessage(folder=" + folder + ")";
    }
  }

  /**
   * Data-free singleton; equality depends only on the type and its hash is a fixed constant.
   */
  public final class ShowNoAudioFilesDetectedToast implements Effect {
    public static final ShowNoAudioFilesDetectedToast INSTANCE = new ShowNoAudioFilesDetectedToast();

    private ShowNoAudioFilesDetectedToast() {
    }

    @Override
    public int hashCode() {
      return -1625395801;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }
      if(!(other instanceof ShowNoAudioFilesDetectedToast)) {
        return false;
      }
      return true;
    }

    @Override
    public String toString() {
      return "ShowNoAudioFilesDetectedToast";
    }
  }

  /**
   * Carries a relative path as a list of strings and the audio files as UriWithName values. The
   * constructor stores both list references as given, so a caller that later changes either list
   * also changes this effect's equals and hashCode.
   */
  public final class AddNewAb implements Effect {
    private final List relPath;

    private final List audioFiles;

    public AddNewAb(List relPath, List audioFiles) {
      Intrinsics.checkNotNullParameter(relPath, "relPath");
      Intrinsics.checkNotNullParameter(audioFiles, "audioFiles");
      this.relPath = relPath;
      this.audioFiles = audioFiles;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<String> getRelPath() {
      return relPath;
    }

    public final List<UriWithName> getAudioFiles() {
      return audioFiles;
    }

    @Override
    public int hashCode() {
      // List hashes and equality depend on element order, so the same files in another order make
      // a different effect.
      int result = relPath.hashCode();
      result = result * 31 + audioFiles.hashCode();
      return result;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }
      if(!(other instanceof AddNewAb)) {
        return false;
      }
      AddNewAb that = (AddNewAb) other;
      if(!Intrinsics.areEqual(this.relPath, that.relPath)) {
        return false;
      }
      if(!Intrinsics.areEqual(this.audioFiles, that.audioFiles)) {
        return false;
      }
      return true;
    }

    @Override
    public String toString() {
      List relPath = this.relPath;
      List audioFiles = this.audioFiles;
      return "AddNewAb(relPath=" + relPath + ", audioFiles=" + audioFiles + ")";
    }
  }

  /**
   * Same data as AddNewAb plus existingAbId, the id of the Ab the files are added to; all three
   * fields take part in equality and hashing.
   */
  public final class AddFilesToExistingAb implements Effect {
    private final List relPath;

    private final List audioFiles;

    private final String existingAbId;

    public AddFilesToExistingAb(List relPath, List audioFiles, String existingAbId) {
      Intrinsics.checkNotNullParameter(relPath, "relPath");
      Intrinsics.checkNotNullParameter(audioFiles, "audioFiles");
      Intrinsics.checkNotNullParameter(existingAbId, "existingAbId");
      this.relPath = relPath;
      this.audioFiles = audioFiles;
      this.existingAbId = existingAbId;
    }

    public final List<String> getRelPath() {
      return relPath;
    }

    public final List<UriWithName> getAudioFiles() {
      return audioFiles;
    }

    public final String getExistingAbId() {
      return existingAbId;
    }

    @Override
    public int hashCode() {
      // The hash folds three fields as (relPath * 31 + audioFiles) * 31 + existingAbId, so field
      // hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
      int result = relPath.hashCode();
      result = result * 31 + audioFiles.hashCode();
      result = result * 31 + existingAbId.hashCode();
      return result;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }
      if(!(other instanceof AddFilesToExistingAb)) {
        return false;
      }
      AddFilesToExistingAb that = (AddFilesToExistingAb) other;
      if(!Intrinsics.areEqual(this.relPath, that.relPath)) {
        return false;
      }
      if(!Intrinsics.areEqual(this.audioFiles, that.audioFiles)) {
        return false;
      }
      if(!Intrinsics.areEqual(this.existingAbId, that.existingAbId)) {
        return false;
      }
      return true;
    }

    @Override
    public String toString() {
      List relPath = this.relPath;
      List audioFiles = this.audioFiles;
      String existingAbId = this.existingAbId;
      return "AddFilesToExistingAb(relPath=" + relPath + ", audioFiles=" + audioFiles + ", existingAbId=" + existingAbId + ")";
    }
  }
}
