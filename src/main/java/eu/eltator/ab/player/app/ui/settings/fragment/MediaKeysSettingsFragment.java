/*
 * Keeps a media-key remapping screen in step with PlayerSettings, translating between the action
 * names the list preferences store and the integer key codes PlayerSettings stores. Two
 * mirror-image maps do the translation. onCreatePreferences copies the current codes from
 * PlayerSettings into shared preferences as names and sets which groups are enabled. While the
 * fragment is resumed, a shared-preference listener turns each edited name back into a code and
 * writes it to PlayerSettings. The revert action writes only default names into shared
 * preferences, so PlayerSettings receives them through that listener, and the two maps must stay
 * exact inverses for values to survive the round trip.
 */
package eu.eltator.ab.player.app.ui.settings.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;

import eu.eltator.ab.player.R;
import eu.eltator.ab.player.app.util.dialog.ConfirmDialog;

import lib.player.core.common.control.settings.PlayerSettings;

import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Settings fragment for media keys
 */
public final class MediaKeysSettingsFragment extends PreferenceFragmentCompat
{
	// Key codes per action name
	private final HashMap<String, Integer> keyCodesByName = MapsKt.hashMapOf(TuplesKt.to("play", 126),
			TuplesKt.to("pause", 127), TuplesKt.to("rewind", 89), TuplesKt.to("voice_memo_start_end", 900605), TuplesKt.to("voice_memo_start", 900601),
			TuplesKt.to("voice_memo_cancel", 900603), TuplesKt.to("interval_start_end", 900505), TuplesKt.to("interval_cancel", 900503),
			TuplesKt.to("rewind_big_step", 901007));
	
	// Action names per key code
	private final HashMap<Integer, String> keyNamesByCode = MapsKt.hashMapOf(TuplesKt.to(126, "play"), TuplesKt.to(127, "pause"),
			TuplesKt.to(89, "rewind"), TuplesKt.to(900605, "voice_memo_start_end"), TuplesKt.to(900601, "voice_memo_start"),
			TuplesKt.to(900603, "voice_memo_cancel"), TuplesKt.to(900505, "interval_start_end"), TuplesKt.to(900503, "interval_cancel"),
			TuplesKt.to(901007, "rewind_big_step"));
	
	/**
	 * Registered only between onResume and onPause, so the bulk writes in onCreatePreferences,
	 * which run before onResume, are not echoed back into PlayerSettings.
	 */
	private final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener()
	{
		
		@Override
		public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
		{
			// Android delivers a null key when the preferences are cleared, and there is no single
			// setting to map then.
			if (key == null)
				return;
			
			switch (key)
			{
				// Example: choosing "pause" stores the name "pause" under this key, and the lookup
				// turns it into 127 for override_play_pause in PlayerSettings.
				case "gui_override_play_pause":
					PlayerSettings.INSTANCE.putInt("override_play_pause",
							(Integer) keyCodesByName.get(sharedPreferences.getString(key, null)));
					break;
				// The switch must be written to PlayerSettings before
				// setOverridePreferencesEnabled, which reads it back from there rather than from
				// shared preferences. It returns early because the switch is not a list and the
				// ListPreference step below does not apply.
				case "gui_override_on":
					PlayerSettings.INSTANCE.putBoolean("override_on", sharedPreferences.getBoolean(key, false));
					setOverridePreferencesEnabled();
					return;
				case "gui_override_play_previous":
					PlayerSettings.INSTANCE.putInt("override_play_previous",
							(Integer) keyCodesByName.get(sharedPreferences.getString(key, null)));
					break;
				case "gui_override_play_next":
					PlayerSettings.INSTANCE.putInt("override_play_next",
							(Integer) keyCodesByName.get(sharedPreferences.getString(key, null)));
					break;
				case "gui_override_pause_play":
					PlayerSettings.INSTANCE.putInt("override_pause_play",
							(Integer) keyCodesByName.get(sharedPreferences.getString(key, null)));
					break;
				case "gui_override_pause_previous":
					PlayerSettings.INSTANCE.putInt("override_pause_previous",
							(Integer) keyCodesByName.get(sharedPreferences.getString(key, null)));
					break;
				case "gui_override_pause_next":
					PlayerSettings.INSTANCE.putInt("override_pause_next",
							(Integer) keyCodesByName.get(sharedPreferences.getString(key, null)));
					break;
				// Keys outside the override set are ignored.
				default:
					return;
			}
			// Pushing the stored name back into the list refreshes its shown choice when the value
			// came from an editor write, as in the revert action, rather than from the user
			// picking it.
			ListPreference listPreference = (ListPreference) findPreference(key);
			if (listPreference != null)
			{
				Intrinsics.checkNotNullExpressionValue(listPreference, "it");
				listPreference.setValue(sharedPreferences.getString(key, null));
			}
		}
	};
	
