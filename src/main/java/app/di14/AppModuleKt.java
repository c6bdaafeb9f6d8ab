/*
 * Builds the Koin module that binds analytics objects to the types the rest of the program asks
 * for. createAppModule hands a declaration lambda to the Koin DSL, and the lambda registers one
 * definition per factory in this package, each keyed by a lookup type that often differs from the
 * class the factory builds. Every definition lives in the root scope, has no name qualifier and no
 * secondary types, and is a singleton. The first get of a lookup type therefore runs that
 * factory's create, and later gets through the same loaded module return the cached object.
 * Because the module is created with the false flag, none of these objects is built at start-up.
 */
package app.di14;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import org.koin.core.registry.ScopeRegistry;

import org.koin.dsl.ModuleDSLKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import importer.AudiobookImportListener;
import app.analytics3.EventSink;
import timer.BookmarkTimerListener;
import bulkexport.AbBulkExportCallbacks;
import app.analytics.MediaProgressAnalytics;
import app.analytics.ServicePeriodicAnalytics;
import app.analytics.SleepTimerAnalytics;
import abedit.AbEditCallbacks;
import permissions.PlayerViewModel;
import bedside.BedsideCallbacks;
import app.data2.PlaybackCallbacks;
import app.playback4.PlaybackListener;
import callbacks.SessionCallbacks;
import bookmarkedit.BookmarkEditCallbacks;
import app.recording.listeners.IntervalCallbacks;
import bulkexport.BulkExportAnalytics;
import chapterlist.ChapterListListener;
import mimenia.SourceConfig;
import app.recording.listeners.RecordingCallbacks;
import analytics.DevicePickerAnalytics;
import app.analytics.EqualizerAnalytics;
import app.recording.listeners.TimelineCallbacks;
import sleeptimer.SleepTimerCallbacks;
import missingfiles.MissingFilesSink;
import bookmarks.MissingBmFileAnalytics;
import analytics.AnalyticsTracker;
import billing.Billing;
import app.analytics.EventLogger;
import sharing.ShareViewModel;
import bmshare.ShareBmCallbacks;
import extractor.ExtractorListener;

/**
 * Abstract, so it cannot be instantiated directly; its only public entry point is the static
 * createAppModule.
 */
public abstract class AppModuleKt {
    /**
     * Each call builds a new Module with its own singleton caches, so callers share an object only
     * when they resolve it through the same loaded module. The false argument becomes the module's
     * createdAtStart flag, which every registration below reads.
     */
    public static Module createAppModule() {
        // The Koin DSL runs the method reference at once on the new Module, so the Module is fully
        // populated by the time it is returned.
        return ModuleDSLKt.module(false, AppModuleKt::createAppModule$lambda_1);
    }

