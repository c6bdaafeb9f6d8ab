package eu.eltator.ab.player.app

import app.modules2.ModuleRegistry
import app.testing.Launcher
import connector.MediaServiceConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.module.flatten
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's start: Android creates AbApplication (the manifest's), which starts Koin with ModuleRegistry's modules. */
@RunWith(RobolectricTestRunner::class)
class AbApplicationTest {

    @get:Rule
    val launcher = Launcher()

    @OptIn(KoinInternalApi::class)
    @Test
    fun startsKoinWithTheRegistrysModulesEachTypeBoundOnce() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AbApplication)
        assertTrue(GlobalContext.get().get<MediaServiceConnector>() is player.session.PlayerController)

        // A type bound twice would silently replace the first binding.
        val keys = flatten(ModuleRegistry.collectModules(app)).flatMap { it.mappings.keys }
        assertEquals(emptyMap<String, Int>(), keys.groupingBy { it }.eachCount().filterValues { it > 1 })
    }
}
