package app.layout;

/**
 * The layout ids of layouts/CardLayoutIds under the name the settings bindings import:
 * cardLayoutId is the playback settings sheet (dialog_playback_settings), buttonLayoutId an
 * equalizer band's row (item_seek_settings).
 */
public abstract class LayoutIds extends layouts.CardLayoutIds {
}
