/*
 * Returns a new MediaRecorder built with the given Context on every call.
 */
package app.recorder;

import android.content.Context;
import android.media.MediaRecorder;

public abstract class RecorderFactory {
    public static MediaRecorder createRecorder(Context context) {
        return new MediaRecorder(context);
    }
}
