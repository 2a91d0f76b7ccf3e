/*
 * Saves and restores playback bookmarks through the recommendation repository. Every write and
 * read is gated on the same checks: the feature flag, no content override, non-live content and an
 * access token. Once playback starts, it fetches a server-defined interval, falling back to 30
 * seconds, and starts a repeating timer. Each tick of the timer saves the current offset and
 * duration, but only while the player is playing. Lookups return an offset of 0 whenever the
 * checks fail, no bookmark exists or the content was completed.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.capi.repositories.RecoRepository
import ca.zenvazo.jasper.api.capi.usecase.BookmarkUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class BookmarkUseCaseImpl(
    private val recoRepository: RecoRepository,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val isEnabled: Boolean,
    private val destination: String
) : BookmarkUseCase {

    companion object {
        private const val DEFAULT_INTERVAL_SECONDS = 30
        private const val UNDEFINED_OFFSET = 0L
        private const val LOG_TAG = "JasperBookmark"
        private const val LOG_INTERVAL_TAG = "JasperBookmarkInterval"
    }

    /**
     * This is read once when the instance is built, so later changes to the configuration are not
     * seen by it.
     */
    private val contentOverrideEnabled = JasperConfiguration.customContentOverride.enabled

    /**
     * Every unmet condition is collected instead of stopping at the first one, so the debug log
     * lists all the reasons together. When metadata is null, as in `getBookmarkOffset`, the
     * live-content check is skipped.
     */
    private fun checkBookmarkCriteria(contentMetadata: JasperContentMetadata? = null): Boolean {
        val unmetCriteria = mutableListOf<String>()
        if (!isEnabled) unmetCriteria.add(" - Feature is not enabled.")
        if (contentOverrideEnabled) unmetCriteria.add(" - Content override is enabled.")
        contentMetadata?.let { if (it.isLive) unmetCriteria.add(" - Content is live.") }
        if (authenticationUseCase.getAccessToken() == null) unmetCriteria.add(" - User is not authenticated.")

        return if (unmetCriteria.isNotEmpty()) {
            JasperLogger.instance.d(
                LOG_INTERVAL_TAG,
                "Bookmarking criteria not met:\n" + unmetCriteria.joinToString("\n")
            )
            false
        } else {
            JasperLogger.instance.d(
                LOG_INTERVAL_TAG,
                """
                Bookmarking criteria met:
                 - Feature enabled.
                 - Content override disabled.
                 - Content not live.
                 - User authenticated.
                """.trimIndent()
            )
            true
        }
    }

    override fun addBookmark(contentMetadata: JasperContentMetadata, offset: Long, duration: Long) {
        if (!checkBookmarkCriteria(contentMetadata)) return

        // The criteria check only returns a Boolean, so the token is read again here to get a
        // non-null value. If it is absent, the call ends without sending anything.
        val accessToken = authenticationUseCase.getAccessToken() ?: return
        val contentId = contentMetadata.contentId
        val contentPackageId = contentMetadata.contentPackageId
        val destinationId = destination
        val audience = contentMetadata.contentLanguage
        val mainTitle = contentMetadata.mediaId.orEmpty()
        // The episode title is preferred. Failing that, the main title is used, and if both are
        // null the title is an empty string.
        val contentTitle = contentMetadata.episodeTitle ?: contentMetadata.mainTitle.orEmpty()
        val season = contentMetadata.seasonNumber?.toString()
        val episode = contentMetadata.episodeNumber?.toString()
        val type = contentMetadata.contentType

        recoRepository.addBookmark(
            contentId,
            contentPackageId,
            destinationId,
            audience,
            mainTitle,
            contentTitle,
            accessToken,
            offset,
            duration,
            season,
            episode,
            type?.value
        )
            .onSuccess {
                JasperLogger.instance.d(
                    LOG_TAG,
                    "Add bookmark for contentId: ${contentMetadata.contentId}, offset: $offset"
                )
            }
            .onError {
                JasperLogger.instance.d(
                    LOG_TAG,
                    "Unable to add bookmark, error: ${it.message}"
                )
            }
    }

    /**
     * This promise always resolves and never fails. A missing, zero or negative `globalInterval`
     * becomes 30, and so does any repository error. For example, a value of 0 gives 30, while 45
     * gives 45.
     */
    internal fun getBookmarkInterval(): Promise<Int> =
        recoRepository.getBookmarkInterval()
            .onSuccessReturn {
                val interval = it.globalInterval?.takeIf { num -> num > 0 } ?: DEFAULT_INTERVAL_SECONDS
                JasperLogger.instance.d(LOG_INTERVAL_TAG, "Successfully set bookmark interval: $interval")
                Promise.resolve(interval)
            }
            .onErrorReturn {
                JasperLogger.instance.e(
                    LOG_INTERVAL_TAG,
                    "No bookmark interval found, using jasper default: $DEFAULT_INTERVAL_SECONDS"
                )
                Promise.resolve(DEFAULT_INTERVAL_SECONDS)
            }

    override fun getBookmarkOffset(contentId: String): Promise<Long> {
        // An offset of 0 is the shared "no usable bookmark" answer for failed criteria, a missing
        // token, a lookup error and completed content alike.
        if (!checkBookmarkCriteria()) return Promise.resolve(UNDEFINED_OFFSET)

        val accessToken = authenticationUseCase.getAccessToken() ?: return Promise.resolve(UNDEFINED_OFFSET)

        return recoRepository.getBookmark(contentId, accessToken)
            .onSuccessReturn {
                val offset = it.offset
                val completed = it.completed
                JasperLogger.instance.d(
                    LOG_TAG,
                    "Successfully get bookmark for contentId: ${it.contentId}, offset: $offset, completed: $completed"
                )
                // A completed bookmark is treated like no bookmark. With completed = true and
                // offset 1200 the result is 0. With completed null and offset 1200 it is 1200.
                // With a null offset it is 0.
                Promise.resolve(if (it.completed == true) UNDEFINED_OFFSET else it.offset ?: UNDEFINED_OFFSET)
            }
            .onErrorReturn {
                JasperLogger.instance.d(
                    LOG_TAG,
                    "No bookmark found for contentId: $contentId"
                )
                Promise.resolve(UNDEFINED_OFFSET)
            }
    }

    override fun startBookmarking(
        playerState: Publisher<JasperPlayerState>,
        contentMetadata: JasperContentMetadata,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        cancellableManager: CancellableManager
    ) {
        // The criteria are checked once here before the timer is set up. `addBookmark` checks them
        // again on every tick, so a user who logs out mid-playback stops sending bookmarks without
        // the timer being stopped.
        if (!checkBookmarkCriteria(contentMetadata)) return

        getBookmarkInterval().onSuccess { interval ->
            val intervalPublisher = RepeatableTimerPublisher(interval.toDuration(DurationUnit.SECONDS))

            // The timer subscription belongs to the caller's `CancellableManager`, and cancelling
            // that manager is what stops the periodic saves.
            intervalPublisher.subscribe(cancellableManager) { _ ->
                Promise.from(offset.safeCombine(duration, playerState))
                    .onSuccess { (currentOffset, currentDuration, state) ->
                        if (state == JasperPlayerState.PLAYING) {
                            // Ticks where the player is in any state other than `PLAYING` are
                            // skipped, so a paused or buffering player sends no bookmark.
                            addBookmark(contentMetadata, currentOffset, currentDuration)
                        }
                    }
            }
        }
    }
}
