package app.di6;

import android.content.Context;

import app.storage.saf.ContentUriResolver;

import dc.a_2;

import lb.p_2;

import app.lang.m_2;
import app.lang.z_2;

/**
 * Factory for the UriResolver definition. Each call looks up the Context in the scope and wraps it
 * in a new ContentUriResolver.
 */
public final class ContextProvider implements p_2 {
    public final Object createContext(a_2 scope, ac.a_2 it) {
        m_2.e(scope, "$this$single");
        m_2.e(it, "it");
        Context context = (Context)scope.c(z_2.b(Context.class), null, null);
        return new ContentUriResolver(context);
    }
    @Override
    public Object t(Object first, Object second) {
        return createContext((a_2) first, (ac.a_2) second);
    }
}
