/*
 * Holds two layout resource ids, set once in a static initializer.
 */
package layouts;

public abstract class CardLayoutIds {
    public static final int cardLayoutId;
    public static final int buttonLayoutId;

    static {
        cardLayoutId = 2131427391;
        buttonLayoutId = 2131427486;
    }
}
