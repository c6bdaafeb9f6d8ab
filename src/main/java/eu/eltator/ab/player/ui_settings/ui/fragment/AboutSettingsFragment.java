/*
 * Builds the About settings screen from a fixed list of entries: version info, share link,
 * licences navigation and developer mail. initViews submits the list, and clicks come back through
 * the listener that createAdapterEntries returns, which dispatches by item key. The mail and share
 * actions first record an analytics event through the lazily injected tracker and then launch an
 * external intent. The licences entry navigates to a nested settings fragment instead.
 */
package eu.eltator.ab.player.ui_settings.ui.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import res.Strings;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsTracker;

import app.settings.ui.SettingsAdapter;

import app.settings5.BasePreferenceFragment;

public final class AboutSettingsFragment extends BasePreferenceFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        
        private Companion() {
        }
    }
    /**
     * Resolved through the Koin lookup on the first getPrefs call. Despite its name the value is
     * an AnalyticsTracker, and getPrefs casts it to that type.
     */
    private final Lazy prefs = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AboutSettingsFragment$special$$inlined$inject$default$1(this, null, null));
    private final int titleRes = Strings.aboutTitle;
    /**
     * The keys compared here must match the keys given to the items in initViews. A click with any
     * other key does nothing.
     */
    private final SettingsAdapter.Listener settingsListener = new SettingsAdapter.Listener() {
        @Override
        public void onActionClicked(String key) {
            if (Intrinsics.areEqual(key, "mailDev")) {
                mailDeveloper();
            } else if (Intrinsics.areEqual(key, "shareAppLink")) {
                shareAppLink();
            }
        }

        @Override
        public void onNavigationClicked(String key) {
            if (Intrinsics.areEqual(key, "licences")) {
                openLicences();
            }
        }
    };

    private final AnalyticsTracker getPrefs() {
        return (AnalyticsTracker) this.prefs.getValue();
    }

    // Returns false when no app can handle the mail intent.
    private final boolean mailDeveloper() {
        // Analytics is recorded before startActivity, so the event is counted even when no mail
        // app is found.
        boolean sent = true;
        try {
            getPrefs().trackMailDeveloper();
            Intent intent = new Intent("android.intent.action.SENDTO");
            // SENDTO with a bare mailto: URI offers only apps that handle mail. The recipient
            // array and subject travel as extras.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{getString(Strings.developerEmail)});
            intent.putExtra("android.intent.extra.SUBJECT", getString(Strings.developerEmailSubject));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no activity can take the intent, the user sees this toast and the fragment
            // keeps running.
            Toast.makeText(getActivity(), getString(Strings.noEmailAppFound), Toast.LENGTH_LONG).show();
            sent = false;
        }
        return sent;
    }

    private final void openLicences() {
        navigateTo(new LicenseSettingsFragment(), "licences");
    }

    private final void shareAppLink() {
        getPrefs().trackShareApp();
        Uri uri = Uri.parse(getString(Strings.appLink));
        Intent intent = new Intent("android.intent.action.SEND");
        // A plain-text SEND lets any app that accepts shared text receive the link.
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", uri.toString());
        startActivity(intent);
    }

    @Override 
    protected int getTitleResId() {
        return this.titleRes;
    }

    @Override 
    public void initViews() {
        // The version entry is a fixed string. The other three entries carry the keys that
        // settingsListener dispatches on.
        submitItems(CollectionsKt.listOf(new SettingsAdapter.Item.InfoItem(Integer.valueOf(Strings.versionTitle), "2.2.3-release"), new SettingsAdapter.Item.CustomActionItem("shareAppLink", Strings.shareAppTitle, getString(Strings.shareAppSummary), null, 8, null), new SettingsAdapter.Item.NavigationItem("licences", Strings.licencesTitle, Integer.valueOf(Strings.licencesSummary), null, 8, null), new SettingsAdapter.Item.CustomActionItem("mailDev", Strings.mailDeveloperTitle, getString(Strings.mailDeveloperSummary), null, 8, null)));
    }

    @Override 
    protected SettingsAdapter.Listener createAdapterEntries() {
        return this.settingsListener;
    }
}
