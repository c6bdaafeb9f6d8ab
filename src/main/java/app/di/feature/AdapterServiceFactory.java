/*
 * Builds the FileProviderRepositoryImpl that FeatureModule binds as FileProviderRepository,
 * wrapping a BookmarkFileProvider taken from the calling scope; invoke casts Koin's arguments and
 * delegates to create.
 */
package app.di.feature;

import app.bookmark.FileProviderRepositoryImpl;
import app.storage.BookmarkFileProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AdapterServiceFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolved by type alone, with no qualifier or parameters, when the repository is first
        // requested; the lookup fails if no loaded module defines BookmarkFileProvider.
        BookmarkFileProvider fileProvider = (BookmarkFileProvider) $this$single.get(
                Reflection.getOrCreateKotlinClass(BookmarkFileProvider.class), null, null);
        return new FileProviderRepositoryImpl(fileProvider);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
