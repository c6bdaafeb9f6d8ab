/*
 * Defines a closed set of two marker values, each a singleton reachable through its INSTANCE field
 * and through an interface constant of the same name. Equality is by type alone: any instance of a
 * variant equals any other. Each variant has a fixed hash and a toString equal to its class name,
 * so the values can be compared, hashed and logged like enum constants.
 */
package app.audiobook.state;

public interface CloseSubsection {
    // The singletons under their class names, for Kotlin callers that use them as values.
    OnClosePositionSubsection OnClosePositionSubsection = app.audiobook.state.CloseSubsection.OnClosePositionSubsection.INSTANCE;
    OnCloseVmSubsection OnCloseVmSubsection = app.audiobook.state.CloseSubsection.OnCloseVmSubsection.INSTANCE;

  final class OnClosePositionSubsection implements CloseSubsection {
    public static final CloseSubsection.OnClosePositionSubsection INSTANCE = new CloseSubsection.OnClosePositionSubsection();

    private OnClosePositionSubsection() {
    }

    /**
     * Accepts any object of this class, and the private constructor means that object can only be
     * INSTANCE itself.
     */
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof CloseSubsection.OnClosePositionSubsection)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      return 1737989974;
    }

    public String toString() {
      return "OnClosePositionSubsection";
    }
  }

  final class OnCloseVmSubsection implements CloseSubsection {
    public static final CloseSubsection.OnCloseVmSubsection INSTANCE = new CloseSubsection.OnCloseVmSubsection();

    private OnCloseVmSubsection() {
    }

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof CloseSubsection.OnCloseVmSubsection)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      return -652895900;
    }

    public String toString() {
      return "OnCloseVmSubsection";
    }
  }
}
