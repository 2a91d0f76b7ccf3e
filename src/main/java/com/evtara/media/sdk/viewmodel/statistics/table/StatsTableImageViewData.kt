/*
 * Base for table image data, holding the resource each subclass passes up.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

abstract class StatsTableImageViewData(
    val imageResource: TrikotImageResource
)
