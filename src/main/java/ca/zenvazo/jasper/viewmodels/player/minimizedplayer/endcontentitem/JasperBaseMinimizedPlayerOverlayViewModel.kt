/*
 * Describes the minimized player overlay as a ViewModel whose members are either Publishers, for
 * values that arrive over time such as the content id, described-video flag and accessibility
 * hints, or nested label, button and image view models. The remote action member carries generic
 * TV remote actions.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Every label, button and image is its own view model, so each can be bound and updated
 * separately.
 */
@Instrumented
@JasperInternalAPI
interface JasperBaseMinimizedPlayerOverlayViewModel : ViewModel {
    val contentId: Publisher<String>
    val cast: LabelViewModel
    val agvotCode: LabelViewModel
    val qfrCode: LabelViewModel
    /**
     * Exposed as a raw string stream rather than a LabelViewModel.
     */
    val accessibilityButtonRole: Publisher<String>
    val isDescribedVideo: Publisher<Boolean>
    /**
     * Carries JasperTvGenericRemoteAction values for remote input.
     */
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    val backButton: ButtonViewModel
    val playButton: ButtonViewModel
    val fullscreenButton: ButtonViewModel
    val upsellButton: ButtonViewModel
    val typeLabel: LabelViewModel
    val title: LabelViewModel
    val subtitle: LabelViewModel
    val contentDuration: LabelViewModel
    val broadcastYear: LabelViewModel
    val genres: LabelViewModel
    val castTitle: LabelViewModel
    val description: LabelViewModel
    val backgroundImage: ImageViewModel
    val backButtonTooltip: LabelViewModel
    /**
     * Hint streams exist for the back, play and upsell buttons only, while tooltip labels exist
     * for the back and fullscreen buttons only.
     */
    val backButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    val playButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    val fullscreenButtonTooltip: LabelViewModel
    val upsellButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
}
