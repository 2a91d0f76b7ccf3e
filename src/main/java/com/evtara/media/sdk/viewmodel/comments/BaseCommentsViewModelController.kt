/*
 * Generates the JavaScript that a comments web view runs to keep the comments widget's session in
 * step with the native login, and receives session updates back from that script. viafouraJsSetup
 * queues one callback on window.vfQ. That callback registers a login listener and a logout
 * listener, then checks the current widget user once. The listeners reach native code through
 * nativeBridge, as a method call on Android or a posted message on iOS. updateSessionInfo is the
 * native end of the login call and hands its values to the authentication use case.
 */
package com.evtara.media.sdk.viewmodel.comments

import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController
import com.evtara.media.sdk.viewmodel.components.WebViewModel

abstract class BaseCommentsViewModelController(
    analyticsUseCase: AnalyticsUseCase,
    pageSection: String,
    private val commentsAuthenticationUseCase: CommentsAuthenticationUseCase,
    private val platform: Platform,
) : BellViewModelController<CommentsNavigationDelegate, WebViewModel>(analyticsUseCase, pageSection) {

    /**
     * On login success the script sends whether the user is not a guest, plus three values read
     * from the page's localStorage. As an expression, this when must cover every Platform value.
     */
    private fun buildLoginScript(): String {
        val script = when (platform) {
            Platform.ANDROID -> """
            nativeBridge.updateSessionInfo(
                userContext.user_privilege !== "guest", 
                window.localStorage.getItem('vfAccess'), 
                window.localStorage.getItem('vfRefresh'), 
                window.localStorage.getItem('_vf_sid')
            );
        """
            Platform.IOS -> """
            window.webkit.messageHandlers.nativeBridge.postMessage({ 
                name: "updateSessionInfo",
                isLoggedIn: userContext.user_privilege !== "guest",
                accessToken: window.localStorage.getItem('vfAccess'),
                refreshToken: window.localStorage.getItem('vfRefresh'),
                sessionId: window.localStorage.getItem('_vf_sid')
             });
        """
        }
        // ${'$'} emits a literal dollar sign, so the output reads $subscribe rather than being
        // taken as a Kotlin template. The body is indented three levels, which is 12 spaces.
        return """
        window.vf.${'$'}subscribe('login', 'success', (userContext) => {
${indentBlock(script, 3)}
        });
    """
    }

    private fun buildLogoutScript(): String {
        val script = when (platform) {
            Platform.ANDROID -> """
            nativeBridge.onLogout()
        """
            Platform.IOS -> """
            window.webkit.messageHandlers.nativeBridge.postMessage({ name: "onLogout"})
        """
        }
        // trimIndent leaves the bare statement, so on Android the arrow function becomes () =>
        // nativeBridge.onLogout().
        return """
        window.vf.${'$'}subscribe('logout', 'success', () => ${script.trimIndent()});
    """
    }

    /**
     * replaceIndent drops blank first and last lines and the shared minimal indent, then prefixes
     * every line with num times 4 spaces; num 1 gives 4 spaces.
     */
    private fun indentBlock(text: String, num: Int): String {
        return text.replaceIndent(" ".repeat(num * 4))
    }


    /**
     * The branch is chosen when the script is built, from the native login state at that moment.
     * If native is logged in but the widget user is a guest, the script logs the widget in with
     * the native tokens and session id. If native is logged out but the widget user is not a
     * guest, it logs the widget out, resets its context and opens the profile tray.
     */
    private fun buildUserCheckScript(): String {
        return "window.vf.context.get('user').then((user) => {\n" +
                (if (
                    commentsAuthenticationUseCase.isLoggedIn()
                ) indentBlock("""
                    if (user.user_privilege === "guest") {
                        window.vf.session.login.jwt('${commentsAuthenticationUseCase.accessToken}', '${commentsAuthenticationUseCase.refreshToken}', '${commentsAuthenticationUseCase.sessionId}');
                    }
                """, 1)
                else indentBlock("""
                    if (user.user_privilege !== "guest") {
                        window.vf.session.logout().then(() => {
                            window.vf.context.reset();
                            window.vf.${'$'}publish('tray', 'open', null, 'vf-profile');
                        });
                    }
                """, 1)) +
                "\n});"
    }
    /*
    * We use that function in order to bridge the inner JS. This function will be called from
    * our custom script after a login is completed. This will allow to retrieve accessToken, refreshToken, sessionId and isLoggedIn
    * variables inside the native code.
    */

    fun updateSessionInfo(isLoggedIn: Boolean, accessToken: String?, refreshToken: String?, sessionId: String?) {
        // Any token may be null, because localStorage.getItem returns null for a missing key.
        commentsAuthenticationUseCase.updateJWT(isLoggedIn, accessToken, refreshToken, sessionId)
    }

    /**
     * The listeners are registered before the user check runs. The window.vfQ = window.vfQ || []
     * line keeps a queue that already exists on the page.
     */
    fun viafouraJsSetup(): String {
        return """window.vfQ = window.vfQ || [];
window.vfQ.push(() => {
${indentBlock(buildLoginScript(), 1)}
${indentBlock(buildLogoutScript(), 1)}
${indentBlock(buildUserCheckScript(), 1)}
});"""
    }

    companion object {
        /**
         * Matches the global object name that the Android login and logout scripts call.
         */
        const val VIAFOURA_JAVASCRIPT_NATIVE_BRIDGE = "nativeBridge"
    }
}
