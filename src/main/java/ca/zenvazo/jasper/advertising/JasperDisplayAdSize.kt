package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * The [JasperDisplayAdSize] data class provides a light data contract
 * for defining the dimensions of a particular display ad.
 */
@JasperInternalAPI
data class JasperDisplayAdSize(
    /**
     * The width of the ad.
     */
    val width: Int,

    /**
     * The height of the ad.
     */
    val height: Int
)
