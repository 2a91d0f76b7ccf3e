/*
 * Navigation callbacks for sign-in, sign-in for up next, and subscribing to a given content.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.player.JasperUpNextContext

interface KorePlayerAuthentication {
    fun handleNavigationToSignIn()
    fun handleNavigationToSignInForUpNext(context: JasperUpNextContext)
    fun handleNavigationToSubscription(contentId: String)
}
