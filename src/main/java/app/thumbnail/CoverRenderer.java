/*
 * Renders a cover image: a background read from the app's assets, a title near the top and an
 * optional second text anchored near the bottom. render draws each text layout at a fixed offset,
 * using save, translate and restore. buildLayout keeps shrinking the font until the text block
 * fits a fixed height, so long text gets smaller instead of overflowing.
 */
package app.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class CoverRenderer {
    public static final CoverRenderer INSTANCE = new CoverRenderer();

    private CoverRenderer() {
    }

    /**
     * Draws the title with its top at y=80. The body is drawn only when firstEntryName is non-null
     * and StringsKt.isBlank does not accept it.
     */
    public final Bitmap render(Context context, String title, String firstEntryName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Bitmap bitmap = loadBackground(context);
        // BitmapFactory returns an immutable bitmap and a Canvas needs a mutable one, hence the
        // copy.
        Bitmap bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap2);
        StaticLayout titleLayout = buildLayout(title, createTitlePaint());
        // save and restore keep each translate local, so the body offset is measured from the
        // bitmap origin and not from the title's position.
        canvas.save();
        canvas.translate(500.0f, 80.0f);
        titleLayout.draw(canvas);
        canvas.restore();
        if (firstEntryName == null || StringsKt.isBlank(firstEntryName)) {
            return bitmap2;
        }
        StaticLayout bodyLayout = buildLayout(firstEntryName, createBodyPaint());
        canvas.save();
        // This anchors the bottom of the body at y=820. For example, a layout 150 pixels tall is
        // drawn from y=670.
        canvas.translate(500.0f, 820 - bodyLayout.getHeight() - 0.0f);
        bodyLayout.draw(canvas);
        canvas.restore();
        return bitmap2;
    }

    public final Bitmap loadBackground(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open("background_placeholder.png"));
            // A null decode result throws here, and an IOException from opening the asset leaves
            // unchecked through sneakyThrow.
            Intrinsics.checkNotNullExpressionValue(bitmap, "let(...)");
            return bitmap;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private final TextPaint createTitlePaint() {
        Paint paint = new Paint(1);
        paint.setTextSize(96.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#444444"));
        paint.setShadowLayer(1.0f, 0.0f, 1.0f, -12303292);
        return new TextPaint(paint);
    }

    private final TextPaint createBodyPaint() {
        Paint paint = new Paint(1);
        paint.setTextSize(72.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#555555"));
        paint.setShadowLayer(1.0f, 0.0f, 1.0f, -12303292);
        return new TextPaint(paint);
    }

    private final StaticLayout buildLayout(String text, TextPaint paint) {
        // Text wraps at 840 pixels wide, is cut to at most 3 lines and uses a 1.2 line-spacing
        // multiplier.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, 840).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0f, 1.2f).setIncludePad(true).setMaxLines(3).build();
        if (layout.getHeight() <= 200) {
            return layout;
        }
        // This mutates the given paint, which each caller creates fresh. For example, a title at
        // 96 whose layout is taller than 200 retries at 92, then 88, and so on until the height is
        // at most 200.
        paint.setTextSize(paint.getTextSize() - 4.0f);
        return buildLayout(text, paint);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the checked exception leaves
        // without a throws clause. The cast is erased, so the original object is thrown unchanged,
        // and the return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
