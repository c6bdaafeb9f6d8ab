package app.di4;

import app.analytics.EventLogger;

import app.settings3.GarviBexRepository;

import app.storage.BookmarkFileProvider;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import recorder.VoiceRecorder;

import voicerecorder.BookmarkRecorder;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds the BookmarkRecorder that is registered under GarviBexRecorder. Each lookup requests a
 * type and the next line casts to that same type, so a type change must be made in both places.
 */
public final class ServiceFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Object obj = $this$single.get(Reflection.getOrCreateKotlinClass(GarviBexRepository.class), null, null);
        GarviBexRepository garviBexRepository = (GarviBexRepository) obj;
        obj = $this$single.get(Reflection.getOrCreateKotlinClass(BookmarkFileProvider.class), null, null);
        BookmarkFileProvider bookmarksManager = (BookmarkFileProvider) obj;
        obj = $this$single.get(Reflection.getOrCreateKotlinClass(VoiceRecorder.class), null, null);
        VoiceRecorder voiceRecorder = (VoiceRecorder) obj;
        obj = $this$single.get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null);
        // The arguments follow BookmarkRecorder's constructor order: repository, bookmarks,
        // recorder, logger.
        return new BookmarkRecorder(garviBexRepository, bookmarksManager, voiceRecorder, (EventLogger) obj);
    }

    /**
     * Untyped entry point. It casts both arguments and delegates to create, so an argument of
     * another type throws ClassCastException.
     */
    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
