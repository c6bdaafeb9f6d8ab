/*
 * Both dependencies are looked up when the first GarviBexRepository is requested, not when the
 * module loads, so they only have to be registered in some loaded module by then.
 */
package app.di.feature;

import app.ab.playback.AudioBookRepository;
import app.bookmark.BookmarkManagerImpl;
import app.storage.BookmarkFileProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the BookmarkManagerImpl that FeatureModule registers as GarviBexRepository. Both of its
 * dependencies are resolved from the calling scope.
 */
public final class CompositeServiceFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // AudioBookRepository is looked up before BookmarkFileProvider, each by type with no
        // qualifier or parameters; a failure in either stops creation before the constructor runs.
        Object repository = $this$single.get(Reflection.getOrCreateKotlinClass(AudioBookRepository.class), null, null);
        BookmarkFileProvider fileProvider = (BookmarkFileProvider) $this$single.get(
                Reflection.getOrCreateKotlinClass(BookmarkFileProvider.class), null, null);
        // The cast comes after both lookups, so a definition of the wrong type surfaces here as a
        // ClassCastException.
        AudioBookRepository audioBookRepository = (AudioBookRepository) repository;
        return new BookmarkManagerImpl(audioBookRepository, fileProvider);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
