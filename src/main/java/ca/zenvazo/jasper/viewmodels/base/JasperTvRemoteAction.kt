/*
 * Represents TV remote key events as a sealed set of actions. The arrow keys and BACK record
 * whether the overlay was hidden, and the other keys are singleton objects. The member extension
 * maps any action to the JasperTvGenericRemoteAction of the same name and drops that flag.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Actions that can be performed as a result of a tv remote key event.
 */
@JasperInternalAPI
sealed class JasperTvRemoteAction {

    /**
     * Only the four arrows and BACK carry isOverlayHidden, and the generic mapping below discards
     * it.
     */
    data class UP(val isOverlayHidden: Boolean) : JasperTvRemoteAction()

    data class DOWN(val isOverlayHidden: Boolean) : JasperTvRemoteAction()

    data class LEFT(val isOverlayHidden: Boolean) : JasperTvRemoteAction()

    data class RIGHT(val isOverlayHidden: Boolean) : JasperTvRemoteAction()

    data object SELECT : JasperTvRemoteAction()

    data class BACK(val isOverlayHidden: Boolean) : JasperTvRemoteAction()

    data object PLAY : JasperTvRemoteAction()

    data object PAUSE : JasperTvRemoteAction()

    data object PLAY_PAUSE : JasperTvRemoteAction()

    data object STOP : JasperTvRemoteAction()

    data object SKIP_FORWARD : JasperTvRemoteAction()

    data object SKIP_BACKWARD : JasperTvRemoteAction()

    data object FORWARD : JasperTvRemoteAction()

    data object REWIND : JasperTvRemoteAction()

    /**
     * This is a member extension, so it can be called only where a JasperTvRemoteAction is the
     * dispatch receiver, such as inside with(action). The when needs no else branch because the
     * compiler checks all fourteen sealed cases.
     */
    @JasperInternalAPI
    fun JasperTvRemoteAction.toTvGenericRemoteAction(): JasperTvGenericRemoteAction = when (this) {
        is UP -> JasperTvGenericRemoteAction.UP
        is DOWN -> JasperTvGenericRemoteAction.DOWN
        is LEFT -> JasperTvGenericRemoteAction.LEFT
        is RIGHT -> JasperTvGenericRemoteAction.RIGHT
        is SELECT -> JasperTvGenericRemoteAction.SELECT
        is BACK -> JasperTvGenericRemoteAction.BACK
        is PLAY -> JasperTvGenericRemoteAction.PLAY
        is PAUSE -> JasperTvGenericRemoteAction.PAUSE
        is PLAY_PAUSE -> JasperTvGenericRemoteAction.PLAY_PAUSE
        is STOP -> JasperTvGenericRemoteAction.STOP
        is SKIP_FORWARD -> JasperTvGenericRemoteAction.SKIP_FORWARD
        is SKIP_BACKWARD -> JasperTvGenericRemoteAction.SKIP_BACKWARD
        is FORWARD -> JasperTvGenericRemoteAction.FORWARD
        is REWIND -> JasperTvGenericRemoteAction.REWIND
    }
}
