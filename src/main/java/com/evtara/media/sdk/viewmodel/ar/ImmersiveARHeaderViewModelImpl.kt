/*
 * Turns a stream of header view data into live labels and a button, and keeps the logo and both
 * backgrounds fixed. Title, subtitle and button text, icon and action are each mapped from the
 * same viewData publisher, so each new item updates them all. The row's visibility and the
 * button's visibility come from separate publishers; by default the row is hidden and the button
 * is shown.
 */
package com.evtara.media.sdk.viewmodel.ar

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.viewdata.ImmersiveARHeaderViewData
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class ImmersiveARHeaderViewModelImpl(
    viewData: Publisher<ImmersiveARHeaderViewData>,
    logoImageResources: ZenvaZoImageResources,
    isAREventHidden: Publisher<Boolean> = just(true),
    isWatchButtonHidden: Publisher<Boolean> = just(false)
) : MutableViewModel(),
    ImmersiveARHeaderViewModel {

    override val logo: ImageViewModel = imageResource(logoImageResources)
    override val title: LabelViewModel = label { configureTitle(viewData, this) }
    override val subtitle: LabelViewModel = label { configureSubtitle(viewData, this) }
    override val backgroundImage: ImageViewModel = remoteImage("http://media-images.example/ImageProvider/AssetImage?seoid=360-background-f1-ar")
    override val tabletBackgroundImage: ImageViewModel = remoteImage("http://media-images.example/ImageProvider/AssetImage?seoid=1024-background-f1-ar")
    /**
     * configureWatchButton runs first and sets hidden to just(true); the next line then replaces
     * it, so isWatchButtonHidden decides the button's visibility.
     */
    override val watchButton: ButtonViewModel = button {
        configureWatchButton(viewData, this)
        this.hidden = isWatchButtonHidden
    }
    override var hidden: Publisher<Boolean> = isAREventHidden
    override var comparableId: String = "ImmersiveARHeaderViewModel"

    /**
     * Called from inside the label builder; writes into the label that the builder passes in.
     */
    private fun configureTitle(publisher: Publisher<ImmersiveARHeaderViewData>, label: MutableLabelViewModel) {
        label.text = publisher.map { it.title }
    }

    private fun configureSubtitle(publisher: Publisher<ImmersiveARHeaderViewData>, label: MutableLabelViewModel) {
        // A null subtitle shows as empty text, and a null or empty subtitle also hides the label,
        // so the row shows no blank subtitle.
        label.text = publisher.map { it.subtitle ?: "" }
        label.hidden = publisher.map { it.subtitle.isNullOrEmpty() }
    }

    private fun configureWatchButton(publisher: Publisher<ImmersiveARHeaderViewData>, button: MutableButtonViewModel) {
        button.text = publisher.map { it.buttonTitle }
        button.imageAlignment = just(Alignment.RIGHT)
        // Each icon is wrapped in a StateSelector with no other states, so it looks the same in
        // every button state, and the tint is always white.
        button.imageResource = publisher.map { StateSelector(it.icon) }
        button.tintColor = just(StateSelector(Color.white))
        button.action = publisher.map { it.action }
        button.hidden = just(true)
    }

    /**
     * Compares only comparableId, so two headers with different titles or buttons still count as
     * the same content when their ids match.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is ImmersiveARHeaderViewModel) return false

        return comparableId == other.comparableId
    }
}
