package audio.duration

import android.os.Bundle
import extractor.ExtractorListener
import extractor.ExtractorListener.ExtractorFailure

/** An unexpected failure of the duration reading, with its details (ExtractorListener.onError). */
internal fun ExtractorListener.unexpectedEvent(failure: ExtractorFailure, details: Bundle.() -> Unit) =
    onError(failure, details)
