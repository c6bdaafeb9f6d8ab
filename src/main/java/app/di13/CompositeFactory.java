/*
 * Builds a ResolvedMetadataProvider for a Koin singleton definition by resolving its four
 * dependencies from the scope it is called in. Koin calls invoke with the scope and the request
 * parameters. invoke casts both and delegates to create, which does not use the parameters.
 */
package app.di13;

import app.chapters.ChapterNamer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import metadata.resolve.MetadataResolver;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import provider.ResolvedMetadataProvider;

import reader.FileInfoReader;
import reader.TagReader;

public final class CompositeFactory implements Function2 {
	public final Object create(Scope $this$single, ParametersHolder it) {
		Intrinsics.checkNotNullParameter($this$single, "$this$single");
		Intrinsics.checkNotNullParameter(it, "it");
		// Each get looks up a definition by its Kotlin class only, with no qualifier and no
		// parameters. So the tag reader, file info reader, metadata resolver and chapter namer
		// must each be defined in a module this scope can see, or Koin throws when this runs.
		TagReader tagReader = (TagReader) $this$single.get(Reflection.getOrCreateKotlinClass(TagReader.class), null, null);
		FileInfoReader fileInfoReader = (FileInfoReader) $this$single.get(Reflection.getOrCreateKotlinClass(FileInfoReader.class), null, null);
		MetadataResolver metadataResolver = (MetadataResolver) $this$single.get(Reflection.getOrCreateKotlinClass(MetadataResolver.class), null, null);
		ChapterNamer chapterNamer = (ChapterNamer) $this$single.get(Reflection.getOrCreateKotlinClass(ChapterNamer.class), null, null);
		// DiModule registers this factory under the PlayerFactory type, so the object built here
		// is what a get of PlayerFactory returns.
		return new ResolvedMetadataProvider(tagReader, fileInfoReader, metadataResolver, chapterNamer);
	}

	@Override
	public Object invoke(Object scope, Object parameters) {
		return this.create((Scope) scope, (ParametersHolder) parameters);
	}
}
