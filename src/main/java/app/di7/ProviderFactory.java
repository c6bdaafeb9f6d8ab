/*
 * Koin definition that builds a ReportProvider from five dependencies resolved from the scope:
 * Context, MediaImporterRepository, ArtworkSource, PlayerFactory and Reporter. invoke is the
 * untyped Function2 entry point and ignores the parameters.
 */
package app.di7;

import android.content.Context;

import app.artwork.ArtworkSource;

import app.media.repository.MediaImporterRepository;

import app.playback5.PlayerFactory;

import app.reports.ReportProvider;
import app.reports.Reporter;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class ProviderFactory implements Function2 {
    public final Object create(Scope scope, ParametersHolder parameters) {
        Object contextObj = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Object repositoryObj = scope.get(Reflection.getOrCreateKotlinClass(MediaImporterRepository.class), null, null);
        Object artworkObj = scope.get(Reflection.getOrCreateKotlinClass(ArtworkSource.class), null, null);
        Object playerObj = scope.get(Reflection.getOrCreateKotlinClass(PlayerFactory.class), null, null);
        // With ServiceModule loaded, this resolves the root singleton built by ReporterFactory, so
        // resolving CandidateProvider first creates the Reporter if it does not exist yet.
        Reporter reporter = (Reporter) scope.get(Reflection.getOrCreateKotlinClass(Reporter.class), null, null);
        PlayerFactory playerFactory = (PlayerFactory) playerObj;
        ArtworkSource artworkSource = (ArtworkSource) artworkObj;
        MediaImporterRepository repository = (MediaImporterRepository) repositoryObj;
        Context context = (Context) contextObj;
        return new ReportProvider(context, repository, artworkSource, playerFactory, reporter);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
