/*
 * Shows a settings list of the privacy policy, the platform (Android and Kotlin) and three
 * libraries, and reacts when an entry is tapped. initViews reports the screen to LicenseViewModel
 * and submits a fixed item list. The listener built in the constructor matches the tapped item's
 * key, reports the click to the same view model, then either opens a URL with a VIEW intent or
 * shows a dialog with that library's license text. The view model is resolved lazily through
 * LicenseSettingsFragmentInject, so Koin is first queried on the first getViewModel call.
 */
package eu.eltator.ab.player.ui_settings.ui.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.Toast;

import resourceids.Strings;

import binding.PairTextBinding;
import binding.TextViewBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.settings.ui.SettingsAdapter;

import app.settings5.BasePreferenceFragment;

import app.viewmodel.LicenseViewModel;

public final class LicenseSettingsFragment extends BasePreferenceFragment {

    /**
     * Holds no state; it exists only as the class's single companion instance.
     */
    public static final Companion INSTANCE = new Companion(null);

    /**
     * SYNCHRONIZED lazy runs the inject supplier at most once per fragment instance, even if
     * several threads read it first at the same time, and then caches the LicenseViewModel.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LicenseSettingsFragmentInject(this, null, null));

    /**
     * Despite its name, this holds a string resource, and getTitleResId returns it as the screen
     * title.
     */
    private final int layoutId = Strings.license_settings_title;

    /**
     * Each call after the first returns the cached instance. The first call triggers the Koin
     * lookup in LicenseSettingsFragmentInject.
     */
    private final LicenseViewModel getViewModel() {
        return (LicenseViewModel) this.viewModel.getValue();
    }

