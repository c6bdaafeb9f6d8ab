/*
 * Maps the ids of the playback settings sheet and of an equalizer band row to plain int constants
 * that the binding code reads; the class holds only these constants and cannot be instantiated.
 */
package app.layout;

import eu.eltator.ab.player.R;

/**
 * The view ids of the playback settings sheet (PlayerSettingsBinding) and of an equalizer band's
 * row (SeekSettingsBinding).
 */
public final class ViewIds {
    /**
     * A constant's name does not follow the name of its id, so when a layout changes, find the
     * constant by the id on its right.
     */
    public static final int titleView = R.id.ps_background_gain_label;
    public static final int seekBar = R.id.ps_background_gain_seek_bar;
    public static final int scrollView = R.id.ps_bme_scroll_view;
    public static final int closeButton = R.id.ps_btn_back;
    public static final int cancelButton = R.id.ps_btn_reset;
    public static final int saveButton = R.id.ps_equalizer;
    public static final int sectionLayout = R.id.ps_equalizer_layout;
    public static final int sectionScrollView = R.id.ps_equalizer_scroll_view;
    public static final int sectionTitle = R.id.ps_notification_gain_label;
    public static final int sectionSeekBar = R.id.ps_notification_gain_seek_bar;
    public static final int rewindSeekBar = R.id.ps_pitch_seek_bar;
    public static final int valueLabel = R.id.ps_pitch_label;
    public static final int enableSwitch = R.id.ps_skip_silence_switch;
    public static final int labelView = R.id.ps_speed_label;
    public static final int rangeSeekBar = R.id.ps_speed_seek_bar;
    public static final int minLabel = R.id.ps_title;
    public static final int maxLabel = R.id.ps_volume_label;
    public static final int stepSeekBar = R.id.ps_volume_seek_bar;
    /**
     * These two ids come from the band row layout; the ones above belong to the sheet.
     */
    public static final int seekSettingsSeekBar = R.id.eq_band_seek_bar;
    public static final int seekSettingsValueLabel = R.id.eq_band_label;

    private ViewIds() {
    }
}
