package share.ab.dialog;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import sharing.ShareViewModel;

public final class ShareViewModelProvider implements Function0 {
    final ComponentCallbacks owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public ShareViewModelProvider(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Resolves the owner's Koin scope on each call and asks it for a ShareViewModel with the
        // stored qualifier and parameters, which the share dialog leaves null. Inside a Lazy, this
        // lookup runs only on first access.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this.owner);
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        KClass type = Reflection.getOrCreateKotlinClass(ShareViewModel.class);
        return scope.get(type, qualifier, parameters);
    }
}
