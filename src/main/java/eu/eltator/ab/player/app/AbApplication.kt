/*
 * Sets up crash reporting and event logging, then starts Koin with the application context and the
 * modules gathered from it, and finally clears this app's posted notifications.
 */
package eu.eltator.ab.player.app

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.analytics2.EventLogger
import app.crash.CrashReporting
import app.modules2.ModuleRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class AbApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        initDependencies()

        Timber.d("onCreate")

        initKoin()
        cancelNotifications()
    }

    private fun initKoin() {
        startKoin {
            androidContext(applicationContext)
            this.modules(ModuleRegistry.collectModules(applicationContext))
        }
    }

    private fun initDependencies() {
        CrashReporting.init()
        EventLogger.initialize(applicationContext)
    }

    private fun cancelNotifications() {
        // NotificationManager.cancelAll affects only this app's notifications, so any left from an
        // earlier process are dropped.
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }


}
