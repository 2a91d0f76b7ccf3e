package com.evtara.media.sdk.model.configuration

import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import kotlinx.serialization.Serializable

/**
 * A leaders stat that may open a statistics table: the page of that table (by title), its columns
 * template and the column to sort on. Without a table page the stat opens nothing.
 */
@Serializable
data class KeyedLabelWithTableData(
    override val key: String,
    override val label: String,
    override val abbreviation: String? = null,
    private val tablePage: String? = null,
    private val columnsTemplate: String? = null,
    private val columnId: String? = null,
) : IKeyedLabel, java.io.Serializable {
    val tableNavigationData: TableNavigationData?
        get() = tablePage?.let { TableNavigationData(it, columnsTemplate, columnId) }
}
