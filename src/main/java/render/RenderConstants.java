/*
 * Collects boxed numbers and reusable drawing objects as interface fields, which are implicitly
 * public static final and built once when the interface is initialized. The Path, PointF, ScaleXY,
 * ColorFilter and Bitmap fields are single mutable instances shared by every user, so a write
 * through one reference is seen everywhere.
 */
package render;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.airbnb.lottie.value.ScaleXY;

public interface RenderConstants {

    Integer intFive = 5;

    Integer intFour = 4;

    Integer intThree = 3;

    Integer intTwo = 2;

    Integer intOne = 1;

    Path emptyPath = new Path();

    /**
     * This is one instance for every caller, so set x and y before reading rather than assuming
     * zero.
     */
    PointF pointScratch1 = new PointF();

    PointF pointScratch2 = new PointF();

    Float textSizeLarge = 15.0f;

    Float textSizeMedium = 16.0f;

    Float textSizeSmall = 17.0f;

    PointF pointScratch3 = new PointF();

    PointF pointScratch4 = new PointF();

    Float zeroFloat = 0.0f;

    PointF pointScratch5 = new PointF();

    ScaleXY helperDrawer = new ScaleXY();

    Float oneFloat = 1.0f;

    /**
     * zero and zeroAlias2 refer to the very same Float object as zeroFloat, so == between them is
     * true.
     */
    Float zero = zeroFloat;

    Float zeroAlias2 = zero;

    Float twoFloat = 2.0f;

    Float threeFloat = 3.0f;

    Float fourFloat = 4.0f;

    Float fiveFloat = 5.0f;

    Float sixFloat = 6.0f;

    Float sevenFloat = 7.0f;

    Float eightFloat = 8.0f;

    Float nineFloat = 9.0f;

    Float tenFloat = 10.0f;

    Float elevenFloat = 11.0f;

    Float twelveFloat = 12.0f;

    Float twelvePointOneFloat = 12.1f;

    Float thirteenFloat = 13.0f;

    Float fourteenFloat = 14.0f;

    /**
     * fifteenFloat, sixteenFloat and seventeenFloat reuse the textSize objects, holding 15, 16 and
     * 17.
     */
    Float fifteenFloat = textSizeLarge;

    Float sixteenFloat = textSizeMedium;

    Float seventeenFloat = textSizeSmall;

    Float eighteenFloat = 18.0f;

    ColorFilter emptyColorFilter = new ColorFilter();

    Integer[] emptyIntegerArray = new Integer[0];

    Typeface defaultTypeface = Typeface.DEFAULT;

    /**
     * Allocated once at class initialization as a 1x1 alpha-only bitmap.
     */
    Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    /**
     * Filled by calling the static interface method below during initialization.
     */
    CharSequence dynamicText = createDynamicText();

    static CharSequence createDynamicText() {
        return "dynamic_text";
    }
}
