/*
 * Finds or creates the Koin scope tied to an Android Service. getServiceScope does this at once,
 * while lazyScope defers the same lookup until first access. The service must implement
 * AndroidScopeComponent, and Koin must already be started.
 */
package app.scope;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.android.scope.AndroidScopeComponent;

import android.app.Service;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponentKt;
import org.koin.core.scope.Scope;

public abstract class ServiceScopes {
    public static final Scope getServiceScope(Service $this$serviceScope) {
        Intrinsics.checkNotNullParameter($this$serviceScope, "<this>");
        // Any other Service gets an IllegalStateException instead of a scope.
        AndroidScopeComponent owner = $this$serviceScope instanceof AndroidScopeComponent ? (AndroidScopeComponent)$this$serviceScope : null;
        if (owner == null) {
            throw new IllegalStateException("Service should implement AndroidScopeComponent");
        } else {
            Koin koin = ComponentCallbackExtKt.getKoin($this$serviceScope);
            // Reuse the service's scope if it already exists, otherwise create it
            Scope existing = koin.getScopeOrNull(KoinScopeComponentKt.getScopeId($this$serviceScope));
            // Koin derives both the id and the name from the service, and the service becomes the
            // scope's source, so repeated calls on one instance map to one scope.
            return existing == null ? koin.createScope(KoinScopeComponentKt.getScopeId($this$serviceScope), KoinScopeComponentKt.getScopeName($this$serviceScope), (Object)$this$serviceScope) : existing;
        }
    }

    public static final Lazy<Scope> lazyScope(Service $this$lazyScope) {
        Intrinsics.checkNotNullParameter($this$lazyScope, "<this>");
        // Kotlin's lazy without a mode is synchronized, so the lookup runs at most once per
        // returned Lazy.
        return LazyKt.lazy(() -> {
            return resolveScope($this$lazyScope);
        });
    }

    private static final Scope resolveScope(Service $this_lazyScope) {
        return getServiceScope($this_lazyScope);
    }
}
