/*
 * Declares the navigation callback that the cast info overlay uses to ask its host to dismiss it.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperCastInfoNavigationDelegate : JasperNavigationDelegate {
    fun close()
}
