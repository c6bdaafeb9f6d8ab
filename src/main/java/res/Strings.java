/*
 * Holds the string ids of the About, Audiobooks and Bookmarks settings screens in one place. Each
 * field is its resource name without the settings_ prefix, in camel case, and the fields are
 * sorted alphabetically, so the entries of different screens are mixed together.
 */
package res;

import eu.eltator.ab.player.R;

/**
 * The texts of the About, Audiobooks and Bookmarks settings screens (ui_settings fragments).
 */
public final class Strings {
    /**
     * The About title and app link come first in alphabetical order.
     */
    public static final int aboutTitle = R.string.settings_about_title;
    public static final int appLink = R.string.settings_app_link;
    public static final int audiobookTitle = R.string.settings_audiobook_title;
    public static final int bookmarksTitle = R.string.settings_bookmarks_title;
    /**
     * The Bluetooth microphone section title belongs with the useBtMic title and summary further
     * down.
     */
    public static final int btMicSection = R.string.settings_bt_mic_section;
    /**
     * The three chapter visibility labels come with chapterVisibilityTitle, the title of that
     * setting.
     */
    public static final int chapterVisibilityHidden = R.string.settings_chapter_visibility_hidden;
    public static final int chapterVisibilityOnTimeline = R.string.settings_chapter_visibility_on_timeline;
    public static final int chapterVisibilityTitle = R.string.settings_chapter_visibility_title;
    public static final int chapterVisibilityVisible = R.string.settings_chapter_visibility_visible;
    public static final int chaptersSection = R.string.settings_chapters_section;
    /**
     * The developer email address and subject are separate ids from the mail entry's title and
     * summary.
     */
    public static final int developerEmail = R.string.settings_developer_email;
    public static final int developerEmailSubject = R.string.settings_developer_email_subject;
    /**
     * Licences, mail developer and share app each have a title and summary pair.
     */
    public static final int licencesSummary = R.string.settings_licences_summary;
    public static final int licencesTitle = R.string.settings_licences_title;
    public static final int mailDeveloperSummary = R.string.settings_mail_developer_summary;
    public static final int mailDeveloperTitle = R.string.settings_mail_developer_title;
    /**
     * The maximum and minimum duration titles form a pair and have no summary ids.
     */
    public static final int maxDurationTitle = R.string.settings_max_duration_title;
    public static final int minDurationTitle = R.string.settings_min_duration_title;
    public static final int noEmailAppFound = R.string.settings_no_email_app_found;
    public static final int playbackSection = R.string.settings_playback_section;
    /**
     * The resume section covers resumeAfterVm, which has a title and summary, and
     * rewindBeforePlay, which has only a title.
     */
    public static final int resumeAfterVmSummary = R.string.settings_resume_after_vm_summary;
    public static final int resumeAfterVmTitle = R.string.settings_resume_after_vm_title;
    public static final int resumeSection = R.string.settings_resume_section;
    public static final int rewindBeforePlayTitle = R.string.settings_rewind_before_play_title;
    public static final int shareAppSummary = R.string.settings_share_app_summary;
    public static final int shareAppTitle = R.string.settings_share_app_title;
    public static final int useBtMicSummary = R.string.settings_use_bt_mic_summary;
    public static final int useBtMicTitle = R.string.settings_use_bt_mic_title;
    /**
     * versionTitle has no summary id here.
     */
    public static final int versionTitle = R.string.settings_version_title;

    /**
     * The private constructor keeps the holder from being created, so only the static ids are
     * read.
     */
    private Strings() {
    }
}
