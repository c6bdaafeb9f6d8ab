package app.di4;

import app.analytics.EventLogger;

import app.settings3.GarviBexRepository;

import bookmarks.BookmarksManager;

import dc.a_2;

import lb.p_2;

import app.lang.m_2;
import app.lang.z_2;

import recorder.VoiceRecorder;

import voicerecorder.BookmarkRecorder;

/**
 * Builds the BookmarkRecorder that is registered under GarviBexRecorder. Each lookup requests a
 * type and the next line casts to that same type, so a type change must be made in both places.
 */
public final class ServiceFactory implements p_2 {
    public final Object create(a_2 $this$single, ac.a_2 it) {
        m_2.e($this$single, "$this$single");
        m_2.e(it, "it");
        Object obj = $this$single.c(z_2.b(GarviBexRepository.class), null, null);
        GarviBexRepository garviBexRepository = (GarviBexRepository) obj;
        obj = $this$single.c(z_2.b(BookmarksManager.class), null, null);
        BookmarksManager bookmarksManager = (BookmarksManager) obj;
        obj = $this$single.c(z_2.b(VoiceRecorder.class), null, null);
        VoiceRecorder voiceRecorder = (VoiceRecorder) obj;
        obj = $this$single.c(z_2.b(EventLogger.class), null, null);
        // The arguments follow BookmarkRecorder's constructor order: repository, bookmarks,
        // recorder, logger.
        return new BookmarkRecorder(garviBexRepository, bookmarksManager, voiceRecorder, (EventLogger) obj);
    }

    /**
     * Untyped entry point. It casts both arguments and delegates to create, so an argument of
     * another type throws ClassCastException.
     */
    @Override
    public Object t(Object scope, Object parameters) {
        return create((a_2) scope, (ac.a_2) parameters);
    }
}
