/*
 * Serializable wrapper holding the multiplex navigation variant to open.
 */
package com.evtara.media.sdk.viewmodel.multiplex

import kotlinx.serialization.Serializable

@Serializable

data class MultiplexNavigationData(

    val type: MultiplexNavigationDataType,

)
