/*
 * Serializable sealed choice of how the multiplex screen is entered: by a default axis content id
 * or by a collection id.
 */
package com.evtara.media.sdk.viewmodel.multiplex

import com.evtara.media.player.model.AxisContentId
import kotlinx.serialization.Serializable

@Serializable

sealed interface MultiplexNavigationDataType {

    /**
     * Because the interface is sealed, a `when` over these two cases needs no else branch.
     */
    @Serializable
    data class DefaultMultiplexNavigationData(
        val defaultAxisContentId: AxisContentId,
    ) : MultiplexNavigationDataType

    @Serializable
    data class CollectionMultiplexNavigationData(
        val collectionId: String,
    ) : MultiplexNavigationDataType

}
