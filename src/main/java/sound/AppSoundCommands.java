package sound;

import kotlin.Unit;

import app.ui.actions.ActionHandler;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class AppSoundCommands implements SoundCommands {

    private final ActionHandler appSounds;

    public AppSoundCommands(ActionHandler appSounds) {
        Intrinsics.checkNotNullParameter(appSounds, "appSounds");
        this.appSounds = appSounds;
    }

    /**
     * Completes synchronously. The continuation is ignored and Unit.INSTANCE is returned at once, as in
     * stopSound.
     */
    public Object playSound(Continuation continuation) {
        appSounds.pause();
        return Unit.INSTANCE;
    }

    public Object stopSound(Continuation continuation) {
        appSounds.start();
        return Unit.INSTANCE;
    }
}
