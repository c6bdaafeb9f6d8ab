package bedside;

import resources.PlayStateAttrs;

/**
 * The bedside take-interval button's drawable state: the same attribute as the player's
 * take-bookmark button.
 */
public final class IntervalIds {
    public static final int stateTrackingInterval = PlayStateAttrs.stateTrackingInterval;

    private IntervalIds() {
    }
}
