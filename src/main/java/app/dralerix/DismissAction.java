/*
 * Defines DismissAction with one stateless variant, DismissActionImpl, whose private constructor
 * leaves INSTANCE as its only object; it prints Dismiss and hashes to a fixed value.
 */
package app.dralerix;

public interface DismissAction {
   public static final class DismissActionImpl implements DismissAction {
      public static final DismissAction.DismissActionImpl INSTANCE = new DismissAction.DismissActionImpl();

      private DismissActionImpl() {
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof DismissAction.DismissActionImpl)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // Fixed value, consistent with equals, which treats any two DismissActionImpl objects as
         // equal.
         return 1468066277;
      }

      @Override
      public String toString() {
         return "Dismiss";
      }
   }
}
