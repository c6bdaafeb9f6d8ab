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
import androidx.preference.g_2;

import eu.eltator.ab.player.R;
import eu.eltator.ab.player.app.tracking.events.settings.LicenseSettingsTracker;

import f.a.a.c.s.b;

import java.util.HashMap;

import kotlin.u.c.k_2;

/**
 * Settings fragment for licenses and privacy
 */
public final class LicenseSettingsFragment extends g_2
{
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
		// The null parent is what the InflateParams suppression covers; the layout gets no parent
		// layout params.
		View v = LayoutInflater.from(t()).inflate(R.layout.dialog_license, null);
		
		k_2.d(v, "v");
		TextView l_url = (TextView) v.findViewById(R.id.l_url);
		
		k_2.d(l_url, "v.l_url");
		l_url.setText(url);
		
		((TextView) v.findViewById(R.id.l_url)).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public final void onClick(View it)
			{
				LicenseSettingsFragment.this.openUrl(url);
			}
		});
		
		TextView textView = (TextView) v.findViewById(R.id.l_text);
		
		k_2.d(textView, "v.l_text");
		// licenseId is a string resource id, and the full license text comes from that resource.
		textView.setText(Q(licenseId));
		
		Context context = t();
		
		// With no context, no dialog is built and false is returned instead of true.
		if (context != null)
		{
			new b(context).O(titleId).u(v).K(R.string.close, null).v();
			
			return true;
		}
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
		// Uri.parse does not validate, so a malformed url string still reaches the intent
		// unchanged.
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		A1(intent);
		// Returns true whatever the outcome, so callers cannot tell whether anything opened.
		return true;
	}
	
	/**
	 * Create preferences
	 *
	 * @param savedInstanceState The saved instance state
	 * @param rootKey            The root key
	 */
	@Override
	public void N1(Bundle savedInstanceState, String rootKey)
	{
		// Every key looked up below must exist in R.xml.settings_licenses, because each result is
		// used without a null check.
		V1(R.xml.settings_licenses, rootKey);
		((LicenseSettingsTracker) null).INSTANCE.trackOpened();
		Preference android = b("android");
		k_2.c(android);
		k_2.d(android, "findPreference<Preference>(\"android\")!!");
		// Android and Kotlin only open their project page; the libraries further down show a
		// license dialog instead.
		android.y0(new Preference.e_2()
		{
			@Override
			public final boolean a(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				k_2.d(it, "it");
				String key = it.v();
				k_2.d(key, "it.key");
				// Library clicks are tracked under the preference key, so renaming a key in the
				// XML changes the tracked value.
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.N(R.string.url_android);
				k_2.d(string, "getString(R.string.url_android)");
				return lh.openUrl(string);
			}
		});
		Preference kotlin = b("kotlin");
		k_2.c(kotlin);
		k_2.d(kotlin, "findPreference<Preference>(\"kotlin\")!!");
		kotlin.y0(new Preference.e_2()
		{
			@Override
			public final boolean a(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				k_2.d(it, "it");
				String key = it.v();
				k_2.d(key, "it.key");
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.N(R.string.url_kotlin);
				k_2.d(string, "getString(R.string.url_kotlin)");
				return lh.openUrl(string);
			}
		});
		Preference exoplayer = b("exo_player");
		k_2.c(exoplayer);
		k_2.d(exoplayer, "findPreference<Preference>(\"exo_player\")!!");
		exoplayer.y0(new Preference.e_2()
		{
			@Override
			public final boolean a(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				k_2.d(it, "it");
				String key = it.v();
				k_2.d(key, "it.key");
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.N(R.string.url_exoplayer);
				k_2.d(string, "getString(R.string.url_exoplayer)");
				// The url, title and license text resources must all belong to the same library.
				return lh.showLicenseDialog(string, R.string.t_exoplayer, R.string.lt_exoplayer);
			}
		});
		Preference viewer = b("chapter_reader");
		k_2.c(viewer);
		k_2.d(viewer, "findPreference<Preference>(\"chapter_reader\")!!");
		viewer.y0(new Preference.e_2()
		{
			@Override
			public final boolean a(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				k_2.d(it, "it");
				String key = it.v();
				k_2.d(key, "it.key");
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.N(R.string.url_chapter_reader);
				k_2.d(string, "getString(R.string.url_chapter_reader)");
				return lh.showLicenseDialog(string, R.string.t_chapter_reader, R.string.lt_chapter_reader);
			}
		});
		Preference seismic = b("seismic");
		k_2.c(seismic);
		k_2.d(seismic, "findPreference<Preference>(\"seismic\")!!");
		seismic.y0(new Preference.e_2()
		{
			@Override
			public final boolean a(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				k_2.d(it, "it");
				String key = it.v();
				k_2.d(key, "it.key");
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.N(R.string.url_seismic);
				k_2.d(string, "getString(R.string.url_seismic)");
				return lh.showLicenseDialog(string, R.string.t_seismic, R.string.lt_seismic);
			}
		});
		Preference preference = b("koin");
		k_2.c(preference);
		k_2.d(preference, "findPreference<Preference>(\"koin\")!!");
		preference.y0(new Preference.e_2()
		{
			@Override
			public final boolean a(Preference it)
			{
				LicenseSettingsTracker tracker = ((LicenseSettingsTracker) null).INSTANCE;
				k_2.d(it, "it");
				String key = it.v();
				k_2.d(key, "it.key");
				tracker.trackLibrary(key);
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.N(R.string.url_koin);
				k_2.d(string, "getString(R.string.url_koin)");
				return lh.showLicenseDialog(string, R.string.t_koin, R.string.lt_koin);
			}
		});
		Preference eula = b("ab_player_eula");
		k_2.c(eula);
		k_2.d(eula, "findPreference<Preference>(\"ab_player_eula\")!!");
		eula.y0(new Preference.e_2()
		{
			// EULA and privacy clicks use their own tracker calls and do not pass the key.
			@Override
			public final boolean a(Preference it)
			{
				((LicenseSettingsTracker) null).INSTANCE.trackEula();
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.N(R.string.url_eula);
				k_2.d(string, "getString(R.string.url_eula)");
				return lh.openUrl(string);
			}
		});
		Preference privacy = b("ab_player_privacy");
		k_2.c(privacy);
		k_2.d(privacy, "findPreference<Preference>(\"ab_player_privacy\")!!");
		privacy.y0(new Preference.e_2()
		{
			@Override
			public final boolean a(Preference it)
			{
				((LicenseSettingsTracker) null).INSTANCE.trackPrivacy();
				LicenseSettingsFragment lh = LicenseSettingsFragment.this;
				String string = lh.N(R.string.url_privacy_policy);
				k_2.d(string, "getString(R.string.url_privacy_policy)");
				return lh.openUrl(string);
			}
		});
	}
	
	/**
	 * Clears the cache of views per id
	 */
	public void clearViewCache()
	{
		HashMap hashMap = this.viewCache;
		
		// Does nothing when no cache exists.
		if (hashMap != null)
		{
			hashMap.clear();
		}
	}
	
	/**
	 * Clear data
	 */
	@Override
	public void t0()
	{
		// The parent call runs before the cache is cleared.
		super.t0();
		clearViewCache();
	}
}
