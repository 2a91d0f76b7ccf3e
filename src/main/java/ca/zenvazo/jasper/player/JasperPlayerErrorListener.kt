/*
 * Receives each player error and answers with a Boolean result.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperPlayerError

interface JasperPlayerErrorListener {
    fun handleError(error: JasperPlayerError): Boolean
}
