/*
 * Koin factory that builds a FolderFilenameMetadataResolver around a ChapterNamer resolved from
 * the calling scope. DiModule registers it as the MetadataResolver singleton.
 */
package app.di13;

import app.chapters.ChapterNamer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import metadata.resolve.FolderFilenameMetadataResolver;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RepositoryFactory implements Function2 {
	public final Object create(Scope $this$single, ParametersHolder it) {
		Intrinsics.checkNotNullParameter($this$single, "$this$single");
		Intrinsics.checkNotNullParameter(it, "it");
		// A singleton definition runs this factory once. The ChapterNamer must therefore be
		// resolvable the first time a MetadataResolver is requested.
		ChapterNamer chapterNamer = (ChapterNamer) $this$single.get(Reflection.getOrCreateKotlinClass(ChapterNamer.class), null, null);
		return new FolderFilenameMetadataResolver(chapterNamer);
	}

	@Override
	public Object invoke(Object scope, Object parameters) {
		return this.create((Scope) scope, (ParametersHolder) parameters);
	}
}
