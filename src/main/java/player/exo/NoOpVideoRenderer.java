package player.exo;

import A0.h_2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.mediacodec.l_2;
import androidx.media3.exoplayer.video.j_2;

import java.util.ArrayList;

import app.lang.m_2;

import s0.d_2;

// Renderers factory whose overridden hooks add no renderers.
public final class NoOpVideoRenderer extends d_2 {
   /**
    * Package-private, so only code in player.exo, such as PlayerFactory, can construct it.
    */
   NoOpVideoRenderer(Context context) {
      super(context);
   }

   /**
    * out is left as received; the arguments are only checked by m_2.e and nothing else reads them.
    */
   @Override
   protected void h(Context context, h_2 output, Looper outputLooper, int extensionRendererMode, ArrayList out) {
      m_2.e(context, "context");
      m_2.e(output, "output");
      m_2.e(outputLooper, "outputLooper");
      m_2.e(out, "out");
   }

   /**
    * Same as h: the codec selector, handler and listener are checked but never used.
    */
   @Override
   protected void i(Context context, int extensionRendererMode, l_2 mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, j_2 eventListener, long allowedJoiningTimeMs, ArrayList out) {
      m_2.e(context, "context");
      m_2.e(mediaCodecSelector, "mediaCodecSelector");
      m_2.e(eventHandler, "eventHandler");
      m_2.e(eventListener, "eventListener");
      m_2.e(out, "out");
   }
}
