package ca.zenvazo.jasper.viewmodels.player.remote

import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

/**
 * A remote control (picture-in-picture action) with the image it shows and the command it sends.
 */
data class JasperPlayerControl(
    val imageResource: TrikotImageResource,
    val command: JasperPlayerCommand,
)
