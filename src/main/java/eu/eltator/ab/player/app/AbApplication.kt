package eu.eltator.ab.player.app

import Pb.d_2
import Tb.a_2
import android.app.NotificationManager
import android.content.Context
import app.analytics2.EventLogger
import app.crash.CrashReporting
import app.modules2.ModuleRegistry

class AbApplication : r1.b_2() {

    override fun onCreate() {
        super.onCreate()

        // Crash reporting and event logging start before Koin, so they exist while modules load.
        initDependencies()

        kc.a_2.a.a("onCreate")

        initKoin()
        // Removes every notification this app still shows, including any left from an earlier
        // process.
        cancelNotifications()
    }

    private fun initKoin() {
        a_2.a {
            d_2.d(this, applicationContext)
            this.d(ModuleRegistry.collectModules(applicationContext))
        }
    }

    private fun initDependencies() {
        CrashReporting.init()
        EventLogger.initialize(applicationContext)
    }

    private fun cancelNotifications() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }


}
