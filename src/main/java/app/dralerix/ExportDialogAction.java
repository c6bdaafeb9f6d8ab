/*
 * Defines the messages of an export dialog as value types under one interface. These are stateless
 * singleton actions, a category-carrying delete confirmation, and two state values, one for the
 * main options and one for bulk interval extraction. Interface constants expose each singleton,
 * some under a second name. Static factory methods build the data-carrying types under shorter
 * names, and the extraction factory converts counts on the way. Equality and hashing are by class
 * and field contents, so repeated values compare equal.
 */
package app.dralerix;

public interface ExportDialogAction {
    // The singletons under their class names, for Kotlin callers that use them as values.
    InitAction InitAction = app.dralerix.ExportDialogAction.InitAction.INSTANCE;
    /**
     * As in ExportAction, each constant is qualified from the package so the field name does not
     * obscure the nested class it refers to.
     */
    ChooseCategoryAction ChooseCategoryAction = app.dralerix.ExportDialogAction.ChooseCategoryAction.INSTANCE;
    ConfirmDeleteAllAction ConfirmDeleteAllAction = app.dralerix.ExportDialogAction.ConfirmDeleteAllAction.INSTANCE;
    ConfirmExtractAllIntervalsAction ConfirmExtractAllIntervalsAction = app.dralerix.ExportDialogAction.ConfirmExtractAllIntervalsAction.INSTANCE;
    ConfirmMarkAllAsNewAction ConfirmMarkAllAsNewAction = app.dralerix.ExportDialogAction.ConfirmMarkAllAsNewAction.INSTANCE;
    ExtractAllIntervalsSuccessAction ExtractAllIntervalsSuccessAction = app.dralerix.ExportDialogAction.ExtractAllIntervalsSuccessAction.INSTANCE;
    /**
     * Alias of ConfirmDeleteAllAction: it is the same INSTANCE, so ConfirmDeleteWithNoStar ==
     * ConfirmDeleteAllAction, and its text is ConfirmDeleteAllWithNoStar.
     */
    ConfirmDeleteAllAction ConfirmDeleteWithNoStar = app.dralerix.ExportDialogAction.ConfirmDeleteAllAction.INSTANCE;
    /**
     * This and the next two constants are aliases as well; each pair names one object, so either
     * name works in equals checks or as a map key.
     */
    ConfirmExtractAllIntervalsAction ConfirmExtractAllIntervals = app.dralerix.ExportDialogAction.ConfirmExtractAllIntervalsAction.INSTANCE;
    ConfirmMarkAllAsNewAction ConfirmMarkAllAsNew = app.dralerix.ExportDialogAction.ConfirmMarkAllAsNewAction.INSTANCE;
    ChooseCategoryAction ChooseCategory = app.dralerix.ExportDialogAction.ChooseCategoryAction.INSTANCE;

    // The states the view model builds under its own names.
    static ConfirmDeleteByCategoryAction ConfirmDeleteByCategory(int category) {
        // Returns a fresh object per call; two calls with category 4 give different objects that
        // still compare equal.
        return new ConfirmDeleteByCategoryAction(category);
    }

    /**
     * Passes both flags straight through in constructor order; (true, false) and (false, true)
     * give unequal states.
     */
    static MainOptionsState MainOptions(boolean isBulkExportEnabled, boolean isExtractAllIntervalsEnabled) {
        return new MainOptionsState(isBulkExportEnabled, isExtractAllIntervalsEnabled);
    }

    /** progress: the current bookmark's percentage; extracted of total bookmarks. */
    static ExtractingAllIntervalsState ExtractingAllIntervals(boolean exportForAnotherAbId, int progress, int extractedCount, int totalCount) {
        // Reorders and derives the constructor arguments: totalCount becomes nBookmarksToExport,
        // totalCount - extractedCount becomes nBookmarksLeftToExport, and progress becomes
        // currentBookmarkPercentage. For 3 of 10 extracted at 40 percent this gives (flag, 10, 7,
        // 40). Nothing is clamped, so an extractedCount above totalCount yields a negative
        // remaining count.
        return new ExtractingAllIntervalsState(exportForAnotherAbId, totalCount, totalCount - extractedCount, progress);
    }

   /**
    * Stateless action printing Init; its single INSTANCE is exposed as the InitAction constant.
    */
   public static final class InitAction implements ExportDialogAction {
      public static final ExportDialogAction.InitAction INSTANCE = new ExportDialogAction.InitAction();

      private InitAction() {
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof ExportDialogAction.InitAction)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return 954668865;
      }

