package resources;

import eu.eltator.ab.player.R;

/**
 * The custom drawable-state attributes of the take-bookmark buttons.
 */
public final class PlayStateAttrs {
    public static final int stateTakingGarviBex = R.attr.state_taking_voice_memo;
    public static final int stateTrackingInterval = R.attr.state_taking_interval;

    private PlayStateAttrs() {
    }
}
