/*
 * Lists the platforms a player can target. Each has a display name, which toString returns, and a
 * lowercase config value, with helpers that group platforms into mobile, TV and web.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
enum class JasperPlatform(val displayName: String, val configValue: String) {
    ANDROID("Android", "android"),
    ANDROID_TV("Android TV", "androidtv"),
    IOS("iOS", "ios"),
    TVOS("tvOS", "tvos"),
    WEB("Web", "web"),
    WEB_TV("WebTV", "webtv"),
    /**
     * Both strings are empty, and this value belongs to none of the mobile, TV or web groups.
     */
    UNINITIALIZED("", "");

    companion object

    val isMobile
        get() = this == ANDROID || this == IOS

    val isTv
        get() = this == ANDROID_TV || this == TVOS || this == WEB_TV

    /**
     * For example, WEB_TV gives true for isWeb(true) but false for isWeb(false). WEB is true
     * either way.
     */
    fun isWeb(includingTV: Boolean): Boolean = if (includingTV) {
        this == WEB || this == WEB_TV
    } else {
        this == WEB
    }

    override fun toString(): String = displayName
}
