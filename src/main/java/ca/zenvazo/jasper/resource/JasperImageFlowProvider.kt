/*
 * Internal contract for producing content-placeholder image flows, with a settable placeholder
 * image URL.
 */
package ca.zenvazo.jasper.resource

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ImageFlow
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperImageFlowProvider {
    fun contentPlaceholderImageFlow(): ImageFlow
    var placeholderImageUrl: String?
}
