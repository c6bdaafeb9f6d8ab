/*
 * Holds three long-lived collaborators, the media library repository and the in-app and external
 * command managers, and combines them with per-service objects to build a LibrarySessionCallback.
 * The collaborators are fixed at construction. Each createSessionCallback call supplies a
 * coroutine scope, a player, an interceptor and two command providers, and returns a new callback;
 * only the three stored collaborators are shared between calls.
 */
package app.session2;

import androidx.annotation.NonNull;
import androidx.media3.session.MediaLibraryService;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import app.media.controls.MediaCommandHandler;
import app.mediacontrol.CommandDispatcher;
import app.mediacontrol.CommandHandler;
import app.mediaservice.MediaLibraryApi;
import app.playback3.ExternalCommandProvider;
import app.playback3.InAppCommandProvider;
import app.playback6.SeekingAudioPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * Factory that is responsible for creating {@link LibrarySessionCallback}s.
 */
public final class SessionCallbackFactory implements MediaLibraryService.MediaLibrarySession.Callback {
  @NotNull
  private final MediaLibraryApi serviceRepo;
  @NotNull
  private final CommandHandler inAppCommandManager;
  @NotNull
  private final CommandDispatcher externalCommandManager;

  /**
   * Parameter names differ from field names: mediaServiceRepo is stored as serviceRepo, and the
   * two execution managers as inAppCommandManager and externalCommandManager.
   */
  public SessionCallbackFactory(@NotNull MediaLibraryApi mediaServiceRepo, @NotNull CommandHandler inAppCustomCommandExecutionManager, @NotNull CommandDispatcher externalCustomCommandExecutionManager) {
    Intrinsics.checkNotNullParameter(mediaServiceRepo, "mediaServiceRepo");
    Intrinsics.checkNotNullParameter(inAppCustomCommandExecutionManager, "inAppCustomCommandExecutionManager");
    Intrinsics.checkNotNullParameter(externalCustomCommandExecutionManager, "externalCustomCommandExecutionManager");
    serviceRepo = mediaServiceRepo;
    inAppCommandManager = inAppCustomCommandExecutionManager;
    externalCommandManager = externalCustomCommandExecutionManager;
  }

  @NotNull
  public final LibrarySessionCallback createSessionCallback(@NonNull CoroutineScope serviceCoroutineScope, @NonNull SeekingAudioPlayer audioExoPlayer, @NonNull MediaCommandHandler playerCommandInterceptor, @NonNull ExternalCommandProvider externalSessionCommandProvider, @NonNull InAppCommandProvider inAppSessionCommandProvider) {
    Intrinsics.checkNotNullParameter(serviceCoroutineScope, "serviceCoroutineScope");
    Intrinsics.checkNotNullParameter(audioExoPlayer, "audioExoPlayer");
    Intrinsics.checkNotNullParameter(playerCommandInterceptor, "playerCommandInterceptor");
    Intrinsics.checkNotNullParameter(externalSessionCommandProvider, "externalSessionCommandProvider");
    Intrinsics.checkNotNullParameter(inAppSessionCommandProvider, "inAppSessionCommandProvider");
    // LibrarySessionCallback takes its arguments as scope, repository, interceptor, in-app
    // manager, external manager, external provider, in-app provider and finally the player, which
    // is not the order this method receives them in.
    return new LibrarySessionCallback(serviceCoroutineScope, serviceRepo, playerCommandInterceptor, inAppCommandManager, externalCommandManager, externalSessionCommandProvider, inAppSessionCommandProvider, audioExoPlayer);
  }
}
