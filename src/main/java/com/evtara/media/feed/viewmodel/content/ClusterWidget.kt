/*
 * Pairs cluster content with a wide or tall layout variant.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed class ClusterWidget(val content: ClusterWidgetContent) {
    /**
     * Simple name of the content's runtime class; empty for anonymous implementations, whose
     * simple name is null.
     */
    val contentType: String = content::class.simpleName.orEmpty()

    class Wide(content: ClusterWidgetContent) : ClusterWidget(content)
    class Tall(content: ClusterWidgetContent) : ClusterWidget(content)
}