      @Override
      public String toString() {
         return "Init";
      }
   }

   /**
    * Singleton exposed under two constant names, ChooseCategoryAction and ChooseCategory.
    */
   public static final class ChooseCategoryAction implements ExportDialogAction {
      public static final ExportDialogAction.ChooseCategoryAction INSTANCE = new ExportDialogAction.ChooseCategoryAction();

      private ChooseCategoryAction() {
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof ExportDialogAction.ChooseCategoryAction)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return -2070939354;
      }

      @Override
      public String toString() {
         return "ChooseCategory";
      }
   }

   /**
    * Prints ConfirmDeleteAllWithNoStar, which matches its alias ConfirmDeleteWithNoStar rather
    * than its class name.
    */
   public static final class ConfirmDeleteAllAction implements ExportDialogAction {
      public static final ExportDialogAction.ConfirmDeleteAllAction INSTANCE = new ExportDialogAction.ConfirmDeleteAllAction();

      private ConfirmDeleteAllAction() {
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof ExportDialogAction.ConfirmDeleteAllAction)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return 602315072;
      }

      @Override
      public String toString() {
         return "ConfirmDeleteAllWithNoStar";
      }
   }

   /**
    * Data action holding the category to delete; any int is stored unchecked.
    */
   public static final class ConfirmDeleteByCategoryAction implements ExportDialogAction {
      private final int category;

      public ConfirmDeleteByCategoryAction(int category) {
         this.category = category;
      }

      public final int getCategory() {
         return this.category;
      }

      /**
       * Equal only to another ConfirmDeleteByCategoryAction with the same category, so it never
       * equals ExportAction's CategoryPickedAction, even for the same number.
       */
      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof ExportDialogAction.ConfirmDeleteByCategoryAction)) {
            return false;
         }
         ExportDialogAction.ConfirmDeleteByCategoryAction other = (ExportDialogAction.ConfirmDeleteByCategoryAction) o;
         return this.category == other.category;
      }

      @Override
      public int hashCode() {
         // Integer.hashCode returns the int itself, so category 4 hashes to 4.
         return Integer.hashCode(this.category);
      }

      @Override
      public String toString() {
         return "ConfirmDeleteByCategory(category=" + this.category + ")";
      }
   }

   /**
    * Singleton also reachable as ConfirmExtractAllIntervals.
    */
   public static final class ConfirmExtractAllIntervalsAction implements ExportDialogAction {
      public static final ExportDialogAction.ConfirmExtractAllIntervalsAction INSTANCE = new ExportDialogAction.ConfirmExtractAllIntervalsAction();

      private ConfirmExtractAllIntervalsAction() {
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof ExportDialogAction.ConfirmExtractAllIntervalsAction)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return 13666143;
      }

      @Override
      public String toString() {
         return "ConfirmExtractAllIntervals";
      }
   }

   /**
    * Singleton also reachable as ConfirmMarkAllAsNew.
    */
   public static final class ConfirmMarkAllAsNewAction implements ExportDialogAction {
      public static final ExportDialogAction.ConfirmMarkAllAsNewAction INSTANCE = new ExportDialogAction.ConfirmMarkAllAsNewAction();

      private ConfirmMarkAllAsNewAction() {
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof ExportDialogAction.ConfirmMarkAllAsNewAction)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return 1953481065;
      }

      @Override
      public String toString() {
         return "ConfirmMarkAllAsNew";
      }
   }

   /**
    * Stateless action printing ExtractAllIntervalsSuccess; it carries no counts.
    */
   public static final class ExtractAllIntervalsSuccessAction implements ExportDialogAction {
      public static final ExportDialogAction.ExtractAllIntervalsSuccessAction INSTANCE = new ExportDialogAction.ExtractAllIntervalsSuccessAction();

      private ExtractAllIntervalsSuccessAction() {
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof ExportDialogAction.ExtractAllIntervalsSuccessAction)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return 1412277446;
      }

      @Override
      public String toString() {
         return "ExtractAllIntervalsSuccess";
      }
   }

   /**
    * Immutable pair of flags; it implements ExportDialogAction like the actions, so it can be
    * passed wherever those are.
    */
   public static final class MainOptionsState implements ExportDialogAction {
      private final boolean isBulkExportEnabled;
      private final boolean isExtractAllIntervalsEnabled;

      public MainOptionsState(boolean isBulkExportEnabled, boolean isExtractAllIntervalsEnabled) {
         this.isBulkExportEnabled = isBulkExportEnabled;
         this.isExtractAllIntervalsEnabled = isExtractAllIntervalsEnabled;
      }

      public final boolean isBulkExportEnabled() {
         return this.isBulkExportEnabled;
      }

      public final boolean isExtractAllIntervalsEnabled() {
         return this.isExtractAllIntervalsEnabled;
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof ExportDialogAction.MainOptionsState)) {
            return false;
         }
         ExportDialogAction.MainOptionsState other = (ExportDialogAction.MainOptionsState) o;
         // Fields are compared in declaration order, and the first mismatch returns false.
         if (this.isBulkExportEnabled != other.isBulkExportEnabled) {
            return false;
         }
         return this.isExtractAllIntervalsEnabled == other.isExtractAllIntervalsEnabled;
      }

      @Override
      public int hashCode() {
         // Combines the two Boolean hashes with multiplier 31. Boolean.hashCode is 1231 for true
         // and 1237 for false, so (true, false) gives 1231*31+1237 = 39398 and (false, true) gives
         // 39578.
         return Boolean.hashCode(this.isBulkExportEnabled) * 31 + Boolean.hashCode(this.isExtractAllIntervalsEnabled);
      }

      @Override
      public String toString() {
         // Prints MainOptions, the factory method's name, not the class name.
         return "MainOptions(isBulkExportEnabled=" + this.isBulkExportEnabled + ", isExtractAllIntervalsEnabled=" + this.isExtractAllIntervalsEnabled + ")";
      }
   }

   /**
    * Snapshot of a bulk extraction holding the total bookmark count, the remaining count, the
    * current bookmark's percentage and a flag. It is built by the ExtractingAllIntervals factory,
    * which derives the remaining count.
    */
   public static final class ExtractingAllIntervalsState implements ExportDialogAction {
      private final boolean exportForAnotherAbId;
      /**
       * Total bookmarks, the factory's totalCount.
       */
      private final int nBookmarksToExport;
      /**
       * Remaining bookmarks, computed as totalCount - extractedCount in the factory; nothing here
       * checks that it lies between zero and the total.
       */
      private final int nBookmarksLeftToExport;
      /**
       * Progress within the current bookmark, stored without a 0 to 100 check.
       */
      private final int currentBookmarkPercentage;

      public ExtractingAllIntervalsState(boolean exportForAnotherAbId, int nBookmarksToExport, int nBookmarksLeftToExport, int currentBookmarkPercentage) {
         this.exportForAnotherAbId = exportForAnotherAbId;
         this.nBookmarksToExport = nBookmarksToExport;
         this.nBookmarksLeftToExport = nBookmarksLeftToExport;
         this.currentBookmarkPercentage = currentBookmarkPercentage;
      }

      public final int getCurrentBookmarkPercentage() {
         return this.currentBookmarkPercentage;
      }

      public final boolean getExportForAnotherAbId() {
         return this.exportForAnotherAbId;
      }

      public final int getNBookmarksLeftToExport() {
         return this.nBookmarksLeftToExport;
      }

      public final int getNBookmarksToExport() {
         return this.nBookmarksToExport;
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof ExportDialogAction.ExtractingAllIntervalsState)) {
            return false;
         }
         ExportDialogAction.ExtractingAllIntervalsState other = (ExportDialogAction.ExtractingAllIntervalsState) o;
         // All four fields must match; two snapshots that differ only in percentage are unequal,
         // so each progress step yields a new value.
         if (this.exportForAnotherAbId != other.exportForAnotherAbId) {
            return false;
         }
         if (this.nBookmarksToExport != other.nBookmarksToExport) {
            return false;
         }
         if (this.nBookmarksLeftToExport != other.nBookmarksLeftToExport) {
            return false;
         }
         return this.currentBookmarkPercentage == other.currentBookmarkPercentage;
      }

      @Override
      public int hashCode() {
         // Folds the four fields with multiplier 31 in declaration order, starting from the flag's
         // Boolean hash; int overflow wraps.
         return ((Boolean.hashCode(this.exportForAnotherAbId) * 31 + Integer.hashCode(this.nBookmarksToExport)) * 31 + Integer.hashCode(this.nBookmarksLeftToExport)) * 31
                 + Integer.hashCode(this.currentBookmarkPercentage);
      }

      @Override
      public String toString() {
         // Prints under the factory name ExtractingAllIntervals, with all four fields.
         return "ExtractingAllIntervals(exportForAnotherAbId=" + this.exportForAnotherAbId + ", nBookmarksToExport=" + this.nBookmarksToExport + ", nBookmarksLeftToExport=" + this.nBookmarksLeftToExport + ", currentBookmarkPercentage=" + this.currentBookmarkPercentage + ")";
      }
   }
}