	private HashMap viewCache;
	
	/**
	 * Enables or disables the three override groups together from PlayerSettings' override_on; a
	 * key missing from the screen is skipped.
	 */
	private final void setOverridePreferencesEnabled()
	{
		boolean enabled = PlayerSettings.INSTANCE.getBoolean("override_on");
		Preference preference = findPreference("override_play");
		if (preference != null)
		{
			preference.setEnabled(enabled);
		}
		Preference preference2 = findPreference("override_pause");
		if (preference2 != null)
		{
			preference2.setEnabled(enabled);
		}
		Preference preference3 = findPreference("override_revert_box");
		if (preference3 != null)
		{
			preference3.setEnabled(enabled);
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		PreferenceManager manager = getPreferenceManager();
		Intrinsics.checkNotNullExpressionValue(manager, "preferenceManager");
		// After unregistering, edits made while the screen is not in front no longer reach
		// PlayerSettings through this fragment.
		manager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		PreferenceManager manager = getPreferenceManager();
		Intrinsics.checkNotNullExpressionValue(manager, "preferenceManager");
		// Registration happens after onCreatePreferences has already written the mapping, so those
		// initial writes are not picked up.
		manager.getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);
	}
	
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
	{
		setPreferencesFromResource(R.xml.settings_media_keys, rootKey);
		// The revert entry is optional in the XML; without it no revert handler is installed.
		Preference revertPref = findPreference("gui_override_revert");
		
		if (revertPref != null)
		{
			revertPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
			{
				
				@Override
				public final boolean onPreferenceClick(Preference it)
				{
					ConfirmDialog helper = ConfirmDialog.INSTANCE;
					FragmentActivity activity = requireActivity();
					Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
					// Wrapped as a zero-argument Kotlin function (arity 0 given to Lambda) so it
					// can be handed to ConfirmDialog.show as the action.
					class RevertDefaultsAction extends Lambda implements Function0
					{
						RevertDefaultsAction()
						{
							super(0);
						}
						
						// Writes the default key mapping back to the displayed preferences
						public final void revertToDefaults()
						{
							PreferenceManager manager = getPreferenceManager();
							Intrinsics.checkNotNullExpressionValue(manager, "preferenceManager");
							// Each default code from PlayerSettings.getDefaults() is turned into
							// its action name; only the six list keys are written, not the on/off
							// switch and not PlayerSettings itself.
							SharedPreferences.Editor editor = manager.getSharedPreferences().edit();
							Map map = keyNamesByCode;
							PlayerSettings playerSettings = PlayerSettings.INSTANCE;
							editor.putString("gui_override_play_pause", (String) map.get(playerSettings.getDefaults().get("override_play_pause")))
									.putString("gui_override_play_previous", (String) keyNamesByCode.get(playerSettings.getDefaults().get("override_play_previous")))
									.putString("gui_override_play_next", (String) keyNamesByCode.get(playerSettings.getDefaults().get("override_play_next")))
									.putString("gui_override_pause_play", (String) keyNamesByCode.get(playerSettings.getDefaults().get("override_pause_play")))
									.putString("gui_override_pause_previous", (String) keyNamesByCode.get(playerSettings.getDefaults().get("override_pause_previous")))
									.putString("gui_override_pause_next", (String) keyNamesByCode.get(playerSettings.getDefaults().get("override_pause_next")))
									.apply();
						
							// Logs the six default names at debug level; it repeats the lookups
							// above, so it shows exactly what was just written.
							Timber.d("PME: \n gui_override_play_pause: "+ keyNamesByCode.get(playerSettings.getDefaults().get("override_play_pause")) + " \n gui_override_play_previous: "
									+ keyNamesByCode.get(playerSettings.getDefaults().get("override_play_previous")) + " \n gui_override_play_next: "
									+ keyNamesByCode.get(playerSettings.getDefaults().get("override_play_next")) + " \n gui_override_pause_play: "
									+ keyNamesByCode.get(playerSettings.getDefaults().get("override_pause_play")) + " \n gui_override_pause_previous: "
									+ keyNamesByCode.get(playerSettings.getDefaults().get("override_pause_previous")) + " \n gui_override_pause_next: "
									+ keyNamesByCode.get(playerSettings.getDefaults().get("override_pause_next")));
						}

						@Override
						public Object invoke()
						{
							// Returns Unit.INSTANCE because Function0 must return an object even
							// though the action has no result.
							revertToDefaults();
							return Unit.INSTANCE;
						}
					}
					// ConfirmDialog receives the activity, three string resources and the action;
					// the click handler itself does no reverting.
					helper.show(activity, R.string.revert_to_default, R.string.revert,
							R.string.revert_to_default_external_media_key_remap, new RevertDefaultsAction());
					// Returning true marks the revert click as handled whatever the user then
					// chooses in the dialog.
					return true;
				}
			});
		}
		PreferenceManager manager = getPreferenceManager();
		Intrinsics.checkNotNullExpressionValue(manager, "preferenceManager");
		// When the stored switch and override_on disagree, the switch is forced to false rather
		// than copied. For example, switch true with override_on false becomes false and they
		// agree again, while switch false with override_on true stays false.
		if (manager.getSharedPreferences().getBoolean("gui_override_on", false) != PlayerSettings.INSTANCE.getBoolean("override_on"))
		{
			PreferenceManager manager2 = getPreferenceManager();
			Intrinsics.checkNotNullExpressionValue(manager2, "preferenceManager");
			manager2.getSharedPreferences().edit().putBoolean("gui_override_on", false).apply();
		}
		// Shows the current key mapping in the displayed preferences
		PreferenceManager manager3 = getPreferenceManager();
		Intrinsics.checkNotNullExpressionValue(manager3, "preferenceManager");
		// Each stored code is turned into its name, for example 89 becomes "rewind"; a code absent
		// from keyNamesByCode gives null, and putString with null removes that key.
		SharedPreferences.Editor putString = manager3.getSharedPreferences().edit()
				.putString("gui_override_play_pause", (String) keyNamesByCode.get(PlayerSettings.INSTANCE.getInt("override_play_pause")))
				.putString("gui_override_play_previous", (String) keyNamesByCode.get(PlayerSettings.INSTANCE.getInt("override_play_previous")))
				.putString("gui_override_play_next", (String) keyNamesByCode.get(PlayerSettings.INSTANCE.getInt("override_play_next")))
				.putString("gui_override_pause_play", (String) keyNamesByCode.get(PlayerSettings.INSTANCE.getInt("override_pause_play")))
				.putString("gui_override_pause_previous", (String) keyNamesByCode.get(PlayerSettings.INSTANCE.getInt("override_pause_previous")))
				.putString("gui_override_pause_next", (String) keyNamesByCode.get(PlayerSettings.INSTANCE.getInt("override_pause_next")));
		
		// An asynchronous apply is enough, since the listener is not yet registered and
		// setOverridePreferencesEnabled reads PlayerSettings, not these values.
		putString.apply();
		
		setOverridePreferencesEnabled();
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
	
	/**
	 * Holds no state; its public constructor ignores the marker argument and delegates to the
	 * private one.
	 */
	public static final class Companion
	{
		private Companion()
		{
		}
		
		public Companion(DefaultConstructorMarker marker)
		{
			this();
		}
	}
	
	/**
	 * Constructs one Companion when the class is initialised and keeps no reference to it.
	 */
	static
	{
		new Companion(null);
	}

}
