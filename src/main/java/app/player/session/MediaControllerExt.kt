/*
 * Kotlin entry points that forward to MediaControllerExtKt, either as an extension or as a plain
 * function, for notification actions and the app-controller check.
 */
@file:JvmName("MediaControllerExtensions")

package app.player.session

import androidx.media3.common.Player
import androidx.media3.session.MediaSession

fun Player.Commands.applyNotificationActions(controller: MediaSession.ControllerInfo): Player.Commands =
    MediaControllerExtKt.applyNotificationActions(this, controller)

/**
 * The extension compiles to a static method with these same parameters, so this method needs its
 * own JVM name to avoid clashing with it.
 */
@JvmName("applyNotificationActionsTo")
fun applyNotificationActions(commands: Player.Commands, controller: MediaSession.ControllerInfo): Player.Commands =
    MediaControllerExtKt.applyNotificationActions(commands, controller)

fun MediaSession.ControllerInfo.isAppController(): Boolean = MediaControllerExtKt.isAppController(this)
