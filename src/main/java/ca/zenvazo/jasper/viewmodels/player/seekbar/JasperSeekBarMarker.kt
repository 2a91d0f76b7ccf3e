/*
 * Holds the position of one seek bar ad marker, in milliseconds.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public data class JasperSeekBarMarker(
    val timestampInMilliseconds: Long
)
