package app.library

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.room.Room
import app.artwork.ArtworkSource
import app.audiobook2.AudiobookActions
import abfiles.MissingAbFilesManager
import app.instance.AppInstance
import app.mediaservice.MediaLibraryApi
import com.android.billingclient.api.BillingClient
import db.migrations.DeviceIdProvider
import eu.eltator.ab.player.data.database.AbDatabase
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import missingfiles.MissingFilesUseCase
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's Koin modules that are in the build, started as AbApplication starts them (it and the
 * launcher are not in the build yet), and an activity that shows one screen in android.R.id.content
 * as the launcher does. What only modules out of the build bind is bound here: ArtworkSource (no
 * artwork; issue 9's di3) and SharedModule's AudiobookActions, MissingFilesUseCase and
 * MissingAbFilesManager. The database is in memory: the app keeps its file database in a static.
 */
class TestApp : ExternalResource() {
    val context = RuntimeEnvironment.getApplication()
    private lateinit var db: AbDatabase

    override fun before() {
        DeviceIdProvider.setAppInstance(object : AppInstance {
            override var guid = "dev-this"
            override val isGuidValid = true
            override fun commit() {}
        })
        db = Room.inMemoryDatabaseBuilder(context, AbDatabase::class.java).build()
        val noArtwork = object : ArtworkSource {
            override val updates = MutableSharedFlow<Unit>()
            override suspend fun resolveArtworkFile(abId: String, uri: Uri?, title: String, author: String): File? = null
            override fun prefetchArtwork(abId: String) {}
            override fun getArtworkFile(abId: String): File? = null
            override fun storeArtwork(abId: String, artwork: Bitmap) {}
        }
        startKoin {
            androidContext(context)
            modules(
                app.di8.AppModule.appModule(), app.di12.AppModuleKt.appModule(), app.di.data.DataModules.createModule(),
                app.di.sync.SyncModule.module(), app.core.CoreModule.createModule(), app.storage2.StorageModule.createModule(),
                app.reader.ReaderModule.createModule(), app.di10.AppModuleKt.provideModule(),
                app.di2.ScreenModule.createModule(), app.di9.AppModule.createModule(), app.di11.AppModuleKt.createAppModule(),
                app.modules.AppModulesKt.createAppModule(), di.AppModule.module(), LibraryModule.module(),
                app.bookmarks.BookmarksModule.module(),
                app.di.feature.FeatureModule.module(), app.di6.CacheModuleKt.createModule(), app.di.context.ServiceModuleKt.module(),
                app.di4.AppModule.getAppModule(), app.di5.DataModuleKt.createModule(), app.di14.AppModuleKt.createAppModule(),
                app.di.core.CoreModule.module(), app.di.common.CommonModule.module(), app.di.services.ServiceModules.createModule(),
                app.di.support.SupportModule.module(), app.di.playback.PlaybackModule.module(), app.di.local.LocalModule.module(),
                app.di.android.AndroidModule.create(context), app.di.misc.MiscModule.module(),
                module {
                    single<ArtworkSource> { noArtwork }
                    single { db }
                    single { AudiobookActions() }
                    single { MissingFilesUseCase(androidContext(), get<MediaLibraryApi>()) }
                    single { MissingAbFilesManager(get<MediaLibraryApi>(), get()) }
                },
            )
        }
    }

    override fun after() {
        stopKoin()
        db.close()
        BillingClient.clearTestPurchases()
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** An activity showing [screen], on the back stack under [backStack] when given. */
    fun show(screen: Fragment, backStack: String? = null): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, screen)
            .apply { if (backStack != null) addToBackStack(backStack) }
            .commit()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [probe] gives a value. */
    fun <T> awaitUi(what: String, probe: () -> T?): T {
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            idle()
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
