/*
 * Koin singleton factory for RecordingSession that resolves ListeningStatisticsRepository,
 * ArtworkSource and AbPlaybackRepository from the scope, in that order and each with no qualifier
 * or parameters, and passes them to the constructor in the same order. Lookups are lazy, so a
 * missing registration for any of the three surfaces only when RecordingSession is first
 * requested, and a failed earlier lookup stops the later ones from running.
 */
package app.di.sync;

import app.artwork.ArtworkSource;

import app.session.RecordingSession;

import app.ab.playback.AbPlaybackRepository;
import app.ab.playback.ListeningStatisticsRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class SyncModule$RecordingSessionDefinition implements Function2 {
   @NotNull
   public final Object invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      ListeningStatisticsRepository tracker = (ListeningStatisticsRepository)$this$single.get(Reflection.getOrCreateKotlinClass(ListeningStatisticsRepository.class), (Qualifier)null, (Function0)null);
      ArtworkSource artworkSource = (ArtworkSource)$this$single.get(Reflection.getOrCreateKotlinClass(ArtworkSource.class), (Qualifier)null, (Function0)null);
      AbPlaybackRepository playback = (AbPlaybackRepository)$this$single.get(Reflection.getOrCreateKotlinClass(AbPlaybackRepository.class), (Qualifier)null, (Function0)null);
      return new RecordingSession(tracker, artworkSource, playback);
   }

   /**
    * Erased Function2 bridge that Koin calls with untyped arguments.
    */
   @Override
   public Object invoke(Object scope, Object parameters) {
      return invoke((Scope)scope, (ParametersHolder)parameters);
   }
}
