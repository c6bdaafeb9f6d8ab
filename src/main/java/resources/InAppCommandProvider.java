package resources;

import eu.eltator.ab.player.R;

/**
 * The captions of the bookmark editor's position subsection (bookmark/resume/EditBmPositionFragment).
 */
public final class InAppCommandProvider {
    /** The new position followed by its change: "%1$s (%2$s)". */
    public static final int positionWithChange = R.string.position_with_change;
    public static final int noDuration = R.string.position_no_duration;

    private InAppCommandProvider() {
    }
}
