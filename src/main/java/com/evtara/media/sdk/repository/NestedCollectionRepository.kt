/*
 * Turns a NestedCollectionCapiRequest into a Publisher of NestedCollection lists; unlike sibling
 * repositories, no DataState wrapper carries errors.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.domain.NestedCollection
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface NestedCollectionRepository {
    fun fetchNestedCollection(request: NestedCollectionCapiRequest): Publisher<List<NestedCollection>>
}
