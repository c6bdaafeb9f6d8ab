package app.sync2;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface SyncService {

    /**
     * Suspending call; the result may be the coroutine-suspended marker rather than a value.
     */
    Object send(int code, String value, Continuation continuation);

    Flow state();

    void clear();

    void update(short key, int value);

    void remove(String value);

    // EqualizerController's names: the equalizer of an audio session (index) with the levels saved
    // for a book, its band levels, a reset to the default preset, one band's level in dB, and a
    // save of the book's levels.
    Object applyPreset(int index, String mediaId, Continuation<? super kotlin.Unit> continuation);

    Flow<app.equalizer.EqualizerBands> observeBandLevels();

    void resetToDefault();

    void setBandLevel(short index, int value);

    void updateMediaBands(String mediaId);
}
