/*
 * Maps a player error to a brand error configuration; the result may be null.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.config.models.JasperBrandErrorConfiguration
import ca.zenvazo.jasper.player.models.JasperPlayerError

interface ErrorConfigurationMapperUseCase {
    fun configurationValue(error: JasperPlayerError): JasperBrandErrorConfiguration?
}
