/*
 * Holds a country's id, name and flag URL, serializable by both kotlinx.serialization and java.io.
 */
package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.sdk.model.configuration.DynamicSizeHelper
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class CountryEntity(
    val id: String,
    val displayName: String,
    val flagUrl: String
) : java.io.Serializable {
    /**
     * Returns whatever DynamicSizeHelper.getUrl makes of the stored flagUrl and requested size.
     */
    fun getFlagUrl(intendedWidth: Int, intendedHeight: Int): String {
        return DynamicSizeHelper.getUrl(flagUrl, intendedWidth, intendedHeight)
    }
}
