/*
 * Data holder pairing a menu title with its ordered list of sections.
 */
package com.evtara.media.sdk.model.configuration.navigation.menu

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Can be serialized with kotlinx.serialization and also through Java's java.io.Serializable
 * interface.
 */
@Serializable
@Instrumented
data class MenuCategory(
    val title: String,
    val sections: List<MenuSection>
) : java.io.Serializable
