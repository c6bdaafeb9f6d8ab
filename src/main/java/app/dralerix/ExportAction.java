/*
 * Defines the actions of an export flow as a tree of value types: one top-level action,
 * ExportAllAction, and four sub-interfaces, CancelAction, ConfirmAction, ProgressAction and
 * PickerAction, each grouping its own variants. Most variants are stateless singletons with
 * private constructors, reached through INSTANCE or through same-named interface constants. The
 * two category-carrying confirm actions are immutable values compared by their int. A receiver can
 * test the group with instanceof first and then the variant. Because equals and hashCode depend
 * only on class and contents, actions can be compared or used as keys without relying on identity.
 */
package app.dralerix;

public interface ExportAction {
    // The singletons under their class names, for Kotlin callers that use them as values.
    ExportAllAction ExportAllAction = app.dralerix.ExportAction.ExportAllAction.INSTANCE;

   /**
    * Top-level action outside the four groups, so an instanceof test on any sub-interface is false
    * for it.
    */
   public static final class ExportAllAction implements ExportAction {
      /**
       * Sole instance; the private constructor below keeps code outside the class from making
       * another, so equals behaves like identity.
       */
      public static final ExportAction.ExportAllAction INSTANCE = new ExportAction.ExportAllAction();

      /**
       * Private so that INSTANCE, also exposed as the ExportAllAction constant, stays the only
       * object.
       */
      private ExportAllAction() {
      }

