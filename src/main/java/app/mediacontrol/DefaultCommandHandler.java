/*
 * Turns a media session custom command into player, interval, recording or speed operations.
 * handleCommand parses the command's customAction into a MediaCommand and returns false if that
 * yields null. Otherwise it runs the matching branch against the player, the interval or recording
 * manager, or the repository, then logs the action and returns true. Speed commands go through
 * applyPlaybackSpeed, which hands the next speed to the media library repository, keyed by the
 * current track's id.
 */
package app.mediacontrol;

import androidx.media3.session.SessionCommand;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.log.LogBridge;
import app.mediaservice.MediaLibraryApi;
import app.playback.session.MediaCommand;
import app.playback6.SeekingAudioPlayer;
import app.recording.TrackingIntervalManager;
import app.recording.VoiceRecordingManager;

import kotlinx.coroutines.CoroutineScope;

import kotlin.NoWhenBranchMatchedException;

import androidx.media3.common.MediaItem;

public final class DefaultCommandHandler implements CommandHandler {
   private final TrackingIntervalManager trackingIntervalManager;
   private final VoiceRecordingManager voiceRecordingManager;
   private final MediaLibraryApi mediaServiceRepo;
   /**
    * Companion carries no members; this field holds its only instance.
    */
   public static final DefaultCommandHandler.Companion Companion = new DefaultCommandHandler.Companion((DefaultConstructorMarker)null);

   public DefaultCommandHandler(TrackingIntervalManager trackingIntervalManager, VoiceRecordingManager voiceRecordingManager, MediaLibraryApi mediaServiceRepo) {
      super();
      this.trackingIntervalManager = trackingIntervalManager;
      this.voiceRecordingManager = voiceRecordingManager;
      this.mediaServiceRepo = mediaServiceRepo;
   }

   /**
    * Does nothing when no item is current or its mediaId is null; handleCommand still logs and
    * returns true in that case.
    */
   private final void applyPlaybackSpeed(SeekingAudioPlayer player, float speed) {
      MediaItem track = player.getCurrentMediaItem();
      if (track != null) {
         String trackId = track.mediaId;
         if (trackId != null) {
            // Only the repository is told; the player's own speed is not set here.
            this.mediaServiceRepo.setPlaybackSpeed(trackId, speed);
         }
      }

   }

   @Override
   public boolean handleCommand(SeekingAudioPlayer audioExoPlayer, CoroutineScope mediaServiceScope, SessionCommand sessionCommand) {
      MediaCommand.Companion companion = MediaCommand.Companion;
      String customAction = sessionCommand.customAction;
      MediaCommand command = companion.fromAction(customAction);
      // A null result means the action is not a MediaCommand; the method returns false without
      // logging, so the caller can treat the command as unhandled.
      if (command == null) {
         return false;
      }
      // Each NEXT_SPEED_AT_x command stores the next speed in the cycle; 3.0 wraps back to 0.7.
      switch (command) {
         // Recognized but does nothing; it still reaches the log and returns true.
         case DUMMY:
            break;
         case PLAY_FROM_START:
            // Seeks before play so playback starts from position zero instead of the current
            // position.
            audioExoPlayer.seekTo(0, 0L);
            audioExoPlayer.play();
            break;
         case STOP_APP:
            // Stop runs first, then release; the method still logs and returns true afterwards.
            audioExoPlayer.stop();
            audioExoPlayer.release();
            break;
         case BIG_REWIND:
            audioExoPlayer.seekBackShort();
            break;
         case START_INTERVAL:
            // Starting and cancelling an interval pass the service scope; END_INTERVAL passes only
            // the player.
            this.trackingIntervalManager.startInterval(audioExoPlayer, mediaServiceScope);
            break;
         case CANCEL_INTERVAL:
            this.trackingIntervalManager.cancelInterval(audioExoPlayer, mediaServiceScope);
            break;
         case END_INTERVAL:
            this.trackingIntervalManager.endInterval(audioExoPlayer);
            break;
         case START_RECORDING:
            // Only starting a recording needs the player and the scope; cancel and end take no
            // arguments.
            this.voiceRecordingManager.startRecording(audioExoPlayer, mediaServiceScope);
            break;
         case CANCEL_RECORDING:
            this.voiceRecordingManager.cancelRecording();
            break;
         case END_RECORDING:
            this.voiceRecordingManager.endRecording();
            break;
         case NEXT_SPEED_AT_0P7:
            // Below 1.0 the cycle steps by 0.1, and from 1.0 up it steps by 0.2; for example,
            // NEXT_SPEED_AT_1P0 stores 1.2 and NEXT_SPEED_AT_2P8 stores 3.0.
            this.applyPlaybackSpeed(audioExoPlayer, 0.8F);
            break;
         case NEXT_SPEED_AT_0P8:
            this.applyPlaybackSpeed(audioExoPlayer, 0.9F);
            break;
         case NEXT_SPEED_AT_0P9:
            this.applyPlaybackSpeed(audioExoPlayer, 1.0F);
            break;
         case NEXT_SPEED_AT_1P0:
            this.applyPlaybackSpeed(audioExoPlayer, 1.2F);
            break;
         case NEXT_SPEED_AT_1P2:
            this.applyPlaybackSpeed(audioExoPlayer, 1.4F);
            break;
         case NEXT_SPEED_AT_1P4:
            this.applyPlaybackSpeed(audioExoPlayer, 1.6F);
            break;
         case NEXT_SPEED_AT_1P6:
            this.applyPlaybackSpeed(audioExoPlayer, 1.8F);
            break;
         case NEXT_SPEED_AT_1P8:
            this.applyPlaybackSpeed(audioExoPlayer, 2.0F);
            break;
         case NEXT_SPEED_AT_2P0:
            this.applyPlaybackSpeed(audioExoPlayer, 2.2F);
            break;
         case NEXT_SPEED_AT_2P2:
            this.applyPlaybackSpeed(audioExoPlayer, 2.4F);
            break;
         case NEXT_SPEED_AT_2P4:
            this.applyPlaybackSpeed(audioExoPlayer, 2.6F);
            break;
         case NEXT_SPEED_AT_2P6:
            this.applyPlaybackSpeed(audioExoPlayer, 2.8F);
            break;
         case NEXT_SPEED_AT_2P8:
            this.applyPlaybackSpeed(audioExoPlayer, 3.0F);
            break;
         case NEXT_SPEED_AT_3P0:
            this.applyPlaybackSpeed(audioExoPlayer, 0.7F);
            break;
         default:
            // Reached only by a MediaCommand constant with no case above; a constant added to
            // MediaCommand needs a case here, or this throws.
            throw new NoWhenBranchMatchedException();
      }

      // Logged only for recognized commands, after their branch has run without throwing.
      LogBridge.INSTANCE.log("CAEx_Ext: sessionCommand: " + sessionCommand.customAction);
      return true;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Public constructor that takes a marker argument and delegates to the private one.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
