/*
 * Builds the share panel of a player settings screen: a title, copy-link and copy-embed buttons
 * with short-lived success labels, three social-network share buttons, and the share-page URLs for
 * those networks. Every button state and link is derived from the shareUrl and embedUrl
 * publishers, so visibility and actions follow what those emit. A copy action writes to the
 * clipboard through clipboardUseCase and, only on success, increments a per-button counter that
 * makes the matching success label appear. Each copy action also reports through onShare, while
 * the social buttons call pause first and then report once shareUrl yields a URL.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerShareSocialMediaConfiguration
import ca.zenvazo.jasper.api.config.models.isFacebookEnabled
import ca.zenvazo.jasper.api.config.models.isLinkedInEnabled
import ca.zenvazo.jasper.api.config.models.isTwitterEnabled
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.labelButton
import ca.zenvazo.jasper.viewmodels.player.settings.JasperShareViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.ShareOption

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import io.ktor.http.encodeURLParameter

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * shareSocialMediaConfiguration may be null, and the is*Enabled checks are called on it directly,
 * so each social button's visibility depends entirely on those checks.
 */
internal class JasperShareViewModelImpl(
    shareUrl: Publisher<JasperOptional<String>>,
    embedUrl: Publisher<String>,
    shareSocialMediaConfiguration: JasperBrandPlayerShareSocialMediaConfiguration?,
    pause: () -> Unit,
    private val onShare: (ShareOption, String) -> Unit,
    i18N: I18N,
    clipboardUseCase: JasperClipboardUseCase
) : MutableViewModel(), JasperShareViewModel {

    companion object {
        /**
         * How long a success label stays on screen after a copy before the timer hides it again.
         */
        private val hideDelay = 3.toDuration(DurationUnit.SECONDS)
    }

    // Incremented after each successful copy so the matching success message is shown
    private val linkCopyCount: BehaviorSubject<Int> = Publishers.behaviorSubject(0)
    /**
     * Same role as linkCopyCount but for the embed button; both start at 0, which is the "nothing
     * copied yet" state.
     */
    private val embedCopyCount: BehaviorSubject<Int> = Publishers.behaviorSubject(0)

    override val title = label {
        text = just(i18N[JasperKWordTranslation.SETTINGS_SHARE_TITLE])
    }

    override val copyLinkSuccessMessage = label {
        // distinctUntilChanged keeps a repeated count from restarting the timer.
        val didCopy = linkCopyCount.distinctUntilChanged()
        text = just(i18N[JasperKWordTranslation.SHARE_LINK_SUCCESS_MESSAGE])
        hidden =
            didCopy.withPreviousValue().switchMap {
                // The initial 0 has no previous value, so the label stays hidden; a copy moving
                // the count from 0 to 1 yields the pair (0, 1) and starts a timer, and switchMap
                // drops any earlier timer, so a second copy within hideDelay restarts it.
                if (it.first == null) just(true) else SingleTimerPublisher(hideDelay)
            }.startWith(true)
        // Screen readers can reach the message only while it is visible, because this is the
        // inverse of hidden.
        accessibilityElement = hidden.reverse()
    }

    override val copyLinkButton = labelButton {
        text = just(i18N[JasperKWordTranslation.SHARE_LINK_BUTTON_LABEL])
        imageResource =
            just(
                StateSelector(JasperImageResource.SETTING_TAB_SHARE_BUTTON)
            )
        // filterNotNull drops empty optionals, so the button has no action until shareUrl carries
        // a URL; each new URL replaces the action.
        action =
            shareUrl
                .filterNotNull { it.value }
                .map { url ->
                    ViewModelAction {
                        clipboardUseCase.copyToClipboard(url)
                            .onSuccess {
                                // The counter is read as nullable, so ?: 0 treats a missing value
                                // as zero before adding one.
                                linkCopyCount.value = (linkCopyCount.value ?: 0) + 1
                            }
                        // onShare runs whether or not the clipboard write succeeded; only the
                        // counter depends on success.
                        onShare(ShareOption.LINK, url)
                    }
                }
        // Hidden while the URL is absent or blank, for example an empty string or only spaces.
        hidden = shareUrl.map { it.value.isNullOrBlank() }
    }

    override val copyEmbedSuccessMessage = label {
        text = just(i18N[JasperKWordTranslation.SHARE_LINK_SUCCESS_MESSAGE])
        // Mirrors copyLinkSuccessMessage, but driven by embedCopyCount, so the two labels time out
        // independently.
        hidden =
            embedCopyCount.distinctUntilChanged()
                .withPreviousValue()
                .switchMap {
                    if (it.first == null) {
                        just(true)
                    } else {
                        SingleTimerPublisher(hideDelay)
                    }
                }
                .startWith(true)
        accessibilityElement = hidden.reverse()
    }

    /**
     * Each embed URL is placed verbatim into the src attribute of a fixed 560 by 315 iframe
     * snippet, which is what gets copied.
     */
    private val embedCode = embedUrl.map { src ->
        "<iframe width=\"560\" height=\"315\" src=\"$src\" frameborder=\"0\" allow=\"autoplay; clipboard-write; encrypted-media; picture-in-picture\" allowfullscreen></iframe>"
    }

    /**
     * Unlike copyLinkButton, this button sets no hidden binding, so its visibility does not depend
     * on embedUrl.
     */
    override val copyEmbedButton = labelButton {
        text = just(i18N[JasperKWordTranslation.SHARE_EMBED_BUTTON_LABEL])
        imageResource = just(StateSelector(JasperImageResource.SETTING_TAB_SHARE_BUTTON))
        action =
            embedCode
                .map { embedIframe ->
                    ViewModelAction {
                        clipboardUseCase.copyToClipboard(embedIframe)
                            .onSuccess {
                                // Bumping the count from n to n + 1 makes the embed label show for
                                // hideDelay.
                                embedCopyCount.value = (embedCopyCount.value ?: 0) + 1
                            }
                        onShare(ShareOption.EMBED, embedIframe)
                    }
                }
    }

    override val facebookShareButton = labelButton {
        text = just(i18N[JasperKWordTranslation.SHARE_FACEBOOK])
        action =
            just(
                ViewModelAction {
                    pause()
                    // pause runs first, synchronously; the share report waits for shareUrl to
                    // produce a value.
                    shareWhenUrlReady(shareUrl, ShareOption.FACEBOOK)
                }
            )
        hidden =
            if (shareSocialMediaConfiguration.isFacebookEnabled()) {
                shareUrl.map { it.value.isNullOrBlank() }
            } else {
                just(true)
            }
    }

    override val linkedInShareButton = labelButton {
        text = just(i18N[JasperKWordTranslation.SHARE_LINKEDIN])
        action =
            just(
                ViewModelAction {
                    pause()
                    shareWhenUrlReady(shareUrl, ShareOption.LINKEDIN)
                }
            )
        hidden =
            if (shareSocialMediaConfiguration.isLinkedInEnabled()) {
                shareUrl.map { it.value.isNullOrBlank() }
            } else {
                just(true)
            }
    }

    override val twitterShareButton = labelButton {
        text = just(i18N[JasperKWordTranslation.SHARE_TWITTER])
        action =
            just(
                ViewModelAction {
                    pause()
                    shareWhenUrlReady(shareUrl, ShareOption.TWITTER)
                }
            )
        hidden =
            if (shareSocialMediaConfiguration.isTwitterEnabled()) {
                shareUrl.map { it.value.isNullOrBlank() }
            } else {
                just(true)
            }
    }

    /**
     * Each share-page URL carries the share URL percent-encoded as a query parameter, so
     * characters such as & or ? in it cannot break the outer query.
     */
    override val facebookShareLink: Publisher<String> =
        shareUrl.map { "http://www.facebook.com/share.php?u=${it.value?.encodeURLParameter()}" }

    override val linkedInShareLink: Publisher<String> =
        shareUrl.map { "https://www.linkedin.com/sharing/share-offsite/?url=${it.value?.encodeURLParameter()}" }

    override val twitterShareLink: Publisher<String> =
        shareUrl.map { "https://twitter.com/intent/tweet?url=${it.value?.encodeURLParameter()}" }

    /**
     * The promise resolves from shareUrl; if the resolved optional holds a URL, onShare is called
     * with the chosen option, and an empty optional reports nothing.
     */
    private fun shareWhenUrlReady(shareUrl: Publisher<JasperOptional<String>>, shareOption: ShareOption) =
        Promise.from(shareUrl).onSuccess { optionalUrl ->
            optionalUrl.value?.let { onShare(shareOption, it) }
        }
}
