/*
 * Describes everything an error overlay presents. It groups single button view models for
 * navigation, fullscreen, AirPlay and sign-in with the title, message and icon labels. It also
 * carries a container and a stream of styled action buttons. Beside these view models it holds a
 * plain reload callback, an accessibility label stream for Android TV and a handler for TV remote
 * actions.
 */
package ca.zenvazo.jasper.viewmodels.player.error

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
interface JasperErrorOverlayViewModel : ViewModel {
    val backButton: ButtonViewModel
    val closeButton: ButtonViewModel
    val title: LabelViewModel
    val message: LabelViewModel
    val icon: ImageViewModel
    /**
     * A Publisher, so the set of styled buttons can change over time, unlike the single-button
     * properties.
     */
    val buttonsList: Publisher<List<JasperStyledButtonViewModel>>
    val fullscreenButton: ButtonViewModel
    val fullscreenButtonTooltip: LabelViewModel
    val airplayNativeButton: ButtonViewModel
    val signInButton: ButtonViewModel
    val buttonsContainer: ViewModel
    /**
     * A bare callback rather than a view model, for the overlay to call when it reloads the
     * player.
     */
    val reloadPlayerAfterError: () -> Unit
    val androidTvAccessibilityLabel: Publisher<String>
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
}
