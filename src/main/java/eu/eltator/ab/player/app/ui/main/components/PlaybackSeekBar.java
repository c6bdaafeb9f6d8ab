/*
 * A seek bar that draws chapter markers and highlighted segments on top of its standard look,
 * mapping time values onto the track width. Callers supply startTime, the chapter positions and
 * the segment list; the last two setters invalidate the view, but setStartTime does not, so a new
 * offset appears only on the next redraw. onDraw paints the standard bar first, then the chapters,
 * then the segments, so a segment covers any chapter marker it overlaps. Before scaling to pixels,
 * every time value is shifted by startTime and clamped to the range 0 to getMax().
 */
package eu.eltator.ab.player.app.ui.main.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import eu.eltator.ab.player.R;
import eu.eltator.ab.player.media.data.database.entities.Segment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class PlaybackSeekBar extends AppCompatSeekBar {
    private long startTime;
    /**
     * setData replaces this with a copy, so later changes to the caller's list do not alter what
     * is drawn.
     */
    private List<Segment> segments = CollectionsKt.emptyList();
    private final List<Long> chapterPositions = new ArrayList();
    private final Paint segmentPaint;
    private final Paint chapterPaint;
    /**
     * Stroke size in pixels, read from a dimension resource and rounded; it sets the segment
     * height, the chapter dot radius and the marker offsets.
     */
    private final int lineWidth;
    /**
     * A single Rect is reused for every rectangle drawn, so onDraw allocates no new objects.
     */
    private final Rect rect;

    public PlaybackSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint();
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.colorSecondary});
        // getColor falls back to 0, a fully transparent colour, when the attribute has no value.
        paint.setColor(obtainStyledAttributes.getColor(0, 0));
        // recycle returns the TypedArray to its pool, so it must follow the last read.
        obtainStyledAttributes.recycle();
        Unit unused = Unit.INSTANCE;
        this.segmentPaint = paint;
        Paint paint2 = new Paint();
        TypedArray obtainStyledAttributes2 = getContext().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.colorPrimary});
        paint2.setColor(obtainStyledAttributes2.getColor(0, 0));
        obtainStyledAttributes2.recycle();
        this.chapterPaint = paint2;
        this.lineWidth = MathKt.roundToInt(getResources().getDimension(R.dimen.seek_bar_line_width));
        this.rect = new Rect();
    }

    private final void drawChapters(Canvas canvas) {
        // No markers are drawn when the list is empty or has 30 or more entries.
        if (!this.chapterPositions.isEmpty() && this.chapterPositions.size() < 30) {
            long max = getMax();
            // A zero max would divide by zero in the scaling below.
            if (getMax() != 0) {
                int availableWidth = (getWidth() - getPaddingEnd()) - getPaddingStart();
                int height = getHeight();
                // with few chapters the markers are drawn as dots, otherwise as thin lines
                int markerSize = this.chapterPositions.size() < 20 ? RangesKt.coerceAtLeast((this.lineWidth * 3) / 2, 1) : 1;
                List<Long> list = this.chapterPositions;
                int index = 0;
                for (Object position : list) {
                    int nextIndex = index + 1;
                    if (index >= 0) {
                        long longValue = ((Number) position).longValue();
                        int paddingStart = getPaddingStart();
                        // The product is taken in long before dividing. Example: width 1000, max
                        // 60000, startTime 10000 and position 40000 give 1000*30000/60000 = 500
                        // px.
                        int offset = (int) ((((long) availableWidth) * Math.min(Math.max(longValue - this.startTime, 0L), max)) / max);
                        if (index == 0) {
                            // Only the first marker moves right by half the line width, for
                            // example 2 px when lineWidth is 4.
                            offset += this.lineWidth / 2;
                        }
                        int x = paddingStart + offset;
                        int lowerY = (getHeight() / 2) + (this.lineWidth * 2);
                        float centerY = (float) (height / 2);
                        int upperY = (getHeight() / 2) - (this.lineWidth * 2);
                        // Dots get radius 1.25*lineWidth, for example 5 px when lineWidth is 4;
                        // line markers are 2 px wide and reach 2*lineWidth above and below the
                        // centre.
                        if (markerSize > 1) {
                            canvas.drawCircle((float) x, centerY, ((float) this.lineWidth) * 1.25f, this.chapterPaint);
                        } else {
                            this.rect.set(x - markerSize, lowerY, x + markerSize, upperY);
                            canvas.drawRect(this.rect, this.chapterPaint);
                        }
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
            }
        }
    }

    private final void drawSegments(Canvas canvas) {
        if (!this.segments.isEmpty()) {
            long max = getMax();
            if (getMax() != 0) {
                int availableWidth = (getWidth() - getPaddingEnd()) - getPaddingStart();
                int height = getHeight();
                for (Segment segment : this.segments) {
                    int left = getPaddingStart();
                    long width = (long) availableWidth;
                    // Clamping puts a segment that starts before startTime at the left edge and
                    // one that runs past max at the right edge.
                    int startOffset = (int) ((Math.min(Math.max(segment.getStart() - this.startTime, 0L), max) * width) / max);
                    int right = getPaddingStart() + ((int) ((Math.min(Math.max(segment.getEnd() - this.startTime, 0L), max) * width) / max));
                    // left becomes the start pixel; a segment whose clamped end is not right of
                    // its start has no visible width and is skipped.
                    if (right > (left += startOffset)) {
                        // round the ends of a segment that reaches the edges of the bar
                        if (segment.getStart() - this.startTime <= ((double) max) * 0.01d && right - left > this.lineWidth) {
                            left += this.lineWidth / 2;
                            canvas.drawCircle((float) left, height / 2f, this.lineWidth / 2f, this.segmentPaint);
                        }
                        // The same rule applies to the right end for segments ending at or beyond
                        // 0.99*max, and the width check is repeated after any left shift.
                        if (segment.getEnd() - this.startTime >= ((double) max) * 0.99d && right - left > this.lineWidth) {
                            right -= this.lineWidth / 2;
                            canvas.drawCircle((float) right, height / 2f, this.lineWidth / 2f, this.segmentPaint);
                        }
                        // The bar is centred vertically, and integer halving makes it one pixel
                        // shorter for an odd lineWidth: 5 gives a bar 4 px tall.
                        this.rect.set(left, (height / 2) - (this.lineWidth / 2), right, (height / 2) + (this.lineWidth / 2));
                        canvas.drawRect(this.rect, this.segmentPaint);
                    }
                }
            }
        }
    }

    @Override // android.widget.AbsSeekBar, android.view.View
    protected void onDraw(Canvas canvas) {
        // The standard bar is painted first so the markers and segments drawn after it appear on
        // top.
        super.onDraw(canvas);
        drawChapters(canvas);
        drawSegments(canvas);
    }

    public final void setChapterPositions(List<Long> chapterPositions) {
        this.chapterPositions.clear();
        // The caller's elements are copied into the list this view owns, so later changes by the
        // caller are not seen.
        this.chapterPositions.addAll(chapterPositions);
        invalidate();
    }

    public final void setData(List<Segment> segmentList) {
        // Setting the list causes a full redraw through invalidate.
        this.segments = CollectionsKt.toList(segmentList);
        invalidate();
    }

    public final void setStartTime(long startTime) {
        // No invalidate happens here; the new offset takes effect on the next draw.
        this.startTime = startTime;
    }
}
