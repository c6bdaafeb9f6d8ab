/*
 * Koin definition that resolves a Context from the scope and builds a WorkManagerImportScheduler;
 * invoke is the untyped Function2 entry Koin calls, and the parameters are not used.
 */
package app.di7;

import android.content.Context;

import app.media.importer.WorkManagerImportScheduler;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class ContextHelperFactory implements Function2 {
    public final Object create(Scope scope, ParametersHolder parameters) {
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new WorkManagerImportScheduler(context);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