    /**
     * Declaration lambda applied to the fresh Module. It fills the module in place through a
     * sequence of independent registrations and holds no state of its own.
     */
    private static Unit createAppModule$lambda_1(Module $this$module) {
        // Kotlin's null check on the receiver; a null Module throws here, before any definition is
        // added.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        // Each block binds one type to a singleton instance in the root scope.
        AudiobookImportTrackerFactory iii = new AudiobookImportTrackerFactory();
        // Arguments in order: the root scope qualifier, the lookup type as a Kotlin class, a null
        // name qualifier, the factory that builds the object, Kind.Singleton and an empty list of
        // secondary types. Only the lookup type is indexed, so in this module a get of
        // AudiobookImportTracker by its own class finds nothing, while a get of
        // AudiobookImportListener returns the factory's object cast to that type. The object must
        // therefore be a subtype of the lookup type, or the cast fails at lookup time rather than
        // here.
        BeanDefinition definition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AudiobookImportListener.class),
                null, iii, Kind.Singleton, CollectionsKt.emptyList());
        // SingleInstanceFactory calls the factory on the first get and keeps the result; later
        // gets return that same object, so AudiobookImportTrackerFactory.create normally runs once
        // per loaded module.
        SingleInstanceFactory singleInstance = new SingleInstanceFactory(definition);
        // Indexes the instance factory under a key built from the lookup type, the null qualifier
        // and the root scope qualifier. Two blocks with the same lookup type would produce the
        // same key, so each lookup type appears once in this module.
        $this$module.indexPrimaryType(singleInstance);
        // The module was created with false, so this branch is skipped and the object waits for
        // its first get; with true, the instance factory would be queued to be built eagerly when
        // the module is loaded.
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(singleInstance);
        // Pairs the module and instance factory in the DSL's result type; nothing is chained onto
        // it, so the binding stays exactly as defined above.
        new KoinDefinition($this$module, singleInstance);

        // EventSink lookups get the BulkEventLogger from ShareTypeFactory; the same five steps of
        // definition, instance factory, indexing, eager check and wrapping repeat for each binding
        // below.
        ShareTypeFactory iii2 = new ShareTypeFactory();
        BeanDefinition ux = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(EventSink.class),
                null, iii2, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy = new SingleInstanceFactory(ux);
        $this$module.indexPrimaryType(uy);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy);
        new KoinDefinition($this$module, uy);

        // BookmarkTimerListener lookups receive the BookmarkTimerTracker built by
        // BookmarkTimerTrackerFactory.
        BookmarkTimerTrackerFactory iii3 = new BookmarkTimerTrackerFactory();
        BeanDefinition ux2 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BookmarkTimerListener.class),
                null, iii3, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy2 = new SingleInstanceFactory(ux2);
        $this$module.indexPrimaryType(uy2);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy2);
        new KoinDefinition($this$module, uy2);

        // AbBulkExportCallbacks is the lookup type for the AbBulkExportEvents object.
        AbBulkExportEventsFactory iii4 = new AbBulkExportEventsFactory();
        BeanDefinition ux3 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AbBulkExportCallbacks.class),
                null, iii4, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy3 = new SingleInstanceFactory(ux3);
        $this$module.indexPrimaryType(uy3);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy3);
        new KoinDefinition($this$module, uy3);

        // MediaProgressAnalytics lookups get the ProgressEventLogger; asking for
        // ProgressEventLogger by its own class finds no binding in this module.
        ProgressEventLoggerFactory iii5 = new ProgressEventLoggerFactory();
        BeanDefinition ux4 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MediaProgressAnalytics.class),
                null, iii5, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy4 = new SingleInstanceFactory(ux4);
        $this$module.indexPrimaryType(uy4);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy4);
        new KoinDefinition($this$module, uy4);

        // ServicePeriodicAnalytics resolves to the PlaybackSettingsEvents object.
        PlaybackSettingsEventsFactory iii6 = new PlaybackSettingsEventsFactory();
        BeanDefinition ux5 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ServicePeriodicAnalytics.class),
                null, iii6, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy5 = new SingleInstanceFactory(ux5);
        $this$module.indexPrimaryType(uy5);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy5);
        new KoinDefinition($this$module, uy5);

        // AbEditCallbacks resolves to the AbEditEvents object.
        AbEditEventsFactory iii7 = new AbEditEventsFactory();
        BeanDefinition ux6 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AbEditCallbacks.class),
                null, iii7, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy6 = new SingleInstanceFactory(ux6);
        $this$module.indexPrimaryType(uy6);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy6);
        new KoinDefinition($this$module, uy6);

        // PlayerViewModel lookups receive the PermissionTracker, one object shared by every such
        // lookup through this module.
        PermissionTrackerFactory iii8 = new PermissionTrackerFactory();
        BeanDefinition ux7 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PlayerViewModel.class),
                null, iii8, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy7 = new SingleInstanceFactory(ux7);
        $this$module.indexPrimaryType(uy7);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy7);
        new KoinDefinition($this$module, uy7);

        // BedsideCallbacks resolves to the BedsideEvents object.
        BedsideEventsFactory iii9 = new BedsideEventsFactory();
        BeanDefinition ux8 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BedsideCallbacks.class),
                null, iii9, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy8 = new SingleInstanceFactory(ux8);
        $this$module.indexPrimaryType(uy8);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy8);
        new KoinDefinition($this$module, uy8);

        // PlaybackCallbacks resolves to the BookmarkBulkEvents object.
        BookmarkBulkEventsFactory iii10 = new BookmarkBulkEventsFactory();
        BeanDefinition ux9 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PlaybackCallbacks.class),
                null, iii10, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy9 = new SingleInstanceFactory(ux9);
        $this$module.indexPrimaryType(uy9);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy9);
        new KoinDefinition($this$module, uy9);

        // PlaybackListener resolves to BulkMfEvents; it is a separate key from PlaybackCallbacks,
        // so the two lookups yield different objects.
        BulkMfEventsFactory iii11 = new BulkMfEventsFactory();
        BeanDefinition ux10 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PlaybackListener.class),
                null, iii11, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy10 = new SingleInstanceFactory(ux10);
        $this$module.indexPrimaryType(uy10);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy10);
        new KoinDefinition($this$module, uy10);

        ValviVoEventsFactory iii12 = new ValviVoEventsFactory();
        // SessionCallbacks resolves to the ValviVoEvents instance, created on first request.
        BeanDefinition ux11 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SessionCallbacks.class),
                null, iii12, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy11 = new SingleInstanceFactory(ux11);
        $this$module.indexPrimaryType(uy11);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy11);
        new KoinDefinition($this$module, uy11);

        // BookmarkEditCallbacks resolves to the BookmarkEditTracker object.
        BookmarkEditTrackerFactory iii13 = new BookmarkEditTrackerFactory();
        BeanDefinition ux12 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BookmarkEditCallbacks.class),
                null, iii13, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy12 = new SingleInstanceFactory(ux12);
        $this$module.indexPrimaryType(uy12);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy12);
        new KoinDefinition($this$module, uy12);

        // IntervalCallbacks resolves to the BookmarkListTracker object.
        BookmarkListTrackerFactory iii14 = new BookmarkListTrackerFactory();
        BeanDefinition ux13 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(IntervalCallbacks.class),
                null, iii14, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy13 = new SingleInstanceFactory(ux13);
        $this$module.indexPrimaryType(uy13);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy13);
        new KoinDefinition($this$module, uy13);

        // BulkExportAnalytics resolves to BulkExportEvents, an object separate from the
        // AbBulkExportEvents bound to AbBulkExportCallbacks.
        BulkExportEventsFactory iii15 = new BulkExportEventsFactory();
        BeanDefinition ux14 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BulkExportAnalytics.class),
                null, iii15, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy14 = new SingleInstanceFactory(ux14);
        $this$module.indexPrimaryType(uy14);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy14);
        new KoinDefinition($this$module, uy14);

        // ChapterListListener resolves to the ChapterListTracker object.
        ChapterListTrackerFactory iii16 = new ChapterListTrackerFactory();
        BeanDefinition ux15 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ChapterListListener.class),
                null, iii16, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy15 = new SingleInstanceFactory(ux15);
        $this$module.indexPrimaryType(uy15);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy15);
        new KoinDefinition($this$module, uy15);

        MimeNiaTrackerFactory iii17 = new MimeNiaTrackerFactory();
        // SourceConfig resolves to the MimeNiaTracker instance. Only SourceConfig works as the
        // lookup key.
        BeanDefinition ux16 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SourceConfig.class),
                null, iii17, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy16 = new SingleInstanceFactory(ux16);
        $this$module.indexPrimaryType(uy16);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy16);
        new KoinDefinition($this$module, uy16);

        // RecordingCallbacks resolves to the AudiobookListTracker object.
        AudiobookListTrackerFactory iii18 = new AudiobookListTrackerFactory();
        BeanDefinition ux17 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RecordingCallbacks.class),
                null, iii18, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy17 = new SingleInstanceFactory(ux17);
        $this$module.indexPrimaryType(uy17);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy17);
        new KoinDefinition($this$module, uy17);

        // DevicePickerAnalytics resolves to the NewDeviceEvents object.
        NewDeviceEventsFactory iii19 = new NewDeviceEventsFactory();
        BeanDefinition ux18 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DevicePickerAnalytics.class),
                null, iii19, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy18 = new SingleInstanceFactory(ux18);
        $this$module.indexPrimaryType(uy18);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy18);
        new KoinDefinition($this$module, uy18);

        // EqualizerAnalytics resolves to PbSettingsEvents, a different class from the
        // PlaybackSettingsEvents bound to ServicePeriodicAnalytics.
        PbSettingsEventsFactory iii20 = new PbSettingsEventsFactory();
        BeanDefinition ux19 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(EqualizerAnalytics.class),
                null, iii20, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy19 = new SingleInstanceFactory(ux19);
        $this$module.indexPrimaryType(uy19);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy19);
        new KoinDefinition($this$module, uy19);

        // TimelineCallbacks resolves to the PlayerUiEvents object.
        PlayerUiEventsFactory iii21 = new PlayerUiEventsFactory();
        BeanDefinition ux20 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TimelineCallbacks.class),
                null, iii21, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy20 = new SingleInstanceFactory(ux20);
        $this$module.indexPrimaryType(uy20);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy20);
        new KoinDefinition($this$module, uy20);

        // SleepTimerCallbacks resolves to SleepTimerEvents2, not to the SleepTimerEvents bound
        // further down under SleepTimerAnalytics.
        SleepSourceEventsFactory iii22 = new SleepSourceEventsFactory();
        BeanDefinition ux21 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SleepTimerCallbacks.class),
                null, iii22, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy21 = new SingleInstanceFactory(ux21);
        $this$module.indexPrimaryType(uy21);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy21);
        new KoinDefinition($this$module, uy21);

        // MissingFilesSink resolves to the MissingFilesEventLogger object.
        MissingFilesEventLoggerFactory iii23 = new MissingFilesEventLoggerFactory();
        BeanDefinition ux22 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MissingFilesSink.class),
                null, iii23, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy22 = new SingleInstanceFactory(ux22);
        $this$module.indexPrimaryType(uy22);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy22);
        new KoinDefinition($this$module, uy22);

        // MissingBmFileAnalytics resolves to the MissingBmFileEvents object.
        MissingBmFileEventsFactory iii24 = new MissingBmFileEventsFactory();
        BeanDefinition ux23 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MissingBmFileAnalytics.class),
                null, iii24, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy23 = new SingleInstanceFactory(ux23);
        $this$module.indexPrimaryType(uy23);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy23);
        new KoinDefinition($this$module, uy23);

        // AnalyticsTracker resolves to the AboutEvents object.
        AboutEventsFactory iii25 = new AboutEventsFactory();
        BeanDefinition ux24 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AnalyticsTracker.class),
                null, iii25, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy24 = new SingleInstanceFactory(ux24);
        $this$module.indexPrimaryType(uy24);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy24);
        new KoinDefinition($this$module, uy24);

        // Billing resolves to the AddSlotsEvents object.
        AddSlotsEventsFactory iii26 = new AddSlotsEventsFactory();
        BeanDefinition ux25 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Billing.class),
                null, iii26, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy25 = new SingleInstanceFactory(ux25);
        $this$module.indexPrimaryType(uy25);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy25);
        new KoinDefinition($this$module, uy25);

        GarviBexTrackerFactory iii27 = new GarviBexTrackerFactory();
        // EventLogger resolves to the GarviBexTracker instance, created on first request.
        BeanDefinition ux26 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(EventLogger.class),
                null, iii27, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy26 = new SingleInstanceFactory(ux26);
        $this$module.indexPrimaryType(uy26);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy26);
        new KoinDefinition($this$module, uy26);

        // ShareViewModel resolves to the ShareAbEvents object.
        ShareAbEventsFactory iii28 = new ShareAbEventsFactory();
        BeanDefinition ux27 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ShareViewModel.class),
                null, iii28, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy27 = new SingleInstanceFactory(ux27);
        $this$module.indexPrimaryType(uy27);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy27);
        new KoinDefinition($this$module, uy27);

        // ShareBmCallbacks resolves to the ShareBmEvents object.
        ShareBmEventsFactory iii29 = new ShareBmEventsFactory();
        BeanDefinition ux28 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ShareBmCallbacks.class),
                null, iii29, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy28 = new SingleInstanceFactory(ux28);
        $this$module.indexPrimaryType(uy28);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy28);
        new KoinDefinition($this$module, uy28);

        // SleepTimerAnalytics resolves to SleepTimerEvents, separate from the SleepTimerEvents2
        // bound to SleepTimerCallbacks.
        SleepTimerEventsFactory iii30 = new SleepTimerEventsFactory();
        BeanDefinition ux29 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SleepTimerAnalytics.class),
                null, iii30, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy29 = new SingleInstanceFactory(ux29);
        $this$module.indexPrimaryType(uy29);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy29);
        new KoinDefinition($this$module, uy29);

        // ExtractorListener resolves to ExoDurationTracker, the last binding registered here.
        ExoDurationTrackerFactory iii31 = new ExoDurationTrackerFactory();
        BeanDefinition ux30 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExtractorListener.class),
                null, iii31, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory uy30 = new SingleInstanceFactory(ux30);
        $this$module.indexPrimaryType(uy30);
        if ($this$module.get_createdAtStart()) $this$module.prepareForCreationAtStart(uy30);
        new KoinDefinition($this$module, uy30);

        // Unit.INSTANCE matches the Unit result of the Kotlin function type the DSL expects; the
        // Module itself has already been filled in place.
        return Unit.INSTANCE;
    }

}
