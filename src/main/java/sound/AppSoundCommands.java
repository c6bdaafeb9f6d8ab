package sound;

import Ya.s_2;

import app.ui.actions.ActionHandler;

import app.coroutines.e_2;

import app.lang.m_2;

public final class AppSoundCommands implements SoundCommands {

    private final ActionHandler appSounds;

    public AppSoundCommands(ActionHandler appSounds) {
        m_2.e(appSounds, "appSounds");
        this.appSounds = appSounds;
    }

    /**
     * Completes synchronously. The continuation is ignored and s_2.a is returned at once, as in
     * stopSound.
     */
    public Object playSound(e_2 continuation) {
        appSounds.pause();
        return s_2.a;
    }

    public Object stopSound(e_2 continuation) {
        appSounds.start();
        return s_2.a;
    }
}
