/*
 * Builds a button view model whose content is a watch hub title shown either as text or as an
 * image, chosen by whether an image URL is given. The content is set once from the arguments;
 * after that the button is hidden when both inputs are null or empty, its enabled state is set,
 * and the caller's closure is applied last.
 */
package com.evtara.media.sdk.viewmodel.watchhub.widgets

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import kotlinx.coroutines.CoroutineScope

fun VMDComponents.Button.withWatchHubTitleOrImage(
    title: String? = null,
    imageUrl: String? = null,
    isEnabled: Boolean = true,
    coroutineScope: CoroutineScope,
    closure: (VMDButtonViewModelImpl<WatchHubWidgetTitleContent>.() -> Unit) = { }
): VMDButtonViewModelImpl<WatchHubWidgetTitleContent> {
    // With imageUrl null and title "Live", the content has text "Live" and the right arrow. With
    // imageUrl "u", it has a remote image of "u", "Live" as the image description, and no text or
    // arrow.
    val viewModel = VMDButtonViewModelImpl<WatchHubWidgetTitleContent>(
        coroutineScope = coroutineScope,
        content = WatchHubWidgetTitleContent(
            text = if (imageUrl == null) title else null,
            image = imageUrl?.let { VMDImageDescriptor.Remote(it) },
            imageContentDescription = if (imageUrl != null) title else null,
            rightArrow = if (imageUrl == null) VMDImageDescriptor.Local(ZenvaZoImageResources.ARROW_RIGHT) else null
        )
    ).apply {
        // The content branches test for null but this tests for empty, so an empty imageUrl still
        // takes the image branch and is hidden only if the title is also empty.
        hidden = title.isNullOrEmpty() && imageUrl.isNullOrEmpty()
        enabled = isEnabled
        // Runs after hidden and enabled are set, so the closure can override either one.
        closure.invoke(this)
    }
    return viewModel
}
