package app.di.support

import org.koin.core.module.Module

/**
 * The app's side of the playback service: the connector (PlayerController) that screens look up
 * as connector.MediaServiceConnector.
 */
object SupportModule {
    @JvmStatic
    fun module(): Module = app.di.modules.ServiceModule.createModule()
}
