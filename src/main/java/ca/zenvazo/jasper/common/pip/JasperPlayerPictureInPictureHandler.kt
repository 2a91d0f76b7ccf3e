package ca.zenvazo.jasper.common.pip

import android.app.RemoteAction

/**
 * The host's side of picture-in-picture: the mobile player view hands its PiP actions, its
 * availability and the request to enter PiP to the screen that holds it (the host's activity owns
 * the PiP window).
 */
interface JasperPlayerPictureInPictureHandler {
    fun setPictureInPictureActions(remoteActions: List<RemoteAction>)

    fun setPictureInPictureEnabled(enabled: Boolean)

    /** True when picture-in-picture was started. */
    fun startPictureInPicture(): Boolean
}
