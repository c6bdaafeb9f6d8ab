package player.exo;

import B0.B_2;
import B0.n_2;

import android.content.Context;
import android.util.Pair;

import app.lang.m_2;

public final class NullTrackSelector extends n_2 {
   /**
    * Package-private; PlayerFactory creates it.
    */
   NullTrackSelector(Context context) {
      super(context);
   }

   // Never selects a track here.
   @Override
   protected Pair h0(B_2.a_2 mappedTrackInfo, int[][][] rendererFormatSupports, int[] mixedMimeTypeSupports, n_2.e_2 params) {
      m_2.e(mappedTrackInfo, "mappedTrackInfo");
      m_2.e(rendererFormatSupports, "rendererFormatSupports");
      m_2.e(mixedMimeTypeSupports, "mixedMimeTypeSupports");
      m_2.e(params, "params");
      // The arguments only pass through m_2.e above; none of them influence the result.
      return null;
   }
}
