/*
 * Builds one content switcher row from a single content item, turning each field into a label,
 * image or plain view model. Most streams are constants made with just from content fields, while
 * the upsell label, lock icon and row action also follow the upselling-enabled stream, and the
 * upsell text follows the authenticated stream too. The lock flag drives dimming, the upsell text,
 * the lock icon, the accessibility wording and what tapping the row does. haveTheSameContent
 * compares the fixed fields so a list can tell whether two rows show the same thing.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.currentOrNull
import ca.zenvazo.jasper.utils.secondsToFormattedTime
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
abstract class ContentSwitcherListItemViewModelImpl(
    i18n: I18N,
    content: JasperContent,
    isSelectedContent: Boolean,
    isUpsellingEnabled: Publisher<Boolean>,
    isAuthenticated: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    onContentSelection: (String) -> Unit,
    handleNavigationToSubscription: (String) -> Unit,
    platform: JasperPlatform
) : MutableListItemViewModel(), JasperContentSwitcherListItemViewModel {

    /**
     * Kept as private properties so haveTheSameContent can read the same values on another
     * instance.
     */
    private val content = content
    private val selectedContent = isSelectedContent

    /**
     * The content id serves as the row identity and is also compared in haveTheSameContent.
     */
    override var comparableId = content.id

    /**
     * Constant stream: the lock flag is read once from the content and never changes for this row.
     */
    private val locked = just(content.isLocked)
    override fun isLocked(): Publisher<Boolean> = locked

    // Locked content is dimmed, except on TV
    private val contentAlpha = isLocked().map { isLocked ->
        getContentAlpha(platform, isLocked)
    }.shared()

    override val upsellLabel = label {
        // A locked row shows the label unless upselling is off on a non-TV platform; for example
        // locked with upselling false gives hidden true on a phone but false on TV, and an
        // unlocked row is always hidden.
        hidden = if (content.isLocked) {
            isUpsellingEnabled.map { upsellingEnabled ->
                if (upsellingEnabled.not() && (platform.isTv.not())) {
                    return@map true
                }
                false
            }
        } else {
            just(true)
        }

        // With upselling off the locked message wins whatever the sign-in state; otherwise
        // signed-in users see the subscribe text and others the sign-in-or-subscribe text.
        text = isAuthenticated
            .safeCombine(isUpsellingEnabled)
            .map { (isAuthenticated, upsellingEnabled) ->
                when {
                    upsellingEnabled.not() -> i18n.get(JasperKWordTranslation.UPSELLING_LOCKED_CONTENT)
                    isAuthenticated -> i18n.get(JasperKWordTranslation.UPSELLING_SUBSCRIBE)
                    else -> i18n.get(JasperKWordTranslation.UPSELLING_SIGN_IN_OR_SUBSCRIBE)
                }
            }
        // Not read as its own element; for locked rows the name label's hint speaks this same
        // text.
        accessibilityElement = just(false)
    }

    private val contentNameLabel = label {
        // For example episode 3 named Pilot shows "3. Pilot", while live items or items without a
        // number show only the name.
        val episodeNumberAsPrefix = if (content.isLive || content.episodeNumber == null) "" else content.episodeNumber.toString() + ". "
        text = just(episodeNumberAsPrefix + content.name)

        // The spoken label puts the locked text and the episode prefix translation before the
        // visible text, so a locked episode 3 reads as locked text, a comma, the prefix word, then
        // "3. Pilot".
        val lockedPrefix = if (content.isLocked) "${i18n.get(JasperKWordTranslation.UPSELLING_LOCKED_CONTENT)}, " else ""
        val accessibilityEpisodePrefix = if (episodeNumberAsPrefix.isNotBlank()) "${i18n.get(JasperKWordTranslation.ACCESSIBILITY_EPISODE_NUMBER_PREFIX)} $episodeNumberAsPrefix" else ""
        val accessibilityText = lockedPrefix + accessibilityEpisodePrefix + content.name
        accessibilityLabel = just(accessibilityText)
        // Locked rows reuse the upsell text as their hint, so it follows the same authenticated
        // and upselling streams; other rows keep the inherited hint.
        accessibilityHint = if (content.isLocked) upsellLabel.text.map { label -> ViewModelAccessibilityHint(label) } else super@ContentSwitcherListItemViewModelImpl.accessibilityHint
        alpha = contentAlpha
    }
    override val contentName: LabelViewModel
        get() = contentNameLabel

    override val contentDescription = label {
        // A missing description becomes an empty string.
        text = just(content.description ?: "")
        accessibilityElement = just(false)
        alpha = contentAlpha
    }

    private val thumbnailUrl = just(JasperOptional(content.thumbnailUrl))

    override val thumbnail = BrandDefaultImageViewModel(thumbnailUrl, brandImageFlowProvider).apply {
        // Hidden only once image loading reports an error; distinctUntilChanged keeps repeated
        // identical states from emitting again.
        hidden = imageState.distinctUntilChanged().map { it == ImageState.ERROR }
        accessibilityElement = just(false)
        alpha = contentAlpha
    }

    override val duration = label {
        // No duration yields an empty string, which the hidden rule below turns into a hidden
        // label.
        val formattedTime = content.durationInSeconds?.let {
            it.secondsToFormattedTime(i18n)
        } ?: ""
        text = just(formattedTime)
        hidden = text.map { text ->
            text.isBlank()
        }
        accessibilityElement = just(false)
        alpha = contentAlpha
    }

    /**
     * Visible only on the row built as the selected content.
     */
    override val selectedIndicator: MutableViewModel = MutableViewModel().apply {
        hidden = just(isSelectedContent.not())
    }

    override val authenticationIcon: MutableImageViewModel = image(
        if (platform.isTv) JasperImageResource.TV_LOCK_ICON else JasperImageResource.LOCK
    ).apply {
        // Locked rows show the icon unless the upsell label is visible on a non-TV platform, so a
        // phone shows either the icon or the upsell label; on TV the icon stays visible, and
        // unlocked rows always hide it.
        hidden = if (content.isLocked) {
            upsellLabel.hidden.map { contentIsHidden ->
                if (contentIsHidden.not() && (platform.isTv.not())) {
                    return@map true
                }
                false
            }
        } else {
            just(true)
        }
    }

    /**
     * A fresh action is emitted for each upselling value: unlocked rows select the content by id,
     * locked rows open subscription only while upselling is enabled, and locked rows with
     * upselling off do nothing.
     */
    override var action: Publisher<ViewModelAction> = isUpsellingEnabled.map { isUpsellingEnabledResult ->
        ViewModelAction {
            if (!content.isLocked) {
                onContentSelection(content.id)
            } else if (isUpsellingEnabledResult) {
                handleNavigationToSubscription(content.id)
            }
        }
    }

    // Only locked live content gets a hint, resolved once from the current locked state
    override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        if (content.isLive && isLocked().currentOrNull == true) {
            just(
                JasperAndroidTvViewModelAccessibilityHint(
                    ViewModelAccessibilityHint(
                        i18n.get(JasperKWordTranslation.LIVE_CONTENT_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL_HINT)
                    ),
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX)
                )
            )
        } else {
            // Every other row gets a stream that never emits, so no hint appears.
            Publishers.never()
        }

    override val nowPlayingLabel: LabelViewModel = label {
        accessibilityElement = just(false)
        text = just(i18n.get(JasperKWordTranslation.LIVE_CONTENT_SWITCHER_NOW_PLAYING))
        // Shown only on the row built as the selected content.
        hidden = just(selectedContent.not())
    }

    /**
     * Example: locked on a phone gives 0.4, while locked on TV or unlocked anywhere gives 1.
     */
    private fun getContentAlpha(platform: JasperPlatform, locked: Boolean): Float {
        return if (locked && (platform.isTv.not())) 0.4f else 1f
    }

    /**
     * True only for rows of the exact same runtime class with equal id, name, selection, thumbnail
     * URL, lock flag and episode number; description, duration and live state are not compared,
     * and any other item type returns false.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (other is ContentSwitcherListItemViewModelImpl) {
            return this::class.java == other::class.java
                && comparableId == other.comparableId
                && content.name == other.content.name
                && selectedContent == other.selectedContent
                && content.thumbnailUrl == other.content.thumbnailUrl
                && content.isLocked == other.content.isLocked
                && content.episodeNumber == other.content.episodeNumber
        }

        return false
    }

    companion object
}
