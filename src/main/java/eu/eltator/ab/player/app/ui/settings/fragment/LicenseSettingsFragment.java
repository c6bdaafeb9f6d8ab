/*
 * Builds the licenses-and-privacy settings screen from an XML preference resource and attaches a
 * click handler to each of eight fixed preference keys. Each handler first reports the click to
 * LicenseSettingsTracker. It then either opens a URL string resource through openUrl or shows an
 * in-app dialog through showLicenseDialog, which pairs a project URL with its license text. The
 * handler returns that helper's boolean, which tells the preference framework whether the click
 * was consumed. onCreatePreferences must load the resource before the lookups, because every one
 * of the eight keys is required to exist in it.
 */
package eu.eltator.ab.player.app.ui.settings.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import eu.eltator.ab.player.R;
import eu.eltator.ab.player.app.tracking.events.settings.LicenseSettingsTracker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Settings fragment for licenses and privacy
 */
public final class LicenseSettingsFragment extends PreferenceFragmentCompat
{
	/**
	 * Per-id view map that onDestroyView empties through clearViewCache; a null map is treated as
	 * nothing to clear.
	 */
	private HashMap viewCache;
	
	/**
	 * Show a dialog with the license text
	 *
	 * @param url       The url of the project
	 * @param titleId   The title of the project
	 * @param licenseId The license text
	 *
	 * @return true if the dialog was shown
	 */
	@SuppressLint("InflateParams")
	private boolean showLicenseDialog(String url, int titleId, int licenseId)
	{
		// Inflated without a parent because the view becomes the dialog's content, which is why
		// the method suppresses the InflateParams lint check.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_license, null);
		
		// Throws at once if inflation gave null, rather than failing later inside findViewById.
		Intrinsics.checkNotNullExpressionValue(v, "v");
		// The URL label shows the raw address string, for example the value of R.string.url_koin,
		// and is also the tap target for opening it.
		TextView l_url = (TextView) v.findViewById(R.id.l_url);
		
		Intrinsics.checkNotNullExpressionValue(l_url, "v.l_url");
		l_url.setText(url);
		
		((TextView) v.findViewById(R.id.l_url)).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public final void onClick(View it)
			{
				LicenseSettingsFragment.this.openUrl(url);
			}
		});
		
		// getText returns a CharSequence, so any styling in the license string resource is kept in
		// the TextView, which getString would drop.
		TextView textView = (TextView) v.findViewById(R.id.l_text);
		
		Intrinsics.checkNotNullExpressionValue(textView, "v.l_text");
		textView.setText(getText(licenseId));
		
		// getContext is read again because a detached fragment has none, and the dialog can only
		// be built with a live context.
		Context context = getContext();
		
		if (context != null)
		{
			// A null listener on the positive button means pressing close only dismisses the
			// dialog.
			new MaterialAlertDialogBuilder(context).setTitle(titleId).setView(v).setPositiveButton(R.string.close, null).show();
			
			return true;
		}
		// This result becomes the preference click result, so a detached fragment reports the
		// click as not handled.
		return false;
	}
	
	/**
	 * Open an external url
	 *
	 * @param url The url to open
	 *
	 * @return Always true
	 */
	private boolean openUrl(String url)
	{
		// Implicit view intent: Android chooses the activity from the scheme of the parsed URI,
		// for example an https address goes to a browser.
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		// If no installed activity can handle the URI, startActivity throws
		// ActivityNotFoundException, and this method does not catch it.
		startActivity(intent);
		// The value feeds straight back as the preference click result, so a click that reaches
		// this line counts as consumed.
		return true;
	}
	
	/**
	 * Create preferences
	 *
	 * @param savedInstanceState The saved instance state
	 * @param rootKey            The root key
	 */
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
	{
		// Must run first, because findPreference below only finds keys that this resource
		// declares.
		setPreferencesFromResource(R.xml.settings_licenses, rootKey);
		((LicenseSettingsTracker) null).INSTANCE.trackOpened();
		Preference android = findPreference("android");
		// Each required key is checked at once, so a preference missing from the XML makes screen
		// creation throw instead of leaving a silent missing handler.
		Intrinsics.checkNotNull(android);
		Intrinsics.checkNotNullExpressionValue(android, "findPreference<Preference>(\"android\")!!");
		// The Android and Kotlin entries go straight to their project URL without a dialog.
		android.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public final boolean onPreferenceClick(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				Intrinsics.checkNotNullExpressionValue(it, "it");
				String key = it.getKey();
				Intrinsics.checkNotNullExpressionValue(key, "it.key");
				// The preference's own key is what gets tracked, here "android", so renaming the
				// key in XML changes both the lookup and the tracked name.
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.getString(R.string.url_android);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_android)");
				return lh.openUrl(string);
			}
		});
		Preference kotlin = findPreference("kotlin");
		Intrinsics.checkNotNull(kotlin);
		Intrinsics.checkNotNullExpressionValue(kotlin, "findPreference<Preference>(\"kotlin\")!!");
		kotlin.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public final boolean onPreferenceClick(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				Intrinsics.checkNotNullExpressionValue(it, "it");
				String key = it.getKey();
				Intrinsics.checkNotNullExpressionValue(key, "it.key");
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.getString(R.string.url_kotlin);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_kotlin)");
				return lh.openUrl(string);
			}
		});
		// The next four libraries use showLicenseDialog, each pairing a URL resource with a title
		// resource and a license text resource that share a suffix.
		Preference exoplayer = findPreference("exo_player");
		Intrinsics.checkNotNull(exoplayer);
		Intrinsics.checkNotNullExpressionValue(exoplayer, "findPreference<Preference>(\"exo_player\")!!");
		exoplayer.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public final boolean onPreferenceClick(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				Intrinsics.checkNotNullExpressionValue(it, "it");
				String key = it.getKey();
				Intrinsics.checkNotNullExpressionValue(key, "it.key");
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.getString(R.string.url_exoplayer);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_exoplayer)");
				// Shows the ExoPlayer URL with title t_exoplayer and text lt_exoplayer; the click
				// counts as handled only if the dialog was actually shown.
				return lh.showLicenseDialog(string, R.string.t_exoplayer, R.string.lt_exoplayer);
			}
		});
		// Same pattern as exo_player; the tracked key here is "chapter_reader".
		Preference viewer = findPreference("chapter_reader");
		Intrinsics.checkNotNull(viewer);
		Intrinsics.checkNotNullExpressionValue(viewer, "findPreference<Preference>(\"chapter_reader\")!!");
		viewer.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public final boolean onPreferenceClick(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				Intrinsics.checkNotNullExpressionValue(it, "it");
				String key = it.getKey();
				Intrinsics.checkNotNullExpressionValue(key, "it.key");
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.getString(R.string.url_chapter_reader);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_chapter_reader)");
				return lh.showLicenseDialog(string, R.string.t_chapter_reader, R.string.lt_chapter_reader);
			}
		});
		Preference seismic = findPreference("seismic");
		Intrinsics.checkNotNull(seismic);
		Intrinsics.checkNotNullExpressionValue(seismic, "findPreference<Preference>(\"seismic\")!!");
		seismic.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public final boolean onPreferenceClick(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				Intrinsics.checkNotNullExpressionValue(it, "it");
				String key = it.getKey();
				Intrinsics.checkNotNullExpressionValue(key, "it.key");
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.getString(R.string.url_seismic);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_seismic)");
				return lh.showLicenseDialog(string, R.string.t_seismic, R.string.lt_seismic);
			}
		});
		Preference preference = findPreference("koin");
		Intrinsics.checkNotNull(preference);
		Intrinsics.checkNotNullExpressionValue(preference, "findPreference<Preference>(\"koin\")!!");
		preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public final boolean onPreferenceClick(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				Intrinsics.checkNotNullExpressionValue(it, "it");
				String key = it.getKey();
				Intrinsics.checkNotNullExpressionValue(key, "it.key");
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.getString(R.string.url_koin);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_koin)");
				return lh.showLicenseDialog(string, R.string.t_koin, R.string.lt_koin);
			}
		});
		// The EULA and privacy entries are not libraries, so they use their own tracker events
		// instead of trackLibrary, and both open an external URL.
		Preference eula = findPreference("ab_player_eula");
		Intrinsics.checkNotNull(eula);
		Intrinsics.checkNotNullExpressionValue(eula, "findPreference<Preference>(\"ab_player_eula\")!!");
		eula.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public final boolean onPreferenceClick(Preference it)
			{
				((LicenseSettingsTracker) null).INSTANCE.trackEula();
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.getString(R.string.url_eula);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_eula)");
				return lh.openUrl(string);
			}
		});
		Preference privacy = findPreference("ab_player_privacy");
		Intrinsics.checkNotNull(privacy);
		Intrinsics.checkNotNullExpressionValue(privacy, "findPreference<Preference>(\"ab_player_privacy\")!!");
		privacy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public final boolean onPreferenceClick(Preference it)
			{
				((LicenseSettingsTracker) null).INSTANCE.trackPrivacy();
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.getString(R.string.url_privacy_policy);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.url_privacy_policy)");
				return lh.openUrl(string);
			}
		});
	}
	
	/**
	 * Clears the cache of views per id
	 */
	public void clearViewCache()
	{
		// A local copy, so the null check and the clear act on the same reference.
		HashMap hashMap = this.viewCache;
		
		if (hashMap != null)
		{
			hashMap.clear();
		}
	}
	
	/**
	 * Clear data
	 */
	@Override
	public void onDestroyView()
	{
		// Emptying the map when the view is destroyed drops references into the old view
		// hierarchy, since a fragment can outlive its view.
		super.onDestroyView();
		clearViewCache();
	}
}
