/*
 * Reports the share dialog's send actions to ShareAnalytics under one bookmark's abId and bmId.
 */
package app.shareanalytics

import app.analytics.ShareAnalytics
import app.share.ShareBmAction

/** Reports what the share dialog sends, for one bookmark. */
class ShareAnalyticsTracker(
    private val analytics: ShareAnalytics,
    private val abId: String,
    private val bmId: String,
) {
    fun trackEvent(event: ShareBmAction) {
        // Only text, voice memo and interval sends are reported; every other action is ignored.
        when (event) {
            is ShareBmAction.ShareTextClick -> analytics.shareText(abId, bmId)
            ShareBmAction.VoiceClick -> analytics.shareVm(abId, bmId)
            ShareBmAction.AudioClick -> analytics.shareTi(abId, bmId)
            else -> {}
        }
    }
}
