/*
 * Saves playback positions: continuous bookmarking fed by player state, application state, offset,
 * duration and UI language streams until stopBookmarking is called, plus one-off bookmark writes
 * and a promised offset lookup.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import kotlin.time.Duration
import org.reactivestreams.Publisher

interface BookmarkUseCase {
    fun startBookmarking(
        playerState: Publisher<JasperPlayerState>,
        contentMetadata: JasperContentMetadata,
        applicationState: Publisher<ApplicationState>,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        uiLanguage: Publisher<JasperUILanguage>,
    )

    fun stopBookmarking()

    /**
     * Resolves to a Duration, while addBookmark takes a raw Long offset.
     */
    fun getBookmarkOffset(isLive: Boolean, contentId: String, contentPackageId: String): Promise<Duration>

    fun addBookmark(contentMetadata: JasperContentMetadata, offset: Long, duration: Long, uiLanguage: JasperUILanguage)
}
