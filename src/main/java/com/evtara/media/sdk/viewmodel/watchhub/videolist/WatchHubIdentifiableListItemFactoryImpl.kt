package com.evtara.media.sdk.viewmodel.watchhub.videolist

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

@Single
class WatchHubIdentifiableListItemFactoryImpl(private val i18N: I18N) : WatchHubIdentifiableListItemFactory {

    override fun createViewAllItem(coroutineScope: CoroutineScope, action: () -> Unit): WatchHubWidgetViewModel.VMDIdentifiableButtonViewModel =
        WatchHubWidgetViewModel.VMDIdentifiableButtonViewModelImpl(
            content = VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    text = i18N.get(KWordTranslation.WATCH_HUB_VIEW_ALL),
                    image = ZenvaZoImageResources.CHEVRON
                ),
                coroutineScope = coroutineScope
            ) {
                actionBlock = action
            },
            identifier = VIEW_ALL_IDENTIFIER
        )

    private companion object {
        const val VIEW_ALL_IDENTIFIER = "watch_hub_view_all"
    }
}
