/*
 * Carries an analytics tag, serializable through both kotlinx.serialization and Java
 * serialization.
 */
package com.evtara.media.sdk.model.domain.analytics

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsInfoEntity(
    val tag: String
) : java.io.Serializable
