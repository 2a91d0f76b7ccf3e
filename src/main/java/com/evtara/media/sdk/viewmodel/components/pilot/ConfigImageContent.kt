/*
 * Holds a serializable image setting with a universal variant and an optional dark variant, each a
 * local resource or a remote image with an optional color filter; get picks the variant for the
 * current theme.
 */
package com.evtara.media.sdk.viewmodel.components.pilot

import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class ConfigImageContent(
    private val universal: ImageVariantContent,
    private val dark: ImageVariantContent? = null
) {
    /**
     * When isDark is true but no dark variant was given, the universal one is returned.
     */
    fun get(isDark: Boolean): ImageVariantContent {
        return when (isDark) {
            true -> dark ?: universal
            false -> universal
        }
    }

    @Instrumented
    @Serializable
    sealed interface ImageVariantContent {

        val colorFilter: Int?

        @Instrumented
        data class Local(
            val resource: PilotLocalImageContent,
            override val colorFilter: Int? = null
        ) : ImageVariantContent

        @Instrumented
        data class Remote(
            val image: PilotRemoteImage,
            override val colorFilter: Int? = null
        ) : ImageVariantContent
    }
}
