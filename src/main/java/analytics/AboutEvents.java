/*
 * Logs taps on the about screen's entries as settings_about_ events with no parameters. The one
 * exception is openLicence, whose block records which licence was opened.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import analytics.AnalyticsTracker;

import tracking.LibraryAction;

public final class AboutEvents extends LibraryAction implements AnalyticsTracker {
    /**
     * Stores the licence string unchanged under "licence". openLicence passes its argument
     * straight through.
     */
    private static final Unit licenceAction(String licence, Bundle logActionWithParams) {
        logActionWithParams.putString("licence", licence);
        return Unit.INSTANCE;
    }

    @Override
    public void contactDeveloper() {
        LibraryAction.log$default(this, "settings_about_contact_dev", null, 2, null);
    }

    @Override
    public void shareApp() {
        LibraryAction.log$default(this, "settings_about_share_app", null, 2, null);
    }

    @Override
    public void openLicence(String licence) {
        log("settings_about_licence", bundle -> licenceAction(licence, bundle));
    }

    @Override
    public void openLicenceList() {
        LibraryAction.log$default(this, "settings_about_licence_list", null, 2, null);
    }

    @Override
    public void openPrivacyPolicy() {
        LibraryAction.log$default(this, "settings_about_privacy_policy", null, 2, null);
    }
}
