package eu.eltator.ab.player.media.session.service

internal val logCancellation = { cause: Throwable? -> m.a.a.a("supervisorJob canceled $cause") }
