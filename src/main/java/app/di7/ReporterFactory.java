/*
 * Koin definition that builds a Reporter from a ReportSource and a LegacyRepository resolved from
 * the scope. Neither type is defined in ServiceModule, so both must be registered in another
 * module of the same Koin application.
 */
package app.di7;

import app.legacy.LegacyRepository;

import app.reports.Reporter;

import app.reports.source.ReportSource;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class ReporterFactory implements Function2 {
    public final Object create(Scope scope, ParametersHolder parameters) {
        Object reportSourceObj = scope.get(Reflection.getOrCreateKotlinClass(ReportSource.class), null, null);
        LegacyRepository legacyRepository = (LegacyRepository) scope.get(Reflection.getOrCreateKotlinClass(LegacyRepository.class), null, null);
        ReportSource reportSource = (ReportSource) reportSourceObj;
        return new Reporter(reportSource, legacyRepository);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
