package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlayerState

/**
 * True while the player is created or ready to play, before its playback has started.
 */
internal fun JasperPlayerState.isCreatedOrReadyToPlay(): Boolean =
    this == JasperPlayerState.CREATED || this == JasperPlayerState.READY_TO_PLAY
