/*
 * Turns a flow of VideoViewData into the view models of a live-event metadata panel: a stream-type
 * badge, action buttons, thumbnail, channel logo, title, description and display time. Each child
 * maps the same input flow, so one emission updates them all. Where mapLatest is used, work for an
 * older emission is dropped once a newer one arrives. A collector launched at construction also
 * copies each emission into mutable fields for the start time and the accessibility text. Button
 * taps go out through onUserClicked as a StreamWindowToggle.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.liveeventschedule

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.videoplayerpage.MetadataWindowConfig
import com.evtara.media.sdk.model.domain.StreamType
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.StreamWindowToggle
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import korlibs.time.DateTimeTz
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class StreamMetadataViewModelImpl(
    coroutineScope: CoroutineScope,
    override val videoViewData: Flow<VideoViewData>,
    private val i18N: I18N,
    val onUserClicked: (StreamWindowToggle) -> Unit,
    private val metadataWindowConfig: MetadataWindowConfig,

):
    VMDViewModelImpl(coroutineScope),
    StreamMetadataViewModel {

    override var liveStartTime: String? = null

    /**
     * Reduces each emission to its stream type, which feeds the badge text, style and visibility
     * and also the action buttons.
     */
    private val mappedVideoViewData = videoViewData.mapLatest {
        it.streamType
    }

    /**
     * For types other than LIVE and UPCOMING the badge gets empty text and the DEFAULT style, and
     * the bindHidden below hides it.
     */
    override val streamType: StyledVMDTextViewModelImpl = StyledVMDTextViewModelImpl(coroutineScope = coroutineScope).apply {
        bindText(
            mappedVideoViewData.mapLatest {
                when (it) {
                    StreamType.LIVE -> i18N.get(KWordTranslation.LIVE)
                    StreamType.UPCOMING -> i18N.get(KWordTranslation.UPCOMING)
                    else -> ""
                }
            }
        )
        bindButtonStyle(
            mappedVideoViewData.mapLatest {
                when (it) {
                    StreamType.LIVE -> BackgroundStyle.LIVE
                    StreamType.UPCOMING -> BackgroundStyle.UPCOMING
                    else -> BackgroundStyle.DEFAULT
                }
            }
        )
        // True for every stream type except LIVE and UPCOMING, so the badge shows only for those
        // two.
        bindHidden(mappedVideoViewData.mapLatest { it != StreamType.LIVE && it != StreamType.UPCOMING })
    }

    /**
     * A fresh list of buttons is built for each emitted stream type. LIVE gives one watch-now
     * button that sends LIVE, UPCOMING gives one schedule button that sends SCHEDULE, and any
     * other type gives an empty list.
     */
    override val actionButtons: Flow<List<VMDButtonViewModel<ButtonContent>>> = mappedVideoViewData.mapLatest {
        when (it) {
            StreamType.LIVE -> listOf(
                createStreamActionButton(
                    i18N.get(KWordTranslation.WATCH_NOW),
                    BackgroundStyle.LIVE,
                    ZenvaZoImageResources.PLAY
                ) { onUserClicked(StreamWindowToggle.LIVE) }
            )
            StreamType.UPCOMING -> listOf(
                createStreamActionButton(
                    i18N.get(KWordTranslation.VIEW_SCHEDULE),
                    BackgroundStyle.UPCOMING,
                    ZenvaZoImageResources.SCHEDULE
                ) { onUserClicked(StreamWindowToggle.SCHEDULE) }
            )
            else -> emptyList()
        }
    }

    override val thumbnail: VMDImageViewModel = VMDImageViewModelImpl(coroutineScope = coroutineScope).apply {
        bindImage(videoViewData.mapLatest { it.thumbnailImage })
    }

    override val channelLogo: VMDImageViewModel = VMDImageViewModelImpl(coroutineScope = coroutineScope).apply {
        bindImage(videoViewData.mapLatest { it.channelLogo })
        // A null channel name becomes an empty content description rather than null.
        bindContentDescription(videoViewData.mapLatest { it.channelName.orEmpty() })
    }

    /**
     * A null title is shown as empty text, and the view is hidden when the title is null or empty.
     * The description and display time below follow the same pattern.
     */
    override val eventTitle: VMDTextViewModel = VMDComponents.Text.withContent(videoViewData.map { it.eventTitle ?: "" }, coroutineScope) {
        bindHidden(videoViewData.map { it.eventTitle.isNullOrEmpty() })
    }

    override val eventDescription: VMDTextViewModel = VMDComponents.Text.withContent(videoViewData.map { it.eventDesc ?: "" }, coroutineScope) {
        bindHidden(videoViewData.map { it.eventDesc.isNullOrEmpty() })
    }

    override val eventDisplayTime: VMDTextViewModel = VMDComponents.Text.withContent(videoViewData.map { it.eventDisplayTime ?: "" }, coroutineScope) {
        bindHidden(videoViewData.map { it.eventDisplayTime.isNullOrEmpty() })
    }
    /**
     * Declared as a var because the collector in init replaces it on every emission. Until the
     * first emission it holds a default AccessibilityViewData.
     */
    override var eventDetailsAccessibilityViewData: AccessibilityViewData = AccessibilityViewData()
    override val backButtonAccessibilityViewData = AccessibilityViewData(
        message = i18N.get(KWordTranslation.GO_BACK_BUTTON_ACCESSIBILITY_ANDROID)
    )

    /**
     * The collector runs in the shared coroutineScope, so liveStartTime stays null and the
     * accessibility text stays at its default until videoViewData first emits.
     */
    init {
        coroutineScope.launch {
            videoViewData.collect { data ->
                liveStartTime = data.eventDisplayTime
                // Only null parts are dropped, while empty strings are kept. For example, title
                // "Final", desc null and time "20:00" give "Final 20:00", but desc "" gives "Final
                // 20:00" with two spaces.
                eventDetailsAccessibilityViewData = AccessibilityViewData(
                    listOfNotNull(data.eventTitle, data.eventDesc, data.eventDisplayTime).joinToString(" ")
                )
            }
        }
    }

    /**
     * Every call creates its own ButtonContent and local image view model bound to coroutineScope,
     * so buttons are never shared between emissions.
     */
    private fun createStreamActionButton(
        text: String,
        style: BackgroundStyle,
        image: ZenvaZoImageResources,
        action: () -> Unit
    ): VMDButtonViewModel<ButtonContent> {
        val content = ButtonContent().apply {
            this.text = text
            this.style = style
            this.image = VMDComponents.Image.local(image, coroutineScope)
        }
        return VMDButtonViewModelImpl(coroutineScope, content).apply {
            // The passed lambda is wrapped, so the button's action calls whatever onUserClicked
            // toggle it captured.
            setAction { action() }
        }
    }

    // Restart is offered only while the event started less than the configured threshold (in minutes) ago.
    fun isRestartEnabled(data: VideoViewData): Boolean =
        metadataWindowConfig.restartEnabled && data.eventStartTime != null &&
            DateTimeTz.nowLocal() - data.eventStartTime < metadataWindowConfig.restartThreshold.toDouble().minutes


}
