/*
 * Defines a throwable whose message is always the fixed text "Not supported."
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
class JasperUnsupportedPlatformError : Throwable("Not supported.")
