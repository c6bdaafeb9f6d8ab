/*
 * Koin definition that builds a DocumentTreeScanner from four dependencies resolved from the
 * scope: Context, MediaImporterRepository, CandidateProvider and AudioDurationReader. invoke is
 * the untyped Function2 entry point and ignores the parameters.
 */
package app.di7;

import android.content.Context;

import app.media.importer.DocumentTreeScanner;

import app.media.repository.MediaImporterRepository;

import app.ui.resources.CandidateProvider;

import audio.duration.AudioDurationReader;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class EventServiceFactory implements Function2 {
    public final Object create(Scope scope, ParametersHolder parameters) {
        // Each lookup uses no qualifier and no parameters, so the unqualified definition of each
        // type is used. The CandidateProvider lookup builds ReportProvider through ProviderFactory
        // when ServiceModule is loaded.
        Object contextObj = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Object repositoryObj = scope.get(Reflection.getOrCreateKotlinClass(MediaImporterRepository.class), null, null);
        Object providerObj = scope.get(Reflection.getOrCreateKotlinClass(CandidateProvider.class), null, null);
        AudioDurationReader durationReader = (AudioDurationReader) scope.get(Reflection.getOrCreateKotlinClass(AudioDurationReader.class), null, null);
        CandidateProvider provider = (CandidateProvider) providerObj;
        MediaImporterRepository repository = (MediaImporterRepository) repositoryObj;
        Context context = (Context) contextObj;
        return new DocumentTreeScanner(context, repository, provider, durationReader);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
