/*
 * Turns AcTextStyleResource keys into Compose TextStyles for two callers, the declarative
 * view-model layer and Pilot components, through two overloads of textStyleForResource. Both
 * overloads must run in composition. They return null for keys this module does not own, and both
 * pass the keys it does own to the same createTextStyle.
 */
package com.evtara.media.articles.resource

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.dralanor.pilot.components.PilotTextStyleResource
import com.dralanor.pilot.components.ui.PilotTextStyleResourceProvider
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDTextStyleProvider
import com.dralanor.trikot.viewmodels.declarative.properties.VMDNoTextStyleResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextStyleResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AcTextStyleResourceProvider : VMDTextStyleProvider, PilotTextStyleResourceProvider {
    @Composable
    override fun textStyleForResource(resource: VMDTextStyleResource): TextStyle? {
        // The explicit no-style marker yields null, so the text keeps whatever style it already
        // has.
        if(resource is VMDNoTextStyleResource) return null
        if(resource !is AcTextStyleResource) return null

        return createTextStyle(resource)
    }

    @Composable
    override fun textStyleForResource(resource: PilotTextStyleResource): TextStyle? {
        if(resource !is AcTextStyleResource) return null

        return createTextStyle(resource)
    }

    /**
     * The when has no else branch, so every new enum constant needs its own style here.
     * BOOKMARKS_LOCATION sets only a bold weight, and every other attribute keeps the TextStyle
     * default.
     */
    private fun createTextStyle(resource: AcTextStyleResource): TextStyle {
        return when (resource) {
            AcTextStyleResource.BOOKMARKS_LOCATION -> TextStyle(
                fontWeight = FontWeight.Bold
            )
        }
    }
}
