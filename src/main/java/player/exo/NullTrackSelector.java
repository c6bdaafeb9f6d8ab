/*
 * Track selector that declines every video track and keeps DefaultTrackSelector's choices for the
 * other track types; PlayerFactory installs it next to NoOpVideoRenderer.
 */
package player.exo;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import android.content.Context;
import android.util.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class NullTrackSelector extends DefaultTrackSelector {
   NullTrackSelector(Context context) {
      super(context);
   }

   // Never selects a track here.
   @Override
   protected Pair selectVideoTrack(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int[][][] rendererFormatSupports, int[] mixedMimeTypeSupports, DefaultTrackSelector.Parameters params) {
      // DefaultTrackSelector reads a null Pair as no video selection, so any video renderer stays
      // disabled; the checks throw before that on a null argument.
      Intrinsics.checkNotNullParameter(mappedTrackInfo, "mappedTrackInfo");
      Intrinsics.checkNotNullParameter(rendererFormatSupports, "rendererFormatSupports");
      Intrinsics.checkNotNullParameter(mixedMimeTypeSupports, "mixedMimeTypeSupports");
      Intrinsics.checkNotNullParameter(params, "params");
      // The arguments only pass through Intrinsics.checkNotNullParameter above; none of them influence the result.
      return null;
   }
}
