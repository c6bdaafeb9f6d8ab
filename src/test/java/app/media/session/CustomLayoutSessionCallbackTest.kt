package app.media.session

import android.app.Application
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import org.robolectric.RuntimeEnvironment
import app.playback.session.MediaCommand
import com.google.common.collect.ImmutableList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the test builds the parts it checks, without the app's Koin
class CustomLayoutSessionCallbackTest {

    /** The notification shows five buttons in fixed places; a slot whose command the session does not offer holds DUMMY. */
    @Test
    fun notificationButtonsFollowTheSessionLayout() {
        val context = RuntimeEnvironment.getApplication()
        val player = ExoPlayer.Builder(context).build()
        val session = MediaSession.Builder(context, player).build()
        val layout = ImmutableList.of(
            MediaCommand.END_INTERVAL.toCommandButton(context),
            MediaCommand.CANCEL_INTERVAL.toCommandButton(context),
            MediaCommand.BIG_REWIND.toCommandButton(context),
        )

        val buttons = CustomLayoutSessionCallback(context)
            .getMediaButtons(session, player.availableCommands, layout, true)

        assertEquals(
            listOf("dummy", "big_rewind", null, "end_interval", "cancel_interval"),
            buttons.map { it.sessionCommand?.customAction },
        )
        assertEquals(Player.COMMAND_PLAY_PAUSE, buttons[2].playerCommand)
        session.release()
        player.release()
    }
}
