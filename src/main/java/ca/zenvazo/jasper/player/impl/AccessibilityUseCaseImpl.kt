/*
 * Exposes the accessibility service's active-state publisher as this use case's stream, fetching
 * it once at construction rather than on each property read.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.accessibility.JasperAccessibilityService
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class AccessibilityUseCaseImpl(
    accessibilityService: JasperAccessibilityService
) : JasperAccessibilityUseCase {
    override val isAccessibilityActive: Publisher<Boolean> = accessibilityService.isAccessibilityActive()
}
