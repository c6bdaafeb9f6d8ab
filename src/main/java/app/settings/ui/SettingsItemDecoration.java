package app.settings.ui;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The divider between the rows of a settings screen (app/settings5/BasePreferenceFragment).
 */
public final class SettingsItemDecoration extends DividerItemDecoration {
    public SettingsItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
