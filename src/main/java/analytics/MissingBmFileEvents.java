package analytics;

import Ya.s_2;

import app.lang.m_2;

import bookmarks.MissingBmFileAnalytics;

import tracking.LibraryAction;

/**
 * Reports missing-bookmark-file outcomes. Each callback sends one fixed event name, and only the
 * name identifies the outcome, so the strings must stay stable.
 */
public final class MissingBmFileEvents extends LibraryAction implements MissingBmFileAnalytics {
    @Override
    public void onMissingBmDeleteVm(String abId, String bmId) {
        m_2.e(abId, "abId");
        m_2.e(bmId, "bmId");

        track("missing_bm_file_delete_vm", bundle -> {
            m_2.e(bundle, "$this$log");
            return s_2.a;
        });
    }

    /**
     * This sends the same "missing_bm_file_delete_vm" name as onMissingBmDeleteVm, so both calls
     * are counted under one event, and renaming it changes both.
     */
    @Override
    public void onMissingBmDeleteVmAlternate(String abId, String bmId) {
        m_2.e(abId, "abId");
        m_2.e(bmId, "bmId");

        track("missing_bm_file_delete_vm", bundle -> {
            m_2.e(bundle, "$this$log");
            return s_2.a;
        });
    }

    @Override
    public void onMissingBmVm(String abId, String bmId) {
        m_2.e(abId, "abId");
        m_2.e(bmId, "bmId");

        track("missing_bm_file_vm", bundle -> {
            m_2.e(bundle, "$this$log");
            return s_2.a;
        });
    }

    @Override
    public void onMissingBmEi(String abId, String bmId) {
        m_2.e(abId, "abId");
        m_2.e(bmId, "bmId");

        track("missing_bm_file_ei", bundle -> {
            m_2.e(bundle, "$this$log");
            return s_2.a;
        });
    }

    @Override
    public void onMissingBmDeleteBm(String abId, String bmId) {
        m_2.e(abId, "abId");
        m_2.e(bmId, "bmId");

        track("missing_bm_file_delete_bm", bundle -> {
            m_2.e(bundle, "$this$log");
            return s_2.a;
        });
    }
}
