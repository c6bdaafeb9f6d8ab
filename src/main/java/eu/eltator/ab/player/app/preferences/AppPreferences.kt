package eu.eltator.ab.player.app.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.koin.core.context.GlobalContext

/**
 * The app's plain preferences (the default shared preferences): the theme screen stores the chosen
 * theme here ("s_primary_theme").
 */
object AppPreferences {
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(GlobalContext.get().get<Context>())

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
