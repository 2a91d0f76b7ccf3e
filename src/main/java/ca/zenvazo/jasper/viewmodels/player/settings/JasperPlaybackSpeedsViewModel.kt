/*
 * Defines the playback speed sub-menu, which gets its back button from
 * JasperSettingsSubMenuViewModel. It offers speeds in two forms: a list of option rows and a
 * stream of TV option bundles. It also has a message label for when speeds are unavailable.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
public interface JasperPlaybackSpeedsViewModel : ViewModel, JasperSettingsSubMenuViewModel {
    public val titleIcon: ImageViewModel
    public val title: LabelViewModel
    public val speedOptions: ListViewModel<JasperOptionListItemViewModel>
    public val speedOptionsTV: Publisher<JasperPlaybackSpeedOptionsTV>
    public val unavailableMessage: LabelViewModel
}
