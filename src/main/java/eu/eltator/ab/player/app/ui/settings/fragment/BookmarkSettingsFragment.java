/*
 * Edits bookmark and voice memo settings on a preference screen and copies each change into
 * PlayerSettings under its own key. Text fields are typed in user units and stored as
 * milliseconds. The maximum memo duration is given in minutes, while the minimum duration and the
 * rewind before an interval are given in seconds. The two switches copy booleans directly. The
 * switches are seeded from PlayerSettings before the XML is inflated, and the listener runs only
 * between onResume and onPause. After each handled key, all three duration summaries are rebuilt
 * from PlayerSettings.
 */
package eu.eltator.ab.player.app.ui.settings.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import eu.eltator.ab.player.R;

import player.lib.core.base.data.settings.PlayerSettings;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class BookmarkSettingsFragment extends PreferenceFragmentCompat {
    static {
        new Companion(null);
    }

    private HashMap viewCache;
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
            PlayerSettings playerSettings;
            boolean enabled;
            String settingKey;
            // A null key or an unlisted key is ignored; only a matched case reaches the summary
            // refresh.
            if (str != null) {
                switch (str) {
                    case "gui_bm_max_duration": {
                        playerSettings = PlayerSettings.INSTANCE;
                        String string = sharedPreferences.getString(str, null);
                        // The maximum is entered in minutes; empty or non-numeric text is stored
                        // as null.
                        playerSettings.putLong("voice_memo_or_interval_max_duration", string != null ? BookmarkSettingsFragment.parseMinutesValue(BookmarkSettingsFragment.this, string) : null);
                        break;
                    }
                    case "gui_bm_min_duration": {
                        playerSettings = PlayerSettings.INSTANCE;
                        String string2 = sharedPreferences.getString(str, null);
                        // The minimum is entered in seconds, unlike the maximum, and is converted
                        // with the same rounding as the rewind value.
                        playerSettings.putLong("voice_memo_or_interval_min_duration", string2 != null ? BookmarkSettingsFragment.parseSecondsValue(BookmarkSettingsFragment.this, string2) : null);
                        break;
                    }
                    case "gui_use_bt_mic":
                        playerSettings = PlayerSettings.INSTANCE;
                        // Defaults to false if the key holds no value yet.
                        enabled = sharedPreferences.getBoolean(str, false);
                        settingKey = "use_bt_mic_if_possible";
                        playerSettings.putBoolean(settingKey, enabled);
                        break;
                    case "gui_bm_rewind_before_interval": {
                        playerSettings = PlayerSettings.INSTANCE;
                        String string3 = sharedPreferences.getString(str, null);
                        playerSettings.putLong("rewind_before_interval", string3 != null ? BookmarkSettingsFragment.parseSecondsValue(BookmarkSettingsFragment.this, string3) : null);
                        break;
                    }
                    case "gui_resume_playing_after_vm":
                        playerSettings = PlayerSettings.INSTANCE;
                        // Defaults to true when unset, unlike the microphone switch.
                        enabled = sharedPreferences.getBoolean(str, true);
                        settingKey = "voice_memo_resume_playing";
                        playerSettings.putBoolean(settingKey, enabled);
                        break;
                    default:
                        return;
                }
                // Refreshes all three summaries, even after a switch change that affects none of
                // them.
                BookmarkSettingsFragment.refreshSummaries(BookmarkSettingsFragment.this);
            }
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Long parseMinutesValue(BookmarkSettingsFragment bookmarkSettingsFragment, String str) {
        return bookmarkSettingsFragment.parseMinutesToMillis(str);
    }

    public static final Long parseSecondsValue(BookmarkSettingsFragment bookmarkSettingsFragment, String str) {
        return bookmarkSettingsFragment.parseSecondsToMillis(str);
    }

    public static final void refreshSummaries(BookmarkSettingsFragment bookmarkSettingsFragment) {
        bookmarkSettingsFragment.updateSummaries();
    }

    private final Long parseMinutesToMillis(String value) {
        Float number = StringsKt.toFloatOrNull(value);
        if (number != null) {
            // Converts minutes to milliseconds, so "1.5" gives 1.5 × 60000 = 90000 and "0.1" gives
            // 6000 after rounding. Unparsable text gives null.
            return Long.valueOf(MathKt.roundToLong(number.floatValue() * 60000));
        }
        return null;
    }

    private final String formatMinutes(long milliseconds) {
        // Reverses the minute parsing without rounding: 90000 ms becomes 1500 after dividing by
        // 60, then "1.5 min" after dividing by 1000.
        return (((float) milliseconds) / 60.0f) / 1000.0f + " min";
    }

    private final String formatSeconds(long milliseconds) {
        return (((float) milliseconds) / 1000.0f) + " s";
    }

    /**
     * Uses the same rounding as the minute version with a factor of 1000, so "0.5" gives 500.
     */
    private final Long parseSecondsToMillis(String value) {
        Float number = StringsKt.toFloatOrNull(value);
        if (number != null) {
            return Long.valueOf(MathKt.roundToLong(number.floatValue() * 1000));
        }
        return null;
    }

    /**
     * Summaries read the values stored in PlayerSettings rather than the field text, so they show
     * what was saved after conversion. A preference missing from the screen is skipped.
     */
    private final void updateSummaries() {
        EditTextPreference rewindPreference = (EditTextPreference) findPreference("gui_bm_rewind_before_interval");
        if (rewindPreference != null) {
            rewindPreference.setSummary(formatSeconds(PlayerSettings.INSTANCE.getRewindBeforeInterval()));
        }
        EditTextPreference minDurationPreference = (EditTextPreference) findPreference("gui_bm_min_duration");
        if (minDurationPreference != null) {
            minDurationPreference.setSummary(formatSeconds(PlayerSettings.INSTANCE.getMinMemoDuration()));
        }
        EditTextPreference maxDurationPreference = (EditTextPreference) findPreference("gui_bm_max_duration");
        if (maxDurationPreference != null) {
            maxDurationPreference.setSummary(formatMinutes(PlayerSettings.INSTANCE.getMaxMemoDuration()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PreferenceManager mPreferenceManager = getPreferenceManager();
        mPreferenceManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceManager mPreferenceManager = getPreferenceManager();
        mPreferenceManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        PreferenceManager mPreferenceManager = getPreferenceManager();
        // Only the two switches are seeded from PlayerSettings. The text fields keep whatever the
        // shared preferences already hold, while their summaries come from PlayerSettings.
        mPreferenceManager.getSharedPreferences().edit().putBoolean("gui_use_bt_mic", PlayerSettings.INSTANCE.getBoolean("use_bt_mic_if_possible")).putBoolean("gui_resume_playing_after_vm", PlayerSettings.INSTANCE.getBoolean("voice_memo_resume_playing")).apply();
        setPreferencesFromResource(R.xml.settings_bookmark, str);
        updateSummaries();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
