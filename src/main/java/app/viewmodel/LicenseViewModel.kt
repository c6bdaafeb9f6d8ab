package app.viewmodel

import analytics.AnalyticsTracker

/** What the Licences screen reports, through the About screen's tracker (analytics/AboutEvents). */
class LicenseViewModel(private val tracker: AnalyticsTracker) {

    fun onScreenShown() = tracker.openLicenceList()

    fun onLicenseClicked(licence: String) = tracker.openLicence(licence)

    fun onPrivacyPolicyClicked() = tracker.openPrivacyPolicy()
}
