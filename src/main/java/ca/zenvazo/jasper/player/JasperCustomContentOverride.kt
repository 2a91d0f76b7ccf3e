/*
 * Groups an on/off flag with optional manifest, license server and license certificate URLs.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperCustomContentOverride(
    val enabled: Boolean = false,
    val manifestURL: String? = null,
    val licenseServerURL: String? = null,
    val licenseCertificateURL: String? = null
)
