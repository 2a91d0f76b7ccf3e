/*
 * Five ordered display size steps, from MINI up to XLARGE.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
enum class JasperPlayerViewDisplaySize {
    MINI,
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE
}
