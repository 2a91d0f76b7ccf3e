/*
 * Controls one inline article video, moving it between an idle state and a playing state. When
 * idle, it shows a tappable thumbnail and a play icon. A tap reads an eagerly started
 * authentication flow and either sends the user to login or starts playback. Playback sets the
 * observable clipId and playbackLanguage and hides the thumbnail and icon. resetEmbed clears both
 * values and shows them again, so a null clipId marks the idle state. The brand configuration,
 * playback overrides and navigation callbacks are fixed at construction from the embed and the
 * article context.
 */
package com.evtara.media.articles.viewmodel.content

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import com.evtara.media.articles.configuration.AcAdvertisementConfiguration
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.configuration.playbackLanguage
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.shared.needsToBeAuthenticated
import com.evtara.media.articles.viewmodel.shared.playIcon
import com.evtara.media.articles.viewmodel.video.AcChromecastOverlayItemViewModel
import com.evtara.media.articles.viewmodel.video.AcChromecastOverlayItemViewModelImpl
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.dralanor.trikot.viewmodels.declarative.viewmodel.setHidden
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class AcVideoEmbedViewModelImpl(
    coroutineScope: CoroutineScope,
    private val embedVideo: ArticleViewData.BodyContent.VideoEmbed,
    private val analyticsContext: AcAnalyticsContext.ArticleContext,
    i18N: I18N,
    tokenUseCase: TokenUseCase,
    baseJasperBrandConfigurationBuilder: BaseJasperBrandConfigurationBuilder,
    private val navigationListener: AcMainNavigationListener,
    advertisementConfiguration: AcAdvertisementConfiguration,
    private val acBrand: AcBrand
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.VideoEmbed {

    /**
     * Starts as false and is collected eagerly. A tap before the first emission therefore plays
     * the video, and a true value sends the tap to login.
     */
    private val authenticationState: StateFlow<Boolean> =
        needsToBeAuthenticated(
            embedVideo.authenticated,
            tokenUseCase
        ).stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            false
        )

    /**
     * Null until startPlayback sets it; resetEmbed returns it to null.
     */
    private val clipIdDelegate by lazy { emit(null as String?, this, coroutineScope) }

    /**
     * Set and cleared together with clipId, but unlike clipId it is not added to propertyMapping.
     */
    private val playbackLanguageDelegate by lazy { emit(null as String?, this, coroutineScope) }

    override val contentId: String = embedVideo.clipId

    override var clipId: String? by clipIdDelegate

    override var playbackLanguage: String? by playbackLanguageDelegate

    override val title: String? = embedVideo.title
    override val description: String? = embedVideo.description

    /**
     * Adds clipId to the inherited mapping under the key "clipId", so it can be looked up and
     * observed by that name.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["clipId"] = clipIdDelegate
        }
    }

    /**
     * True only when an adMob configuration exists and its flag is true; a missing adMob counts as
     * false.
     */
    private val supportsAdditionalAdUnits = advertisementConfiguration.adMob?.supportAdditionalAdUnitComponents == true
    /**
     * The section id and video title are passed as the extra ad-unit arguments only when
     * supportsAdditionalAdUnits is true; otherwise both are null.
     */
    override val brandConfiguration: JasperBrandConfiguration = baseJasperBrandConfigurationBuilder.buildBrandConfiguration(
        BaseJasperBrandConfigurationBuilder.Page.Article(
            analyticsContext.mainSectionId,
            analyticsContext.title
        ),
        advertisementConfiguration.adMob?.iu,
        if (supportsAdditionalAdUnits) analyticsContext.mainSectionId else null,
        if (supportsAdditionalAdUnits) embedVideo.title else null
    )

    override val playbackRequestOverrides: JasperPlaybackRequestOverrides = JasperPlaybackRequestOverrides(
        customMetadataOverride = JasperCustomMetadata(
            title = title,
            description = description
        )
    )

    /**
     * The thumbnail image uses the play translation as its text and gets "video:" plus the clip id
     * as its last argument, so clip 42 gives "video:42".
     */
    override val thumbnailImage: VMDButtonViewModel<AcResizableImageViewModel> =
        VMDButtonViewModelImpl<AcResizableImageViewModel>(
            coroutineScope,
            AcResizableImageViewModelImpl(
                embedVideo.resizableImage,
                AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
                i18N.get(AcKWordTranslation.AC_VIDEO_PLAY),
                coroutineScope,
                "video:${embedVideo.clipId}"
            )
        ).apply {
            // A tap runs tapAction, which picks login or playback from the current authentication
            // value.
            setActionBlock(::tapAction)
        }

    /**
     * Gets the same authentication flow that decides the tap path.
     */
    override val playIcon: VMDImageViewModel = VMDComponents.Image.playIcon(
        coroutineScope,
        authenticationState
    )

    /**
     * Passes the thumbnail's source URL when the embed has a resizable image, otherwise null.
     */
    override val chromecastOverlay: AcChromecastOverlayItemViewModel = AcChromecastOverlayItemViewModelImpl(
        coroutineScope,
        i18N,
        embedVideo.resizableImage?.sourceImageUrl
    )

    /**
     * Taken from hashCode(), not from the embed's content.
     */
    override val identifier: String = hashCode().toString()

    override val videoPlayerAccessibilityText: String = i18N.get(AcKWordTranslation.AC_VIDEO_PLAYER_ACCESSIBILITY)

    /**
     * Each navigation callback is a function reference that passes the article analytics context
     * to the listener.
     */
    override val navigateToSignIn = ::signInAction

    override val navigateToSubscription = ::subscriptionAction

    override val navigateToWifiOnlySetting = ::wifiOnlySettingAction

    override val maxWidth = embedVideo.maxWidth

    /**
     * Reverses startPlayback: clears clipId and language, then shows the thumbnail and icon again.
     */
    override fun resetEmbed() {
        clipId = null
        playbackLanguage = null
        thumbnailImage.setHidden(false)
        playIcon.setHidden(false)
    }

    /**
     * The playback language is read from the brand at tap time, not at construction.
     */
    private fun startPlayback() {
        clipId = embedVideo.clipId
        playbackLanguage = acBrand.playbackLanguage()
        thumbnailImage.setHidden(true)
        playIcon.setHidden(true)
    }

    private fun tapAction() {
        // Reads the flow's current value without waiting, so a tap before authentication resolves
        // sees the initial false and plays.
        if (authenticationState.value) {
            navigationListener.navigateToLogin(analyticsContext)
        } else {
            startPlayback()
        }
    }

    private fun signInAction() {
        navigationListener.navigateToLogin(analyticsContext)
    }

    private fun subscriptionAction() {
        navigationListener.navigateToSubscription(analyticsContext)
    }

    private fun wifiOnlySettingAction() {
        navigationListener.navigateToWifiOnlySetting(analyticsContext)
    }
}
