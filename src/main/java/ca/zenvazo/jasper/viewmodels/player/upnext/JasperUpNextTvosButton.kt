/*
 * Extends a button view model with a stream of optional JasperTVOSUpNextButtonAction values for
 * the tvOS accept case.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperUpNextTvosButton : ButtonViewModel {

    val tvosAcceptAction: Publisher<JasperTVOSUpNextButtonAction?>
}
