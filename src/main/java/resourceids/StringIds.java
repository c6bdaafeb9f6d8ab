/*
 * Gives the string ids of two settings screens short names, each copied from the generated
 * R.string table. The first five name the slot options and their screen's title. The rest cover
 * the playback screen's sections and rows: rewind steps, the sleep timer's beep and shake, and the
 * equalizer.
 */
package resourceids;

import eu.eltator.ab.player.R;

/**
 * The texts of the Playback and Add slots settings screens.
 */
public final class StringIds {
    /**
     * The slot constants are renamed in camelCase. The resource ids keep the settings_ prefix and
     * the _title suffix.
     */
    public static final int addFiveSlotsTitle = R.string.settings_add_five_slots_title;
    public static final int addOneSlotTitle = R.string.settings_add_one_slot_title;
    public static final int addSlotsTitle = R.string.settings_add_slots_title;
    public static final int addThreeSlotsTitle = R.string.settings_add_three_slots_title;
    public static final int unlimitedSlotsTitle = R.string.settings_unlimited_slots_title;
    /**
     * From here on, each constant is its resource name without the settings_ prefix. The one
     * exception is settings_playback_title, which keeps its full name.
     */
    public static final int beep_before_sleep = R.string.settings_beep_before_sleep;
    public static final int beep_before_sleep_time = R.string.settings_beep_before_sleep_time;
    public static final int big_step = R.string.settings_big_step;
    public static final int equalizer_not_supported = R.string.settings_equalizer_not_supported;
    public static final int equalizer_on = R.string.settings_equalizer_on;
    public static final int equalizer_on_summary = R.string.settings_equalizer_on_summary;
    public static final int equalizer_section = R.string.settings_equalizer_section;
    public static final int min_countdown_after_shake = R.string.settings_min_countdown_after_shake;
    public static final int rewind_section = R.string.settings_rewind_section;
    public static final int settings_playback_title = R.string.settings_playback_title;
    public static final int shake_detected = R.string.settings_shake_detected;
    public static final int shake_sensitivity = R.string.settings_shake_sensitivity;
    public static final int shake_to_postpone = R.string.settings_shake_to_postpone;
    public static final int sleep_timer_section = R.string.settings_sleep_timer_section;
    public static final int small_step = R.string.settings_small_step;

    /**
     * A private constructor keeps this a holder of static ids only.
     */
    private StringIds() {
    }
}
