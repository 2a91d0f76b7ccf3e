/*
 * Pairs a TV remote action with a flag that tells whether the controls are currently hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction

data class SkipBreakOverlayAction(val remoteAction: JasperTvGenericRemoteAction, val controlsAreCurrentlyHidden: Boolean)
