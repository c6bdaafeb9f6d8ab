/*
 * Gives the string ids of three settings screens short names from R.string: the media keys screen,
 * the licences screen and the rows' time units. Most constants drop the settings_ prefix of their
 * resource. Two titles reorder their words, and the unit ids have no prefix at all. The constants
 * are sorted by name, so entries of one screen sit interleaved with the others.
 */
package resourceids;

import eu.eltator.ab.player.R;

/**
 * The texts of the settings rows' units, the Licences and the Media keys screens.
 */
public final class Strings {
    /**
     * Media key action labels come in pairs. For the interval and the voice recording, one label
     * covers start and end and the other covers cancel. The rewind pair covers the big and small
     * steps.
     */
    public static final int action_interval_cancel = R.string.settings_action_interval_cancel;
    public static final int action_interval_start_end = R.string.settings_action_interval_start_end;
    public static final int action_rew_big = R.string.settings_action_rew_big;
    public static final int action_rew_small = R.string.settings_action_rew_small;
    public static final int action_voice_recording_cancel = R.string.settings_action_voice_recording_cancel;
    public static final int action_voice_recording_start_end = R.string.settings_action_voice_recording_start_end;
    /**
     * Each library entry is a name plus either a licence URL (android, kotlin) or a summary,
     * licence text and licence detail (blurry, koin, seismic).
     */
    public static final int android_license_url = R.string.settings_android_license_url;
    public static final int android_name = R.string.settings_android_name;
    public static final int blurry_license_detail = R.string.settings_blurry_license_detail;
    public static final int blurry_license_text = R.string.settings_blurry_license_text;
    public static final int blurry_name = R.string.settings_blurry_name;
    public static final int blurry_summary = R.string.settings_blurry_summary;
    public static final int dialog_ok = R.string.settings_dialog_ok;
    /**
     * This is the message for a link that no installed app can open.
     */
    public static final int error_no_app_for_link = R.string.settings_error_no_app_for_link;
    public static final int info_text = R.string.settings_info_text;
    public static final int info_title = R.string.settings_info_title;
    public static final int key_next = R.string.settings_key_next;
    public static final int key_previous = R.string.settings_key_previous;
    public static final int koin_license_detail = R.string.settings_koin_license_detail;
    public static final int koin_license_text = R.string.settings_koin_license_text;
    public static final int koin_name = R.string.settings_koin_name;
    public static final int koin_summary = R.string.settings_koin_summary;
    public static final int kotlin_license_url = R.string.settings_kotlin_license_url;
    public static final int kotlin_name = R.string.settings_kotlin_name;
    /**
     * These two titles move the word settings to the end. Their resources are
     * settings_license_title and settings_media_keys_title, so the constant name does not match
     * the resource name here.
     */
    public static final int license_settings_title = R.string.settings_license_title;
    public static final int media_keys_settings_title = R.string.settings_media_keys_title;
    public static final int override_on = R.string.settings_override_on;
    public static final int override_on_summary = R.string.settings_override_on_summary;
    public static final int privacy_policy = R.string.settings_privacy_policy;
    public static final int privacy_policy_url = R.string.settings_privacy_policy_url;
    /**
     * The revert dialog's title and text go with the revert_to_default row below.
     */
    public static final int revert_dialog_text = R.string.settings_revert_dialog_text;
    public static final int revert_dialog_title = R.string.settings_revert_dialog_title;
    public static final int revert_to_default = R.string.settings_revert_to_default;
    /**
     * Section headers for the info, libraries, override, platform and privacy groups, and for the
     * while-paused and while-playing key sets.
     */
    public static final int section_info = R.string.settings_section_info;
    public static final int section_libraries = R.string.settings_section_libraries;
    public static final int section_override = R.string.settings_section_override;
    public static final int section_platform = R.string.settings_section_platform;
    public static final int section_privacy = R.string.settings_section_privacy;
    public static final int section_while_paused = R.string.settings_section_while_paused;
    public static final int section_while_playing = R.string.settings_section_while_playing;
    public static final int seismic_license_detail = R.string.settings_seismic_license_detail;
    public static final int seismic_license_text = R.string.settings_seismic_license_text;
    public static final int seismic_name = R.string.settings_seismic_name;
    public static final int seismic_summary = R.string.settings_seismic_summary;
    /**
     * The unit resources have no settings_ prefix, so these constant names match them exactly.
     */
    public static final int unit_hours = R.string.unit_hours;
    public static final int unit_minutes = R.string.unit_minutes;
    public static final int unit_seconds = R.string.unit_seconds;

    /**
     * A private constructor keeps this a holder of static ids only.
     */
    private Strings() {
    }
}
