package com.evtara.media.um.bdu.components

import com.evtara.media.um.model.BduProvider
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The provider's logo (its name as the image's text) and name; a tap hands the provider to
 * [onSelected]. Items compare by provider id.
 */
@Instrumented
class MutableProviderListItemViewModel(
    provider: BduProvider,
    onSelected: (BduProvider) -> Unit,
) : MutableListItemViewModel(), ProviderListItemViewModel {
    override val logo: MutableImageViewModel = MutableImageViewModel { _, _ ->
        SimpleImageFlow(url = provider.logo, accessibilityText = provider.displayName).just()
    }

    override val nameLabel: MutableLabelViewModel = label { text = provider.displayName.just() }

    init {
        comparableId = provider.id
        accessibilityLabel = provider.displayName.just()
        action = ViewModelAction { onSelected(provider) }.just()
    }
}
