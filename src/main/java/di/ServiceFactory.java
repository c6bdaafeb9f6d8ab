/*
 * Creates a FileBrowser for the Koin container. Koin calls invoke, which casts its arguments to
 * Scope and ParametersHolder and delegates to create. create resolves Context, SlotPurchaser and
 * UriSetStore from the scope without a qualifier and passes them to the FileBrowser constructor in
 * that order. The parameters holder is only null-checked.
 */
package di;

import app.account.SlotPurchaser;

import android.content.Context;

import org.koin.core.scope.Scope;

import app.files.FileBrowser;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

import app.uris.UriSetStore;

public final class ServiceFactory implements Function2 {
    public Object create(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        var contextService = factory.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        var slotPurchaserService = factory.get(Reflection.getOrCreateKotlinClass(SlotPurchaser.class), null, null);
        return new FileBrowser((Context) contextService,
                (SlotPurchaser) slotPurchaserService,
                (UriSetStore) factory.get(Reflection.getOrCreateKotlinClass(UriSetStore.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
