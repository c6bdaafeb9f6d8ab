package app.di.data;

import restore.RestoreDelegate;

import callback.Handler2;

import dc.a_2;

import lb.p_2;

import app.lang.m_2;
import app.lang.z_2;

public final class ProfileDefinition implements p_2 {
    /**
     * Builds the RestoreDelegate from the Handler2 resolved in this scope.
     */
    public final Object create(a_2 single, ac.a_2 it) {
        m_2.e(single, "$this$single");
        m_2.e(it, "it");
        return new RestoreDelegate((Handler2) single.c(z_2.b(Handler2.class), null, null));
    }

    @Override
    public Object t(Object scope, Object parameters) {
        return create((a_2) scope, (ac.a_2) parameters);
    }
}
