package app.di7;

import android.content.Context;

import app.artwork.ArtworkSource;

import app.media.repository.MediaImporterRepository;

import app.playback5.PlayerFactory;

import app.reports.ReportProvider;
import app.reports.Reporter;

import dc.a_2;

import lb.p_2;

import app.lang.z_2;

public final class ProviderFactory implements p_2 {
    /**
     * Resolving Reporter goes through ReporterFactory, so building this provider also builds the
     * Reporter singleton if it doesn't exist yet. Parameters are ignored.
     */
    public final Object create(a_2 scope, ac.a_2 parameters) {
        Object contextObj = scope.c(z_2.b(Context.class), null, null);
        Object repositoryObj = scope.c(z_2.b(MediaImporterRepository.class), null, null);
        Object artworkObj = scope.c(z_2.b(ArtworkSource.class), null, null);
        Object playerObj = scope.c(z_2.b(PlayerFactory.class), null, null);
        Reporter reporter = (Reporter) scope.c(z_2.b(Reporter.class), null, null);
        PlayerFactory playerFactory = (PlayerFactory) playerObj;
        ArtworkSource artworkSource = (ArtworkSource) artworkObj;
        MediaImporterRepository repository = (MediaImporterRepository) repositoryObj;
        Context context = (Context) contextObj;
        return new ReportProvider(context, repository, artworkSource, playerFactory, reporter);
    }

    @Override
    public Object t(Object scope, Object parameters) {
        return create((a_2) scope, (ac.a_2) parameters);
    }
}
