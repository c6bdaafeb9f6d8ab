/*
 * A press-and-hold scrubber, an image button whose touch gesture turns finger position into a
 * playback position. configure reads the screen size, stores the duration and the position
 * supplier, and installs the touch listener built by setUpTouchListener. onScrubTouch then runs
 * for every touch event, with the per-gesture state held in Ref boxes. Horizontal position picks
 * the target and vertical position picks how coarse the seek is. Each new position is clamped to 0
 * through duration before it reaches the callback from setOnNewPositionSetListener.
 */
package eu.eltator.ab.player.ui_base.buttons;

import kotlin.Pair;
import kotlin.TuplesKt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.ranges.RangesKt;

public final class ScrubberSeekButton extends AppCompatImageButton {
   /**
    * These hold the screen size from getScreenSize, not the view size. Together with duration they
    * decide when configure rebuilds the listener.
    */
   private int viewWidth;
   private int viewHeight;
   private long duration;
   private Function0 getPosition;
   private Function1 positionListener;

   public ScrubberSeekButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
   }

   /**
    * Returns false while it is only observing, so the button keeps its normal press handling. It
    * returns true once the hold has begun seeking, which consumes the event.
    */
   private static final boolean onScrubTouch(BooleanRef initialized, BooleanRef clickPerformed, ObjectRef touchStartX,
         LongRef startPosition, ScrubberSeekButton button, FloatRef startThumbX, float trackWidth, float margin,
         FloatRef thumbX, LongRef rewindLimit, LongRef forwardLimit, ObjectRef rewindLogFactor,
         ObjectRef forwardLogFactor, FloatRef lastY, LongRef touchStartTime, FloatRef lastX,
         FloatRef verticalFraction, float topY, float centerX, View view, MotionEvent event) {
      if (event == null) {
         return false;
      }
      // the first event only captures the current playback position
      if (!initialized.element) {
         clickPerformed.element = false;
         touchStartX.element = null;
         Function0 getPosition = button.getPosition;
         if (getPosition == null) {
            Intrinsics.throwUninitializedPropertyAccessException("getPosition");
            getPosition = null;
         }
         long position = ((Number)getPosition.invoke()).longValue();
         startPosition.element = position;
         // Maps the start position onto the track. For example, position 30000 of 60000 on a 1040
         // px track with margin 20 gives x = 540.
         thumbX.element = startThumbX.element = (float)position / button.duration * trackWidth + margin;
         // The fine band reaches at most 5000 ms either side of the start, cut off at 0 and at
         // duration.
         rewindLimit.element = Math.max(0L, position - 5000L);
         forwardLimit.element = Math.min(button.duration, startPosition.element + 5000L);
         long start = startPosition.element;
         long rewindEnd = rewindLimit.element;
         // This is the log of the rewind window over the whole rewind span. It is null when the
         // start is already at 0, and then the middle band's rewind offset stays 0.
         rewindLogFactor.element = start > rewindEnd ? Float.valueOf((float)Math.log((float)(start - rewindEnd) / start)) : null;
         long startAgain = startPosition.element;
         long forwardEnd = forwardLimit.element;
         forwardLogFactor.element = startAgain < forwardEnd
               ? Float.valueOf((float)Math.log((float)(forwardEnd - startAgain) / (button.duration - startAgain)))
               : null;
         initialized.element = true;
         return false;
      }
      // Lifting the finger re-arms initialization, so the next gesture reads the playback position
      // again.
      if (event.getAction() == MotionEvent.ACTION_UP) {
         initialized.element = false;
         clickPerformed.element = false;
         return false;
      }
      float rawX = event.getRawX();
      float rawY = event.getRawY();
      // The first event of a gesture after initialization records where and when the finger
      // started.
      if (touchStartX.element == null) {
         touchStartX.element = rawX;
         lastY.element = rawY;
         startThumbX.element = rawX;
         touchStartTime.element = System.currentTimeMillis();
      }
      // seeking starts only after the touch has lasted longer than 200 ms
      if (!clickPerformed.element) {
         if (System.currentTimeMillis() - touchStartTime.element <= 200L) {
            return false;
         }
         // performClick fires once per gesture, at the first event after the hold passes 200 ms.
         clickPerformed.element = true;
         view.performClick();
      }
      // Only moves of more than 10 px since the last applied point produce a new position, with
      // horizontal and vertical distances added together.
      if (Math.abs(lastY.element - rawY) + Math.abs(lastX.element - rawX) > 10.0F) {
         // the top band seeks over the whole duration, the bottom band within 5 s around the start,
         // the middle band blends both on a logarithmic scale
         float fraction = (rawY - topY) / (button.viewHeight - topY);
         verticalFraction.element = fraction;
         float offset = 0.0F;
         long newPosition;
         if (fraction <= 0.1F) {
            // This is an absolute seek. For example, rawX 540 on a 1040 px track with margin 20
            // gives ratio 0.5, which is half the duration.
            float ratio = Math.max(0.0F, rawX - margin) / trackWidth;
            long duration = button.duration;
            newPosition = Math.min((long)(ratio * duration), duration);
         } else if (fraction >= 0.9F) {
            float ratio;
            if (rawX <= centerX) {
               // ratio runs from -1 at the left margin through 0 at the center to 1 at the track
               // end. For example, start 60000 with rewind limit 55000 and the finger at the
               // margin gives 55000.
               ratio = (Math.max(rawX, margin) - centerX) / (centerX - margin);
            } else {
               float trackEnd = margin + trackWidth;
               ratio = (Math.min(rawX, trackEnd) - centerX) / (trackEnd - centerX);
            }
            long start = startPosition.element;
            newPosition = start + (long)((ratio < 0.0F ? start - rewindLimit.element : forwardLimit.element - start) * ratio);
         } else {
            // blend goes from 0 to 1 across the middle band, and the pivot slides from the start
            // thumb toward the screen center.
            float blend = verticalFraction.element = (fraction - 0.1F) / 0.8F;
            float thumb = thumbX.element;
            float pivotX = thumb + blend * (centerX - thumb);
            float ratio;
            if (rawX <= pivotX) {
               ratio = (Math.max(rawX, margin) - pivotX) / (pivotX - margin);
            } else {
               float trackEnd = margin + trackWidth;
               ratio = (Math.min(rawX, trackEnd) - pivotX) / (trackEnd - pivotX);
            }
            if (ratio < 0.0F) {
               Float logFactor = (Float)rewindLogFactor.element;
               if (logFactor != null) {
                  float range = startPosition.element;
                  // The offset moves on a log scale from the whole span at blend 0 down to the 5 s
                  // window at blend 1. For example, start 100000, window 5000 and blend 0.5 give
                  // 100000 × √0.05 ≈ 22361 ms.
                  double scale = Math.exp(logFactor.floatValue() * verticalFraction.element);
                  offset = range * (float)scale;
               }
            } else {
               Float logFactor = (Float)forwardLogFactor.element;
               if (logFactor != null) {
                  float range = button.duration - startPosition.element;
                  double scale = Math.exp(logFactor.floatValue() * verticalFraction.element);
                  offset = range * (float)scale;
               }
            }
            newPosition = (long)(startPosition.element + offset * ratio);
         }
         long clamped = RangesKt.coerceIn(newPosition, 0L, button.duration);
         Function1 listener = button.positionListener;
         if (listener != null) {
            listener.invoke(clamped);
         }
         // Stored so the 10 px test measures from the last applied point, not from the touch
         // start.
         lastX.element = rawX;
         lastY.element = rawY;
      }
      return true;
   }

   /**
    * Fixes the geometry when the listener is installed. The margin is 20 px on each side, the
    * track is width − 40, the center is width / 2 and the top boundary is a quarter of the height.
    * The lambda captures the Ref boxes, so state persists between events, and a size change needs
    * a new listener.
    */
   private final void setUpTouchListener() {
      final BooleanRef initialized = new BooleanRef();
      final BooleanRef clickPerformed = new BooleanRef();
      final ObjectRef touchStartX = new ObjectRef();
      final FloatRef startThumbX = new FloatRef();
      float width = (float)this.viewWidth;
      final FloatRef thumbX = new FloatRef();
      final FloatRef lastY = new FloatRef();
      final FloatRef lastX = new FloatRef();
      final FloatRef verticalFraction = new FloatRef();
      final LongRef touchStartTime = new LongRef();
      final LongRef startPosition = new LongRef();
      final float topY = (float)this.viewHeight / 4.0F;
      final LongRef rewindLimit = new LongRef();
      final LongRef forwardLimit = new LongRef();
      final ObjectRef rewindLogFactor = new ObjectRef();
      final ObjectRef forwardLogFactor = new ObjectRef();
      this.setOnTouchListener((view, event) -> onScrubTouch(initialized, clickPerformed, touchStartX, startPosition,
            this, startThumbX, width - 20.0F - 20.0F, 20.0F, thumbX, rewindLimit, forwardLimit, rewindLogFactor,
            forwardLogFactor, lastY, touchStartTime, lastX, verticalFraction, topY, width / 2.0F, view, event));
   }

   /**
    * On API 30 and above this uses the current window bounds; below that it uses the default
    * display size. If no window manager or display is available, the size stays 0 by 0.
    */
   private final Pair getScreenSize(Activity activity) {
      Pair size;
      if (Build.VERSION.SDK_INT >= 30) {
         WindowManager windowManager = activity.getWindowManager();
         Intrinsics.checkNotNull(windowManager);
         Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
         size = TuplesKt.to(bounds.width(), bounds.height());
      } else {
         Point point = new Point();
         WindowManager windowManager = activity.getWindowManager();
         if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
               defaultDisplay.getSize(point);
            }
         }

         size = TuplesKt.to(point.x, point.y);
      }

      return size;
   }

   public final void configure(Activity activity, long duration, Function0 getCurrentPosition) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(getCurrentPosition, "getCurrentPosition");
      Pair size = this.getScreenSize(activity);
      int width = ((Number)size.getFirst()).intValue();
      int height = ((Number)size.getSecond()).intValue();
      // The listener and position supplier are replaced only when the size or duration differs. A
      // new supplier passed with unchanged values is not stored.
      if (this.viewWidth != width || this.viewHeight != height || this.duration != duration) {
         this.viewWidth = width;
         this.viewHeight = height;
         this.duration = duration;
         this.getPosition = getCurrentPosition;
         this.setUpTouchListener();
      }

   }

   public final void setOnNewPositionSetListener(Function1<? super Long, kotlin.Unit> listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.positionListener = listener;
   }
}
