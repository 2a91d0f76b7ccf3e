/*
 * Gives callers one place to get both a collection data adapter and an item data adapter, without
 * choosing an implementation themselves.
 */
package com.evtara.media.arcxp.data.adapter

import com.evtara.media.arcxp.data.adapter.collectiondata.ArcxpCollectionDataAdapter
import com.evtara.media.arcxp.data.adapter.itemdata.ArcxpItemDataAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ArcxpDataAdapterProvider {
    val collectionDataAdapter: ArcxpCollectionDataAdapter
    val itemDataAdapter: ArcxpItemDataAdapter
}
