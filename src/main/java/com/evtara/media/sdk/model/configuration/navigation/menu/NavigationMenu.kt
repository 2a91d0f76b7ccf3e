/*
 * Holds the navigation menu configuration as two lists of menu sections; the class works with
 * kotlinx serialization and with Java serialization, and it can also give both lists as one.
 */
package com.evtara.media.sdk.model.configuration.navigation.menu

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
@Instrumented
data class NavigationMenu(
    @Required @SerialName("sections") val bottomSections: List<MenuSection> = emptyList(),
    @Required val topSections: List<MenuSection> = emptyList()
) : java.io.Serializable {
    /**
     * This is worked out again on each access, with the bottom sections first and then the top
     * sections.
     */
    val allSections: List<MenuSection> get() = bottomSections + topSections
}
