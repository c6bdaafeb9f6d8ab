/*
 * Exposes four button resource ids as public constants, assigned once in the static initializer
 * when the class loads.
 */
package app.ui.actions;

public abstract class ResourceIds {

  public static final int primaryButtonId;

  public static final int secondaryButtonId;

  public static final int cancelButtonId;

  public static final int confirmButtonId;

  static {
    primaryButtonId = 2131755009;
    secondaryButtonId = 2131755010;
    cancelButtonId = 2131755015;
    confirmButtonId = 2131755016;
  }
}
