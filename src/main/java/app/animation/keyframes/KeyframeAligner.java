/*
 * Makes each gradient-color keyframe's start and end values share one position array before
 * handing the list to the superclass. createAnimation then builds a GradientColorKeyframeAnimation
 * over that list. Alignment changes the caller's list in place rather than building a new one.
 */
package app.animation.keyframes;

import java.util.Arrays;
import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

public class KeyframeAligner extends ShareBmViewModel {

    public KeyframeAligner(List keyframes) {
        // Alignment runs before the superclass constructor receives the list, so the superclass
        // only ever sees aligned frames.
        super(alignAll(keyframes));
    }

    // When start and end hold position arrays of different lengths, both are rebuilt on the merged positions.
    private static Keyframe alignKeyframe(Keyframe oldFrame) {
        // The casts assume every frame holds GradientColor values; any other value type throws
        // ClassCastException, while null values pass through the cast.
        GradientColor start = (GradientColor) oldFrame.startValue;
        GradientColor end = (GradientColor) oldFrame.endValue;
        // A frame is returned unchanged if either value is null or if both arrays have the same
        // length, even when their position values differ.
        if (start != null && end != null && start.getPositions().length != end.getPositions().length) {
            float[] alignedTimes = mergeTimes(
                    start.getPositions(),
                    end.getPositions());
            return oldFrame.copyWith(
                    start.copyWithPositions(alignedTimes),
                    end.copyWithPositions(alignedTimes));
        } else {
            return oldFrame;
        }
    }

    private static List alignAll(List keyframe) {
        for (int frame = 0; frame < keyframe.size(); frame++) {
            // Replaces each element by index, so the list must support set; a list that does not
            // throws UnsupportedOperationException.
            keyframe.set(frame, alignKeyframe((Keyframe) keyframe.get(frame)));
        }
        return keyframe;
    }

    // Returns the sorted union of both arrays with duplicate values removed.
    static float[] mergeTimes(float[] start, float[] end) {
        int length = start.length + end.length;
        float[] alignedTimes = new float[length];
        System.arraycopy(start, 0, alignedTimes, 0, start.length);
        System.arraycopy(end, 0, alignedTimes, start.length, end.length);
        Arrays.sort(alignedTimes);
        // NaN is unequal to every float, so the first sorted element is always kept.
        float lastTime = Float.NaN;
        int targetIndex = 0;
        for (int i = 0; i < length; i++) {
            float time = alignedTimes[i];
            // Sorting puts equal values next to each other, so comparing with the last kept value
            // is enough to drop them. For example, {0, 0.5, 1} and {0, 1} sort to {0, 0, 0.5, 1,
            // 1} and compact to {0, 0.5, 1}.
            if (time != lastTime) {
                alignedTimes[targetIndex] = time;
                targetIndex++;
                lastTime = alignedTimes[i];
            }
        }
        // Trims the unused tail; targetIndex is the number of distinct values written to the front
        // of the array.
        return Arrays.copyOfRange(alignedTimes, 0, targetIndex);
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return new GradientColorKeyframeAnimation(keyframes);
    }
}
