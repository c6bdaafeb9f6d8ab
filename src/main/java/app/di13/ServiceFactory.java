/*
 * Koin factory for the ChapterNamer singleton. It takes nothing from the scope, ignores the
 * parameters and returns a new FilenameChapterNamer on every call.
 */
package app.di13;

import app.chapters.FilenameChapterNamer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ServiceFactory implements Function2 {
	public final Object create(Scope $this$single, ParametersHolder it) {
		Intrinsics.checkNotNullParameter($this$single, "$this$single");
		Intrinsics.checkNotNullParameter(it, "it");
		return new FilenameChapterNamer();
	}

	@Override
	public Object invoke(Object scope, Object parameters) {
		// The casts throw ClassCastException if Koin passes anything other than a Scope and a
		// ParametersHolder.
		return this.create((Scope) scope, (ParametersHolder) parameters);
	}
}
