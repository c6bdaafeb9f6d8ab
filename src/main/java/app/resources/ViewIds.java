/*
 * Copies twelve R.id view ids into public constants with the same names. The private constructor
 * keeps the class from being instantiated.
 */
package app.resources;

import eu.eltator.ab.player.R;

/** The chapter editor's views (layout main_content) that app.ui.layout.MainContentBinding looks up. */
public final class ViewIds {
    /**
     * The names match the R.id names exactly, so renaming a view id in the layout requires
     * renaming it here, or this class no longer compiles.
     */
    public static final int avatar_image = R.id.avatar_image;
    public static final int title_text = R.id.title_text;
    public static final int first_panel = R.id.first_panel;
    public static final int second_panel = R.id.second_panel;
    public static final int third_panel = R.id.third_panel;
    public static final int action_button = R.id.action_button;
    public static final int second_image = R.id.second_image;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int scroll_view = R.id.scroll_view;
    public static final int input_field = R.id.input_field;
    public static final int content_frame = R.id.content_frame;
    public static final int toolbar = R.id.toolbar;

    private ViewIds() {
    }
}
