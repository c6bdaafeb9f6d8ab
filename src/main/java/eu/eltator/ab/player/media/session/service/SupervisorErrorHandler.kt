/*
 * Completion handler that logs how the service's supervisor job ended.
 */
package eu.eltator.ab.player.media.session.service

import timber.log.Timber

internal val logCancellation = { cause: Throwable? -> Timber.d("supervisorJob canceled $cause") }
