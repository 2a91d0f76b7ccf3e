/*
 * Callbacks the cast content switcher uses to open a subscription flow for a content id and to
 * close itself.
 */
package ca.zenvazo.jasper.viewmodels.cast.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperCastContentSwitcherNavigationDelegate : JasperNavigationDelegate {
    fun handleNavigationToSubscription(contentId: String)
    fun close()
}
