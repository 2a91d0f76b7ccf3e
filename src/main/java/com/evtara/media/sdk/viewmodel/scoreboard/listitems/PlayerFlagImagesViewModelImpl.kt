/*
 * Wraps a player image URL and a flag image URL into remote image view models. Only the player
 * image takes the optional placeholder, which is null by default.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class PlayerFlagImagesViewModelImpl(
    playerImageUrl: Publisher<String>,
    playerFlagImageUrl: Publisher<String>,
    playerImagePlaceholder: TrikotImageResource? = null
) : MutableViewModel(), PlayerFlagImagesViewModel {
    override val playerImage: ImageViewModel = remoteImage(playerImageUrl, playerImagePlaceholder)
    override val flagImage: ImageViewModel = remoteImage(playerFlagImageUrl)
}
