package app.di7;

import android.content.Context;

import app.media.importer.DocumentTreeScanner;

import app.media.repository.MediaImporterRepository;

import app.ui.resources.CandidateProvider;

import audio.duration.AudioDurationReader;

import dc.a_2;

import lb.p_2;

import app.lang.z_2;

public final class EventServiceFactory implements p_2 {
    /**
     * Parameters are ignored. CandidateProvider comes from this module, while Context,
     * MediaImporterRepository and AudioDurationReader are not defined in ServiceModule.
     */
    public final Object create(a_2 scope, ac.a_2 parameters) {
        Object contextObj = scope.c(z_2.b(Context.class), null, null);
        Object repositoryObj = scope.c(z_2.b(MediaImporterRepository.class), null, null);
        Object providerObj = scope.c(z_2.b(CandidateProvider.class), null, null);
        AudioDurationReader durationReader = (AudioDurationReader) scope.c(z_2.b(AudioDurationReader.class), null, null);
        CandidateProvider provider = (CandidateProvider) providerObj;
        MediaImporterRepository repository = (MediaImporterRepository) repositoryObj;
        Context context = (Context) contextObj;
        return new DocumentTreeScanner(context, repository, provider, durationReader);
    }

    @Override
    public Object t(Object scope, Object parameters) {
        return create((a_2) scope, (ac.a_2) parameters);
    }
}
