/*
 * Names the three actions a cast play button can trigger: play, pause or restart.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
enum class JasperCastPlayButtonAction {
    PLAY,
    PAUSE,
    RESTART
}