      /**
       * Matches any ExportAllAction; objects of other action classes fail the instanceof check,
       * whatever their hash or text.
       */
      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof ExportAction.ExportAllAction)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // Fixed per class; it only needs to agree with equals.
         return 2081467238;
      }

      @Override
      public String toString() {
         // The text differs from the class name, so a log search for this action must look for
         // OnExportAll.
         return "OnExportAll";
      }
   }

   /**
    * Groups the variants of the cancel step; all three are stateless singletons.
    */
   public interface CancelAction extends ExportAction {
        // The singletons under their class names, for Kotlin callers that use them as values.
        CancelPickerAction CancelPickerAction = app.dralerix.ExportAction.CancelAction.CancelPickerAction.INSTANCE;
        /**
         * The constants are qualified from the package down because, inside this interface, a
         * simple name such as ConfirmCancelAction resolves to the field being declared and would
         * obscure the nested class of the same name.
         */
        ConfirmCancelAction ConfirmCancelAction = app.dralerix.ExportAction.CancelAction.ConfirmCancelAction.INSTANCE;
        RequestCancelAction RequestCancelAction = app.dralerix.ExportAction.CancelAction.RequestCancelAction.INSTANCE;

      /**
       * Cancel variant whose text is Cancel; the other two cancel variants print Confirm and
       * Request, texts that other groups also print.
       */
      public static final class CancelPickerAction implements ExportAction.CancelAction {
         public static final ExportAction.CancelAction.CancelPickerAction INSTANCE = new ExportAction.CancelAction.CancelPickerAction();

         private CancelPickerAction() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.CancelAction.CancelPickerAction)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return 1577696174;
         }

         @Override
         public String toString() {
            // Cancel is printed by no other action in this file.
            return "Cancel";
         }
      }

      /**
       * Its text Confirm is shared with ProgressConfirmAction and PickerConfirm, so a logged
       * string alone does not tell them apart; the class does.
       */
      public static final class ConfirmCancelAction implements ExportAction.CancelAction {
         public static final ExportAction.CancelAction.ConfirmCancelAction INSTANCE = new ExportAction.CancelAction.ConfirmCancelAction();

         private ConfirmCancelAction() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            // The instanceof test on this exact nested class separates it from same-text actions
            // in other groups.
            if (!(o instanceof ExportAction.CancelAction.ConfirmCancelAction)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return 2064842764;
         }

         @Override
         public String toString() {
            return "Confirm";
         }
      }

      /**
       * Prints Request, as do RequestConfirmAction, ProgressRequestAction and PickerRequest.
       */
      public static final class RequestCancelAction implements ExportAction.CancelAction {
         public static final ExportAction.CancelAction.RequestCancelAction INSTANCE = new ExportAction.CancelAction.RequestCancelAction();

         private RequestCancelAction() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.CancelAction.RequestCancelAction)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            // A negative hash is fine here; only agreement with equals matters.
            return -2085549093;
         }

         @Override
         public String toString() {
            return "Request";
         }
      }
   }

   /**
    * Groups the confirm step: three singletons plus two value types carrying a category int. The
    * value types have no constants below because each instance holds its own category.
    */
   public interface ConfirmAction extends ExportAction {
        // The singletons under their class names, for Kotlin callers that use them as values.
        BackOnConfirmationAction BackOnConfirmationAction = app.dralerix.ExportAction.ConfirmAction.BackOnConfirmationAction.INSTANCE;
        BackOnPickerAction BackOnPickerAction = app.dralerix.ExportAction.ConfirmAction.BackOnPickerAction.INSTANCE;
        RequestConfirmAction RequestConfirmAction = app.dralerix.ExportAction.ConfirmAction.RequestConfirmAction.INSTANCE;

      /**
       * Back action on the confirmation screen; BackOnPickerAction is a distinct class, so the two
       * never compare equal.
       */
      public static final class BackOnConfirmationAction implements ExportAction.ConfirmAction {
         public static final ExportAction.ConfirmAction.BackOnConfirmationAction INSTANCE = new ExportAction.ConfirmAction.BackOnConfirmationAction();

         private BackOnConfirmationAction() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.ConfirmAction.BackOnConfirmationAction)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return -1619065950;
         }

         @Override
         public String toString() {
            return "BackOnConfirmation";
         }
      }

      /**
       * Prints BackOnPicker, unlike PickerAction.PickerBack, which prints Back.
       */
      public static final class BackOnPickerAction implements ExportAction.ConfirmAction {
         public static final ExportAction.ConfirmAction.BackOnPickerAction INSTANCE = new ExportAction.ConfirmAction.BackOnPickerAction();

         private BackOnPickerAction() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.ConfirmAction.BackOnPickerAction)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return -112536133;
         }

         @Override
         public String toString() {
            return "BackOnPicker";
         }
      }

      /**
       * Value action carrying the picked category; any int is accepted, with no range check here.
       */
      public static final class CategoryPickedAction implements ExportAction.ConfirmAction {
         private final int category;

         /**
          * Each call makes a new object, so compare instances with equals rather than ==.
          */
         public CategoryPickedAction(int category) {
            this.category = category;
         }

         public final int getCategory() {
            return this.category;
         }

         /**
          * Two instances are equal only when both are CategoryPickedAction and hold the same
          * category. For example, new CategoryPickedAction(3) equals another new
          * CategoryPickedAction(3) but not new ConfirmWithCategoryAction(3).
          */
         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.ConfirmAction.CategoryPickedAction)) {
               return false;
            }
            ExportAction.ConfirmAction.CategoryPickedAction other = (ExportAction.ConfirmAction.CategoryPickedAction) o;
            return this.category == other.category;
         }

         @Override
         public int hashCode() {
            // Integer.hashCode returns the int itself, so category 3 hashes to 3, the same as
            // ConfirmWithCategoryAction(3); equals still keeps them apart.
            return Integer.hashCode(this.category);
         }

         @Override
         public String toString() {
            // For category 5 this yields CategoryPicked(category=5).
            return "CategoryPicked(category=" + this.category + ")";
         }
      }

      /**
       * Same shape as CategoryPickedAction but a separate class; equality, hash and text follow
       * the same rules, with the text starting Confirm(category=.
       */
      public static final class ConfirmWithCategoryAction implements ExportAction.ConfirmAction {
         private final int category;

         public ConfirmWithCategoryAction(int category) {
            this.category = category;
         }

         public final int getCategory() {
            return this.category;
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.ConfirmAction.ConfirmWithCategoryAction)) {
               return false;
            }
            ExportAction.ConfirmAction.ConfirmWithCategoryAction other = (ExportAction.ConfirmAction.ConfirmWithCategoryAction) o;
            return this.category == other.category;
         }

         @Override
         public int hashCode() {
            return Integer.hashCode(this.category);
         }

         @Override
         public String toString() {
            // For category 2 this gives Confirm(category=2), which starts with the same word as
            // the singleton Confirm texts.
            return "Confirm(category=" + this.category + ")";
         }
      }

      /**
       * Stateless request in the confirm group, distinct by class from the three other actions
       * that print Request.
       */
      public static final class RequestConfirmAction implements ExportAction.ConfirmAction {
         public static final ExportAction.ConfirmAction.RequestConfirmAction INSTANCE = new ExportAction.ConfirmAction.RequestConfirmAction();

         private RequestConfirmAction() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.ConfirmAction.RequestConfirmAction)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return -324982328;
         }

         @Override
         public String toString() {
            return "Request";
         }
      }
   }

   /**
    * Groups the five variants of the progress step, all stateless singletons.
    */
   public interface ProgressAction extends ExportAction {
        // The singletons under their class names, for Kotlin callers that use them as values.
        CancelProgressAction CancelProgressAction = app.dralerix.ExportAction.ProgressAction.CancelProgressAction.INSTANCE;
        /**
         * Each constant is the same object as its class's INSTANCE, so it compares equal to it and
         * == holds.
         */
        CloseOnSuccessAction CloseOnSuccessAction = app.dralerix.ExportAction.ProgressAction.CloseOnSuccessAction.INSTANCE;
        ProgressBackAction ProgressBackAction = app.dralerix.ExportAction.ProgressAction.ProgressBackAction.INSTANCE;
        ProgressConfirmAction ProgressConfirmAction = app.dralerix.ExportAction.ProgressAction.ProgressConfirmAction.INSTANCE;
        ProgressRequestAction ProgressRequestAction = app.dralerix.ExportAction.ProgressAction.ProgressRequestAction.INSTANCE;

      /**
       * Prints CancelProgress; it is a ProgressAction, so a CancelAction instanceof check is false
       * for it.
       */
      public static final class CancelProgressAction implements ExportAction.ProgressAction {
         public static final ExportAction.ProgressAction.CancelProgressAction INSTANCE = new ExportAction.ProgressAction.CancelProgressAction();

         private CancelProgressAction() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.ProgressAction.CancelProgressAction)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return 2145019406;
         }

         @Override
         public String toString() {
            return "CancelProgress";
         }
      }

      /**
       * Stateless progress variant printing CloseOnSuccess; it carries no data about the finished
       * export.
       */
      public static final class CloseOnSuccessAction implements ExportAction.ProgressAction {
         public static final ExportAction.ProgressAction.CloseOnSuccessAction INSTANCE = new ExportAction.ProgressAction.CloseOnSuccessAction();

         private CloseOnSuccessAction() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.ProgressAction.CloseOnSuccessAction)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return 406316371;
         }

         @Override
         public String toString() {
            return "CloseOnSuccess";
         }
      }

      /**
       * Prints Back, the same text as PickerAction.PickerBack.
       */
      public static final class ProgressBackAction implements ExportAction.ProgressAction {
         public static final ExportAction.ProgressAction.ProgressBackAction INSTANCE = new ExportAction.ProgressAction.ProgressBackAction();

         private ProgressBackAction() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.ProgressAction.ProgressBackAction)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return -1610003218;
         }

         @Override
         public String toString() {
            return "Back";
         }
      }

      /**
       * Prints Confirm, shared with ConfirmCancelAction and PickerConfirm.
       */
      public static final class ProgressConfirmAction implements ExportAction.ProgressAction {
         public static final ExportAction.ProgressAction.ProgressConfirmAction INSTANCE = new ExportAction.ProgressAction.ProgressConfirmAction();

         private ProgressConfirmAction() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.ProgressAction.ProgressConfirmAction)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return -407646887;
         }

         @Override
         public String toString() {
            return "Confirm";
         }
      }

      /**
       * Prints Request, shared with three actions in other groups.
       */
      public static final class ProgressRequestAction implements ExportAction.ProgressAction {
         public static final ExportAction.ProgressAction.ProgressRequestAction INSTANCE = new ExportAction.ProgressAction.ProgressRequestAction();

         private ProgressRequestAction() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.ProgressAction.ProgressRequestAction)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return -263071448;
         }

         @Override
         public String toString() {
            return "Request";
         }
      }
   }

   /**
    * Groups the three picker-step variants, all stateless singletons with the texts Back, Confirm
    * and Request.
    */
   public interface PickerAction extends ExportAction {
        // The singletons under their class names, for Kotlin callers that use them as values.
        PickerBack PickerBack = app.dralerix.ExportAction.PickerAction.PickerBack.INSTANCE;
        /**
         * As in the other groups, qualified from the package so the field name does not obscure
         * the nested type.
         */
        PickerConfirm PickerConfirm = app.dralerix.ExportAction.PickerAction.PickerConfirm.INSTANCE;
        PickerRequest PickerRequest = app.dralerix.ExportAction.PickerAction.PickerRequest.INSTANCE;

      /**
       * Distinct class from ConfirmAction.BackOnPickerAction, so the two never compare equal.
       */
      public static final class PickerBack implements ExportAction.PickerAction {
         public static final ExportAction.PickerAction.PickerBack INSTANCE = new ExportAction.PickerAction.PickerBack();

         private PickerBack() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.PickerAction.PickerBack)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return 2097692589;
         }

         @Override
         public String toString() {
            return "Back";
         }
      }

      /**
       * Its only link to ProgressConfirmAction is the shared text Confirm.
       */
      public static final class PickerConfirm implements ExportAction.PickerAction {
         public static final ExportAction.PickerAction.PickerConfirm INSTANCE = new ExportAction.PickerAction.PickerConfirm();

         private PickerConfirm() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.PickerAction.PickerConfirm)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return 1884188218;
         }

         @Override
         public String toString() {
            return "Confirm";
         }
      }

      /**
       * Last picker variant; as for every singleton here, equality is by exact class.
       */
      public static final class PickerRequest implements ExportAction.PickerAction {
         public static final ExportAction.PickerAction.PickerRequest INSTANCE = new ExportAction.PickerAction.PickerRequest();

         private PickerRequest() {
         }

         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof ExportAction.PickerAction.PickerRequest)) {
               return false;
            }
            return true;
         }

         @Override
         public int hashCode() {
            return 2028763657;
         }

         @Override
         public String toString() {
            return "Request";
         }
      }
   }
}
