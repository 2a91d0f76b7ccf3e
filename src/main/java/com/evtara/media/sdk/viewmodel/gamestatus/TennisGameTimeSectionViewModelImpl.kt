/*
 * Binds a time label to a supplied string stream and a broadcaster logo to a supplied image
 * stream. The logo's visibility is fixed by the constructor flag, while isAlwaysHidden starts
 * false and stays settable.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.scoreboardImageResource
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardImageViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class TennisGameTimeSectionViewModelImpl(
    private val formattedTime: Publisher<String>,
    imageResource: Publisher<TrikotImageResource>,
    broadcasterLogoHidden: Boolean
) : MutableViewModel(), TennisGameTimeSectionViewModel {

    override var isAlwaysHidden: Boolean = false

    override val time: LabelViewModel = label {
        bindTime()
    }

    override val broadcasterLogo = scoreboardImageResource(imageResource = imageResource) {
        bindBroadcasterLogo(broadcasterLogoHidden)
    }

    /**
     * One flag drives both the hidden stream and the static isAlwaysHidden, so the logo keeps the
     * same visibility for the view model's lifetime.
     */
    private fun MutableScoreboardImageViewModel.bindBroadcasterLogo(hidden: Boolean) {
        this.hidden = just(hidden)
        this.isAlwaysHidden = hidden
    }

    /**
     * The label's text follows the publisher, so each emitted string replaces the shown time.
     */
    private fun MutableLabelViewModel.bindTime() {
        text = formattedTime
    }
}
