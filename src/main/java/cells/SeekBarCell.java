/*
 * Maps a value range onto the SeekBar's zero-based progress. Progress runs from 0 to maxValue
 * minus minValue, and the value shown is progress plus minValue. The listener set in the
 * constructor updates the value label on every progress change but calls the user listener only
 * for changes marked fromUser.
 */
package cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import binding.SeekBarRowBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A settings seek bar row (app/settings/ui/SettingsAdapter): title above, the bar and its value
 * (layout seek_bar_row). Only a change the user makes is reported.
 */
public final class SeekBarCell extends LinearLayout {
    private final SeekBarRowBinding binding;
    /**
     * Offset added to progress to get the value; it is 0 until setMinValue is called.
     */
    private int minValue;
    private int maxValue = 100;
    /**
     * Null until setOnValueChangedByUserListener is called, so user changes before then go
     * unreported.
     */
    private Function1<Integer, Unit> onValueChangedByUser;

    public SeekBarCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        binding = SeekBarRowBinding.inflate(LayoutInflater.from(context), this);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.endLabel.setText(String.valueOf(progress + minValue));
                if (fromUser && onValueChangedByUser != null) {
                    onValueChangedByUser.invoke(progress + minValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** The adapter's form: attrs left out (mask bit 2). */
    public SeekBarCell(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public void setTitle(String title) {
        binding.startLabel.setText(title);
    }

    /**
     * Reads the current value before minValue changes, because getCurrentValue adds minValue, then
     * restores it as progress under the new offset. Example: with min 0, max 100 and progress 30
     * the value is 30. setMinValue(10) sets the bar's max to 90 and progress to 20, still showing
     * 30.
     */
    public void setMinValue(int value) {
        int current = getCurrentValue();
        minValue = value;
        binding.seekBar.setMax(maxValue - minValue);
        setCurrentValue(current);
    }

    /**
     * Leaves the value alone, since the SeekBar clamps progress to the new maximum.
     */
    public void setMaxValue(int value) {
        maxValue = value;
        binding.seekBar.setMax(maxValue - minValue);
    }

    public int getCurrentValue() {
        return binding.seekBar.getProgress() + minValue;
    }

    public void setCurrentValue(int value) {
        // setProgress fires onProgressChanged with fromUser false, so the user listener stays
        // silent. The label is also set here because an unchanged progress fires no callback.
        binding.seekBar.setProgress(value - minValue);
        binding.endLabel.setText(String.valueOf(value));
    }

    public void setOnValueChangedByUserListener(Function1<Integer, Unit> listener) {
        onValueChangedByUser = listener;
    }
}
