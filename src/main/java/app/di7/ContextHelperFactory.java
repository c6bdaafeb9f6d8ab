package app.di7;

import android.content.Context;

import app.media.importer.WorkManagerImportScheduler;

import dc.a_2;

import lb.p_2;

import app.lang.z_2;

public final class ContextHelperFactory implements p_2 {
    /**
     * Only the Context is resolved, and parameters are ignored. As a singleton, the scheduler is
     * built once.
     */
    public final Object create(a_2 scope, ac.a_2 parameters) {
        Context context = (Context) scope.c(z_2.b(Context.class), null, null);
        return new WorkManagerImportScheduler(context);
    }

    @Override
    public Object t(Object scope, Object parameters) {
        return create((a_2) scope, (ac.a_2) parameters);
    }
}
