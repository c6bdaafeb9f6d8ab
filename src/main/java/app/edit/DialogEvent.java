/*
 * Defines the dialog event type with one stateless variant, ShowValviVoDialog, reached through its
 * single shared instance; any two instances of that class are equal, and hashCode is a fixed
 * constant.
 */
package app.edit;

public interface DialogEvent {

  final class ShowValviVoDialog implements DialogEvent {
    /** Singleton instance of {@link ShowValviVoDialog}. */
    public static final ShowValviVoDialog INSTANCE = new ShowValviVoDialog();

    private ShowValviVoDialog() {}

    @Override public boolean equals(Object other) {
      if (this == other) return true;

      if (!(other instanceof ShowValviVoDialog)) return false;

      return true;
    }

    @Override public int hashCode() {
      return -1779097330;
    }

    @Override public String toString() {
      return "ShowValviVoDialog";
    }
  }
}
