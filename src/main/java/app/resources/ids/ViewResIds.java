/*
 * Re-exposes three view ids from the generated R class as constants under neutral names.
 */
package app.resources.ids;

public abstract class ViewResIds {
    public static final int idFirst = R.id.merge_followers_count;
    public static final int idSecond = R.id.recycler_view_more;
    public static final int idThird = R.id.tabs;
}
