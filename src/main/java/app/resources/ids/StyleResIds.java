/*
 * Holds a single style resource id as an int constant.
 */
package app.resources.ids;

public abstract class StyleResIds {
    public static final int idSingle = 2131689473;
}
