package di;

import app.account.SlotPurchaser;

import android.content.Context;

import dc.a_2;

import app.files.FileBrowser;

import lb.p_2;

import app.lang.m_2;
import app.lang.z_2;

import storage.UriSetStore;

public final class ServiceFactory implements p_2 {
    /**
     * Builds a FileBrowser from Context, SlotPurchaser and UriSetStore lookups. Each result is
     * cast, so a lookup of another type throws ClassCastException.
     */
    public Object create(a_2 factory, ac.a_2 it) {
        m_2.e(factory, "$this$factory");
        m_2.e(it, "it");
        var contextService = factory.c(z_2.b(Context.class), null, null);
        var slotPurchaserService = factory.c(z_2.b(SlotPurchaser.class), null, null);
        return new FileBrowser((Context) contextService,
                (SlotPurchaser) slotPurchaserService,
                (UriSetStore) factory.c(z_2.b(UriSetStore.class), null, null));
    }

    @Override
    public Object t(Object scope, Object parameters) {
        return create((a_2) scope, (ac.a_2) parameters);
    }
}
