/*
 * Reads from the brand configuration whether the closed-captions setting is enabled.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled

internal object IsClosedCaptionsEnabledMapper : (JasperBrandConfiguration) -> Boolean {
    /**
     * The safe call passes null to isEnabled when the player configuration is missing.
     */
    override fun invoke(configuration: JasperBrandConfiguration): Boolean =
        configuration.playerConfiguration?.closedCaptions.isEnabled()
}
