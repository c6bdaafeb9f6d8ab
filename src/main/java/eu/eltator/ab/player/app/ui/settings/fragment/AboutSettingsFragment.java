/*
 * Shows the about screen from the settings_about resource and wires three entries to outgoing
 * intents. These share the app link as plain text, open the FAQ address in a viewer, and compose
 * mail to the developer. Each click is reported to the analytics tracker before its intent is
 * started. The public static helpers let the anonymous click listeners reach the private intent
 * builders. Each listener returns its builder's result as the handled flag.
 */
package eu.eltator.ab.player.app.ui.settings.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import eu.eltator.ab.player.R;
import eu.eltator.ab.player.app.core.analytics.Analytics;

import java.util.HashMap;

public final class AboutSettingsFragment extends PreferenceFragmentCompat {
    private HashMap viewCache;

    /**
     * Static bridge for the click listeners below; each of the three forwards to the matching
     * private method.
     */
    public static final boolean contactDeveloper(AboutSettingsFragment $this) {
        return $this.sendDeveloperMail();
    }

    public static final boolean openFaqUrl(AboutSettingsFragment $this, String str) {
        return $this.openUrl(str);
    }

    public static final boolean shareApp(AboutSettingsFragment $this) {
        return $this.shareAppLink();
    }

    private final boolean sendDeveloperMail() {
        try {
            // SENDTO with a bare mailto URI narrows the choice to mail apps, while the recipient
            // and subject travel as extras.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{getString(R.string.ab_player_dev_mail)});
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.msg_to_dev));
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(getActivity(), getString(R.string.no_mail_app_configured), 1).show();
            return false;
        }
    }

    private final boolean openUrl(String url) {
        Intent mShareIntent = new Intent("android.intent.action.VIEW");
        mShareIntent.setData(Uri.parse(url));
        startActivity(mShareIntent);
        return true;
    }

    private final boolean shareAppLink() {
        Uri link = Uri.parse(getString(R.string.url_ab_player));
        // ACTION_SEND with text/plain carries the link as text, so any app that accepts shared
        // text can receive it.
        Intent mShareIntent = new Intent("android.intent.action.SEND");
        mShareIntent.setType("text/plain");
        mShareIntent.putExtra("android.intent.extra.TEXT", link.toString());
        startActivity(mShareIntent);
        return true;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(R.xml.settings_about, str);
        // Each lookup is null-checked, so a key that is absent from the XML only leaves that entry
        // without a summary or listener.
        Preference versionPreference = findPreference("s_version");
        if (versionPreference != null) {
            versionPreference.setSummary("1.2.3-beta02");
        }
        Preference sharePreference = findPreference("s_share");
        if (sharePreference != null) {
            sharePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {
                    Analytics.tracker.trackShare();
                    return AboutSettingsFragment.shareApp(AboutSettingsFragment.this);
                }
            });
        }
        Preference faqPreference = findPreference("s_faq");
        if (faqPreference != null) {
            faqPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {
                    Analytics.tracker.trackFaq();
                    AboutSettingsFragment aboutSettingsFragment = AboutSettingsFragment.this;
                    // The FAQ address comes from a string resource and is opened as a VIEW intent.
                    String string = aboutSettingsFragment.getString(R.string.url_ab_player_faq);
                    return AboutSettingsFragment.openFaqUrl(aboutSettingsFragment, string);
                }
            });
        }
        Preference contactPreference = findPreference("s_contact");
        if (contactPreference != null) {
            contactPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {
                    Analytics.tracker.trackContact();
                    return AboutSettingsFragment.contactDeveloper(AboutSettingsFragment.this);
                }
            });
        }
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
