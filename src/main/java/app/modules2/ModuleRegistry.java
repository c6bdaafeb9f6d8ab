/*
 * Collects the application's Koin dependency modules into one list for startup. BaseModules.all()
 * and ExtraModules.all() come first, then fifteen individually built modules in a fixed order.
 * Only AndroidModule receives the application context.
 */
package app.modules2;

import android.content.Context;

import java.util.List;

import org.koin.core.module.Module;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.di.android.AndroidModule;
import app.di.base.BaseModules;
import app.di.common.CommonModule;
import app.di.context.ServiceModuleKt;
import app.di.core.CoreModule;
import app.di.extra.ExtraModules;
import app.di.feature.FeatureModule;
import app.di.local.LocalModule;
import app.di.misc.MiscModule;
import app.di.playback.PlaybackModule;
import app.di.services.ServiceModules;
import app.di.shared.SharedModule;
import app.di.support.SupportModule;
import app.di4.AppModule;
import app.di5.DataModuleKt;
import app.di6.CacheModuleKt;
import app.di14.AppModuleKt;

public abstract class ModuleRegistry {
    public static final List<Module> collectModules(Context appContext) {
        // A null context fails before any module factory runs.
        Intrinsics.checkNotNull(appContext, "appContext");
        // Each plus call returns a new list, so the base and extra lists are combined without
        // being modified, then the fixed list is appended.
        return CollectionsKt.plus(CollectionsKt.plus(BaseModules.all(), ExtraModules.all()), CollectionsKt.listOf(FeatureModule.module(), SharedModule.module(), CacheModuleKt.createModule(), ServiceModuleKt.module(), AppModule.getAppModule(), DataModuleKt.createModule(), AppModuleKt.createAppModule(), CoreModule.module(), CommonModule.module(), ServiceModules.createModule(), SupportModule.module(), PlaybackModule.module(), LocalModule.module(), AndroidModule.create(appContext), MiscModule.module()));
    }
}
