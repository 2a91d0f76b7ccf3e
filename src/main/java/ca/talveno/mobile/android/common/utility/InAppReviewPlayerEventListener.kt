/*
 * Forwards each player state change to VideoPlayerHelper together with the last non-null content
 * seen.
 */
package ca.talveno.mobile.android.common.utility

import ca.zenvazo.jasper.player.JasperPlayerEventListener
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContent

class InAppReviewPlayerEventListener : JasperPlayerEventListener {

    private var lastContent: JasperContent? = null

    override fun onContentChanged(content: JasperContent?) {
        // A null content keeps the previous one, so later states still carry it.
        if (content != null) {
            lastContent = content
        }
    }

    override fun onPlayerStateChanged(state: JasperPlayerState) {
        VideoPlayerHelper.getInstance().onStateChanged(state, lastContent)
    }
}
