/*
 * Builds the names of two preference stores, one for data and one for settings, by embedding a
 * Base64 form of the key returned by ShareBmState between a fixed prefix and suffix.
 */
package app.session;

import android.util.Base64;

import kotlin.text.StringsKt;

public final class SessionPreferenceKeys {

	public static final SessionPreferenceKeys INSTANCE = new SessionPreferenceKeys();
	/**
	 * Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP: '-' and '_' replace '+' and '/', and no newline
	 * is added, though '=' padding stays. The name is computed once, when the class loads.
	 */
	private static final String encodedKey = Base64.encodeToString(StringsKt.encodeToByteArray(ShareBmState.INSTANCE.getKey()), 10);

	private static final String dataPrefsName = "firebase_session_" + encodedKey + "_data";
	private static final String settingsPrefsName = "firebase_session_" + encodedKey + "_settings";

	private SessionPreferenceKeys() {
	}

	public final String getDataPrefsName() {
		return dataPrefsName;
	}

	public final String getSettingsPrefsName() {
		return settingsPrefsName;
	}
}
