/*
 * Accessibility service that never reports an active service; one publisher of false, built once,
 * serves every call.
 */
package ca.zenvazo.jasper.accessibility

import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

internal class NoJasperAccessibilityService : JasperAccessibilityService {
    private val accessibilityActive: Publisher<Boolean> = just(false)

    override fun isAccessibilityActive(): Publisher<Boolean> {
        return accessibilityActive
    }
}
