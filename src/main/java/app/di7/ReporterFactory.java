package app.di7;

import app.legacy.LegacyRepository;

import app.reports.Reporter;

import app.reports.source.ReportSource;

import dc.a_2;

import lb.p_2;

import app.lang.z_2;

public final class ReporterFactory implements p_2 {
    /**
     * Neither ReportSource nor LegacyRepository is defined in ServiceModule. Parameters are
     * ignored.
     */
    public final Object create(a_2 scope, ac.a_2 parameters) {
        Object reportSourceObj = scope.c(z_2.b(ReportSource.class), null, null);
        LegacyRepository legacyRepository = (LegacyRepository) scope.c(z_2.b(LegacyRepository.class), null, null);
        ReportSource reportSource = (ReportSource) reportSourceObj;
        return new Reporter(reportSource, legacyRepository);
    }

    @Override
    public Object t(Object scope, Object parameters) {
        return create((a_2) scope, (ac.a_2) parameters);
    }
}
