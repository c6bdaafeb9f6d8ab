/*
 * Binds a playback-controls layout whose LinearLayout root holds a SeekBar and a duration
 * TextView. inflate creates the view detached, adds it to the parent only when asked, and then
 * hands it to bind. bind looks up each required child by id and fails fast with the missing id's
 * resource name.
 */
package garvibex.playback;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import audio.player.LayoutIds;
import audio.player.PlayerIconIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public final class PlaybackControlsBinding implements ViewBinding {
    public final TextView durationText;
    public final SeekBar seekBar;
    private final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private PlaybackControlsBinding(LinearLayout linearLayout, SeekBar seekBar, TextView textView) {
        this.rootView = linearLayout;
        this.seekBar = seekBar;
        this.durationText = textView;
    }

    public static PlaybackControlsBinding bind(View view) {
        // i tracks the id being looked up, so the exception names the absent child: firstId when
        // the SeekBar is missing, secondId when only the TextView is.
        int i = PlayerIconIds.firstId;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, i);
        if (seekBar != null) {
            i = PlayerIconIds.secondId;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The cast expects the bound view to be the layout's LinearLayout root; any other
                // view type throws ClassCastException.
                return new PlaybackControlsBinding((LinearLayout) view, seekBar, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PlaybackControlsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.layoutId, viewGroup, false);
        // Passing z as true needs a non-null viewGroup, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
