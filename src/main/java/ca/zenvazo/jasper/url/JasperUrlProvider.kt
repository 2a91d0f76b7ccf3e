/*
 * Supplies an optional URL; the internal none provider is one shared instance.
 */
package ca.zenvazo.jasper.url

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperUrlProvider {
    val url: String?

    companion object {
        private val noUrlProvider = NoJasperUrlProvider()
        internal val none: JasperUrlProvider
            get() = noUrlProvider
    }
}
