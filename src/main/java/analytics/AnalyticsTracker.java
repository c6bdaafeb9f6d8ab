package analytics;

/**
 * Analytics of the About settings (AboutEvents). The About screen reports under the track*
 * names.
 */
public interface AnalyticsTracker {
    void contactDeveloper();

    void shareApp();

    void openLicence(String licence);

    void openLicenceList();

    void openPrivacyPolicy();

    default void trackMailDeveloper() {
        contactDeveloper();
    }

    default void trackShareApp() {
        shareApp();
    }
}