    /**
     * Returns true when an activity accepted the VIEW intent for the parsed address. It returns
     * false, after a toast, when no installed app can handle it.
     */
    private final boolean startViewIntent(String address) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(address));
        boolean success = true;
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // A duration of 1 is Toast.LENGTH_LONG. getActivity() may be null if the fragment is
            // detached.
            Toast.makeText(getActivity(), getString(Strings.error_no_app_for_link), 1).show();
            success = false;
        }
        return success;
    }

    /**
     * body_text fills the custom title view, title_text fills the first line of the body view, and
     * body fills the second line. License callers pass the library name, the license text resource
     * and the detail string, in that order.
     */
    private final void showDialog(String body, int body_text, int title_text) {
        // Both bindings are inflated with no parent, because the dialog builder attaches their
        // roots itself.
        TextViewBinding textviewBinding = TextViewBinding.inflate(LayoutInflater.from(getContext()), null, false);
        Intrinsics.checkNotNullExpressionValue(textviewBinding, "inflate(...)");
        PairTextBinding pairtextBinding = PairTextBinding.inflate(LayoutInflater.from(getContext()), null, false);
        Intrinsics.checkNotNullExpressionValue(pairtextBinding, "inflate(...)");
        textviewBinding.textView.setText(body_text);
        pairtextBinding.secondText.setText(body);
        pairtextBinding.firstText.setText(getText(title_text));
        // The positive button has no listener, so tapping OK only dismisses the dialog.
        new MaterialAlertDialogBuilder(requireContext()).setCustomTitle(textviewBinding.getRoot()).setView(pairtextBinding.getRoot()).setPositiveButton(Strings.dialog_ok, null).show();
    }

    /**
     * Assigned once in the constructor and handed to the base class through getPreferenceListener.
     */
    private final SettingsAdapter.Listener preferenceListener;

    @Override // app.settings5.BasePreferenceFragment
    protected SettingsAdapter.Listener getPreferenceListener() {
        return this.preferenceListener;
    }

    @Override // app.settings5.BasePreferenceFragment
    protected int getTitleResId() {
        return this.layoutId;
    }

    @Override // app.settings5.BasePreferenceFragment
    public void initViews() {
        // The view model is told that the screen was shown before the items are submitted, so this
        // runs on every initViews call.
        getViewModel().onScreenShown();
        // Each CustomActionItem key must match a case in the listener's switch. Privacy, Android
        // and Kotlin entries show their URL as the summary and open it. Koin, Seismic and Blurry
        // entries show a summary string and open a dialog.
        submitItems(CollectionsKt.listOf(new SettingsAdapter.Item[]{new SettingsAdapter.Item.SectionNameItem(Strings.section_privacy),
                new SettingsAdapter.Item.CustomActionItem("PREF_KEY_PRIVACY_POLICY", Strings.privacy_policy, getString(Strings.privacy_policy_url), null, 8, null), new SettingsAdapter.Item.SectionNameItem(Strings.section_platform),
                new SettingsAdapter.Item.CustomActionItem("PREF_KEY_ANDROID", Strings.android_name, getString(Strings.android_license_url), null, 8, null),
                new SettingsAdapter.Item.CustomActionItem("PREF_KEY_KOTLIN", Strings.kotlin_name, getString(Strings.kotlin_license_url), null, 8, null), new SettingsAdapter.Item.SectionNameItem(Strings.section_libraries),
                new SettingsAdapter.Item.CustomActionItem("PREF_KEY_KOIN", Strings.koin_name, getString(Strings.koin_summary), null, 8, null),
                new SettingsAdapter.Item.CustomActionItem("PREF_KEY_SEISMIC", Strings.seismic_name, getString(Strings.seismic_summary), null, 8, null),
                new SettingsAdapter.Item.CustomActionItem("PREF_KEY_BLURRY", Strings.blurry_name, getString(Strings.blurry_summary), null, 8, null)}));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructormarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * The listener is an anonymous inner class that captures this fragment. It reaches private
     * members only through the static forwarding methods below.
     */
    public LicenseSettingsFragment() {
        this.preferenceListener = new SettingsAdapter.Listener() {
            @Override // app.settings.ui.SettingsAdapter.Listener
            public void onAction(String key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // A key matching none of the six cases falls through the switch, and the tap is
                // ignored.
                switch (key) {
                    case "PREF_KEY_BLURRY":
                        // Each library case reports its lowercase name to the view model before
                        // showing the dialog, so the report is made even if the dialog fails.
                        LicenseSettingsFragment.viewModelOf(LicenseSettingsFragment.this).onLicenseClicked("blurry");
                        LicenseSettingsFragment licenseSettingsFragment = LicenseSettingsFragment.this;
                        String string = licenseSettingsFragment.getString(Strings.blurry_license_detail);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        showLicense(licenseSettingsFragment, string, Strings.blurry_name, Strings.blurry_license_text);
                        break;
                    case "PREF_KEY_ANDROID":
                        // Android and Kotlin open the same URL resource that initViews showed as
                        // the item's summary.
                        LicenseSettingsFragment.viewModelOf(LicenseSettingsFragment.this).onLicenseClicked("android");
                        LicenseSettingsFragment licenseSettingsFragment2 = LicenseSettingsFragment.this;
                        String string2 = licenseSettingsFragment2.getString(Strings.android_license_url);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        LicenseSettingsFragment.openLink(licenseSettingsFragment2, string2);
                        break;
                    case "PREF_KEY_PRIVACY_POLICY":
                        // The privacy policy uses its own view model callback rather than
                        // onLicenseClicked.
                        LicenseSettingsFragment.viewModelOf(LicenseSettingsFragment.this).onPrivacyPolicyClicked();
                        LicenseSettingsFragment licenseSettingsFragment3 = LicenseSettingsFragment.this;
                        openLink(licenseSettingsFragment3, licenseSettingsFragment3.getString(Strings.privacy_policy_url));
                        break;
                    case "PREF_KEY_KOTLIN":
                        LicenseSettingsFragment.viewModelOf(LicenseSettingsFragment.this).onLicenseClicked("kotlin");
                        LicenseSettingsFragment licenseSettingsFragment4 = LicenseSettingsFragment.this;
                        String string3 = licenseSettingsFragment4.getString(Strings.kotlin_license_url);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        LicenseSettingsFragment.openLink(licenseSettingsFragment4, string3);
                        break;
                    case "PREF_KEY_KOIN":
                        LicenseSettingsFragment.viewModelOf(LicenseSettingsFragment.this).onLicenseClicked("koin");
                        LicenseSettingsFragment licenseSettingsFragment5 = LicenseSettingsFragment.this;
                        String string4 = licenseSettingsFragment5.getString(Strings.koin_license_detail);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        showLicense(licenseSettingsFragment5, string4, Strings.koin_name, Strings.koin_license_text);
                        break;
                    case "PREF_KEY_SEISMIC":
                        LicenseSettingsFragment.viewModelOf(LicenseSettingsFragment.this).onLicenseClicked("seismic");
                        LicenseSettingsFragment licenseSettingsFragment6 = LicenseSettingsFragment.this;
                        String string5 = licenseSettingsFragment6.getString(Strings.seismic_license_detail);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                        showLicense(licenseSettingsFragment6, string5, Strings.seismic_name, Strings.seismic_license_text);
                        break;
                }
            }
        };
    }

    /**
     * Forwards to the private getter so the anonymous listener can reach the lazily resolved view
     * model.
     */
    public static final LicenseViewModel viewModelOf(LicenseSettingsFragment licenseSettingsFragment) {
        return licenseSettingsFragment.getViewModel();
    }

    /**
     * The argument order is passed through unchanged to showDialog.
     */
    public static final void showLicense(LicenseSettingsFragment licenseSettingsFragment, String body, int body_text, int title_text) {
        licenseSettingsFragment.showDialog(body, body_text, title_text);
    }

    /**
     * Returns the result of startViewIntent.
     */
    public static final boolean openLink(LicenseSettingsFragment licenseSettingsFragment, String address) {
        return licenseSettingsFragment.startViewIntent(address);
    }
}
