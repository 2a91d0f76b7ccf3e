/*
 * Table navigation payload that both kotlinx serialization and Java serialization can handle;
 * every field has a default, so any of them may be omitted.
 */
package com.evtara.media.sdk.viewmodel.statistics

import kotlinx.serialization.Serializable

@Serializable
data class TableNavigationData(
    val page: String = "",
    val columnsTemplate: String? = null,
    val columnId: String? = null,
) : java.io.Serializable
