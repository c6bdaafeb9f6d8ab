/*
 * Koin definition body that builds the AudioDurationReader2 instance by resolving a Context, a
 * UriResolver and an ExtractorListener from the scope it runs in.
 */
package app.reader;

import android.content.Context;

import app.uri.UriResolver;

import audio.duration.AudioDurationReader2;

import extractor.ExtractorListener;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ReaderFactory implements Function2<Scope, ParametersHolder, Object> {
    @Override
    public final Object invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each get looks up the type's definition with no qualifier and fails if none is
        // registered, so all three types must be defined in a loaded module.
        Object context = $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Object uriResolver = $this$single.get(Reflection.getOrCreateKotlinClass(UriResolver.class), null, null);
        ExtractorListener listener = (ExtractorListener)$this$single.get(Reflection.getOrCreateKotlinClass(ExtractorListener.class), null, null);
        return new AudioDurationReader2((Context)context, (UriResolver)uriResolver, listener);
    }
}
