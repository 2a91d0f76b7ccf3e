package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

/**
 * Public interface of the tvOS-specific view model used to display extra audio language tracks.
 *
 * On tvOS, extra audio tracks are displayed in a separate menu. Similar to the
 * [JasperLanguageOverlayViewModel], this view model provides the data and behaviour to build this
 * specific feature on the tvOS player.
 *
 * @property button The view model of the button used to display this menu and it allows users to
 * trigger various user interactions like a click.
 * @property title The title of the menu.
 * @property options The list of options available in the menu. They contain the necessary details
 * for their representation in the menu.
 *
 */
@JasperInternalAPI
interface JasperTvOSExtraAudioTracksMenuViewModel : ViewModel {

    /** See [JasperTvOSExtraAudioTracksMenuViewModel]. */
    val button: ButtonViewModel

    /** See [JasperTvOSExtraAudioTracksMenuViewModel]. */
    val title: Publisher<String>

    /** See [JasperTvOSExtraAudioTracksMenuViewModel]. */
    val options: Publisher<List<JasperExtraLanguageOptionTvOS>>
}
