/*
 * Exposes the Up Next card container's accessibility data as streams: a role string and an Android
 * TV hint whose stream type allows null values.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperUpNextCardContainerViewModel : ViewModel {

    val accessibilityRole: Publisher<String>
    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?>
}
