/*
 * Hosts a BMAdContainer view in Compose and keeps one container per identifier in the containers
 * map, so a returning identifier gets its existing view back instead of a fresh ad setup. The
 * factory creates or reuses the view and forwards its loading states to onLoadingState. The update
 * block then applies scale and, once the onShown modifier has fired, calls the container's
 * onShown.
 */
package com.evtara.media.ads

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.evtara.media.ads.internal.collectInto
import com.evtara.media.ads.internal.onShown
import com.evtara.media.ads.internal.removeFromParent

@Composable
@Suppress("LongParameterList")
fun BMAdContainer(
    adData: BMAdData.Banner,
    identifier: String,
    modifier: Modifier = Modifier,
    onLoadingState: ((BMAdContainer.AdLoadingState) -> Unit)? = {},
    containers: MutableMap<String, BMAdContainer> = remember { mutableMapOf() },
    scale: Float? = null,
    notifyShown: Boolean = true
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    var shown: Boolean by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // This sets a Compose state flag instead of notifying directly, so update, which reads shown,
    // reruns and sends the notification from there.
    val modifier = modifier.onShown {
        shown = true
    }

    AndroidView(
        factory = { _ ->
            val existingContainer = containers[identifier]

            // Reuse a container already created for this identifier, detaching it from its old parent
            val container = if (existingContainer != null) {
                // A View can have only one parent, so a reused container must be detached before
                // AndroidView attaches it again.
                existingContainer.removeFromParent()
                existingContainer
            } else {
                val result = BMAdContainer(context, null, 0, false)
                result.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Only a new container is set up; a reused one keeps the ad it was first set up
                // with, even if adData now differs.
                result.setupAd(adData, lifecycleOwner)
                containers[identifier] = result
                result
            }

            container.adLoadingState.collectInto(coroutineScope) { onLoadingState?.invoke(it) }

            container
        },
        modifier = modifier,
        update = { adContainer ->
            if (scale != null) {
                adContainer.scaleAd(scale)
            }

            if (shown && notifyShown) {
                adContainer.onShown()
            }
        }
    )
}
