/*
 * Renderers factory for a player that gets no video or text renderers. Both overridden hooks add
 * nothing to out and never call super, while audio and the other renderer kinds still come from
 * DefaultRenderersFactory. PlayerFactory builds its ExoPlayer with this factory.
 */
package player.exo;

import androidx.media3.exoplayer.text.TextOutput;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

// Renderers factory whose overridden hooks add no renderers.
public final class NoOpVideoRenderer extends DefaultRenderersFactory {
   /**
    * Package-private, so only code in player.exo, such as PlayerFactory, can create one.
    */
   NoOpVideoRenderer(Context context) {
      super(context);
   }

   /**
    * out is left as received; the arguments are only checked by Intrinsics.checkNotNullParameter and nothing else reads them.
    */
   @Override
   protected void buildTextRenderers(Context context, TextOutput output, Looper outputLooper, int extensionRendererMode, ArrayList out) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(outputLooper, "outputLooper");
      Intrinsics.checkNotNullParameter(out, "out");
   }

   /**
    * Because super is not called, the video renderers DefaultRenderersFactory would add never
    * reach out, so a player built with this factory has none. The checks throw first if one of
    * those arguments is null.
    */
   @Override
   protected void buildVideoRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener, long allowedJoiningTimeMs, ArrayList out) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(mediaCodecSelector, "mediaCodecSelector");
      Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
      Intrinsics.checkNotNullParameter(eventListener, "eventListener");
      Intrinsics.checkNotNullParameter(out, "out");
   }
}
