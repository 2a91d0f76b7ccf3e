@file:JvmName("WatchHubWidgetKt")

package com.evtara.media.sdk.model.configuration.navigation.page.watchwidget

import com.evtara.media.sdk.resource.ZenvaZoColorResource

/**
 * Create the appropriate background color resource for the background
 *
 * @return the background color resource
 */
fun WatchHubWidget.Background.toColorResource(): ZenvaZoColorResource {
    // The exhaustive when means a new Background value will not compile until it is mapped here.
    return when (this) {
        WatchHubWidget.Background.NONE -> ZenvaZoColorResource.NONE
        WatchHubWidget.Background.PRIMARY_BACKGROUND -> ZenvaZoColorResource.PRIMARY_BACKGROUND
    }
}
