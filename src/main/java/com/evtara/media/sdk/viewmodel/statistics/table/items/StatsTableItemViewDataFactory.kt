/*
 * Contract for building StatsTableItemViewData cells from raw values plus per-kind params,
 * covering plain text, header, rich text and icon cells. Icons can come either from an image
 * resource or from a nullable URL string through two overloads.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableHeaderItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableIconItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableTextItemParams
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface StatsTableItemViewDataFactory {
    fun createTextItem(value: String, params: StatsTableTextItemParams): StatsTableItemViewData
    /**
     * Header cells take the column type as a raw String and an icon URL alongside the text.
     */
    fun createHeaderItem(
        value: String,
        params: StatsTableHeaderItemParams,
        columnType: String,
        iconUrl: String
    ): StatsTableItemViewData
    fun createRichTextItem(
        value: RichText?,
        fallbackValue: String?,
        params: StatsTableTextItemParams
    ): StatsTableItemViewData
    fun createIconItem(
        imageResource: TrikotImageResource,
        params: StatsTableIconItemParams
    ): StatsTableItemViewData
    /**
     * Accepts a null URL, unlike the resource overload above.
     */
    fun createIconItem(imageUrl: String?, params: StatsTableIconItemParams): StatsTableItemViewData
}
