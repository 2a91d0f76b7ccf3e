/*
 * Serializable enum with two constants, OBF and VIEW_API, encoded by their names.
 */
package com.evtara.media.arcxp.data.configuration

import kotlinx.serialization.Serializable

@Serializable
enum class ArcxpConfigurationCollectionDataAdapter {
    OBF, VIEW_API
}
