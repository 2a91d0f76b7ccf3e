/*
 * Builds the view model for a video chosen inside an article. It turns the video data into text,
 * image, button and overlay components, plus a brand configuration for the player. Whether the
 * viewer must authenticate is computed once as a shared state flow. That flow controls three
 * things: the published clip id, which is null while authentication is needed; whether the
 * thumbnail button and play icon are visible; and, through the thumbnail's tap, the route to
 * sign-in. Every navigation callback passes the article's analytics context to the navigation
 * listener.
 */
package com.evtara.media.articles.viewmodel.video

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import com.evtara.media.articles.configuration.AcAdvertisementConfiguration
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.shared.needsToBeAuthenticated
import com.evtara.media.articles.viewmodel.shared.playIcon
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Instrumented
class AcSelectedVideoItemViewModelImpl(
    coroutineScope: CoroutineScope,
    private val analyticsContext: AcAnalyticsContext.ArticleContext,
    articleVideo: ArticleViewData.Video,
    override val playListClips: List<AcPlaylistItemViewModel>,
    i18N: I18N,
    tokenUseCase: TokenUseCase,
    baseJasperBrandConfigurationBuilder: BaseJasperBrandConfigurationBuilder,
    navigationListener: AcMainNavigationListener,
    advertisementConfiguration: AcAdvertisementConfiguration,
) : VMDViewModelImpl(coroutineScope),
    AcSelectedVideoItemViewModel {

    /**
     * Collected eagerly for the whole scope with false as the starting value, so the first value
     * seen treats the video as not needing authentication until the token check emits.
     */
    private val needsAuthentication: StateFlow<Boolean> = articleVideo
        .authenticated
        .needsToBeAuthenticated(tokenUseCase)
        .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Lazy holder so that the clipId delegate, the binding in init and createPropertyMapping all
     * share one property instance, which starts at null.
     */
    private val flowPropertyLazy: Lazy<VMDFlowProperty<String?>> = lazy { emit(null, this, coroutineScope) }

    private fun flowProperty() = flowPropertyLazy.value

    /**
     * Reads and writes go through the shared flow property, so assignments here are published to
     * observers.
     */
    override var clipId: String? by flowProperty()

    private val propertyMappingLazy = lazy { createPropertyMapping() }

    /**
     * Built on first access and reused afterwards, so the mapping is created only once.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>>
        get() = propertyMappingLazy.value

    init {
        // The clip id is only exposed when the video does not require authentication
        flowProperty()
            .updateFlow(
                ::clipId,
                needsAuthentication.map { isAuthenticationNeeded ->
                    if (isAuthenticationNeeded) null else articleVideo.clipId
                },
            )
    }

    override val title: VMDTextViewModel =
        VMDComponents
            .Text
            .withContent(articleVideo.title.orEmpty(), coroutineScope)

    override val isLive = articleVideo.isLive

    override val navigateToSignIn: () -> Unit = { navigateToLogin(navigationListener) }
    override val navigateToSubscription: () -> Unit = { navigateToSubscription(navigationListener) }
    override val navigateToWifiOnlySetting: () -> Unit = { navigateToWifiOnlySetting(navigationListener) }
    /**
     * False when the AdMob configuration is absent or its flag is not true.
     */
    private val supportAdditionalAdUnitComponents = advertisementConfiguration.adMob?.supportAdditionalAdUnitComponents == true

    override val brandConfiguration: JasperBrandConfiguration

    /**
     * brandConfiguration has no initializer, so this block must assign it exactly once.
     */
    init {
        val adUnit = advertisementConfiguration.adMob?.iu

        val pageInfo = BaseJasperBrandConfigurationBuilder.Page.Article(
            analyticsContext.mainSectionId,
            analyticsContext.title,
        )
        // The video's ad unit prefix wins over the main section id. With the prefix null, section
        // id "news" and the flag on, the segment is "news"; with the flag off it is null whatever
        // the prefix is.
        val segment = (articleVideo.adUnitPrefix ?: analyticsContext.mainSectionId).takeIf { supportAdditionalAdUnitComponents }
        // The video title, not an identifier, is passed as the article id, and only when
        // additional ad unit components are supported.
        val articleId = articleVideo.title.takeIf { supportAdditionalAdUnitComponents }

        brandConfiguration = baseJasperBrandConfigurationBuilder.buildBrandConfiguration(
            pageInfo,
            adUnit,
            segment,
            articleId,
        )
    }

    /**
     * The thumbnail image is labelled with the play translation and keyed as "video:" followed by
     * the clip id, for example "video:123".
     */
    override val thumbnailImage: VMDButtonViewModel<AcResizableImageViewModel> =
        VMDButtonViewModelImpl<AcResizableImageViewModel>(
            coroutineScope,
            AcResizableImageViewModelImpl(
                articleVideo.resizableImage,
                AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
                i18N.get(AcKWordTranslation.AC_VIDEO_PLAY),
                coroutineScope,
                "video:${articleVideo.clipId}",
            ),
        ).also {
            // Hidden whenever authentication is not needed, so the thumbnail shows only as a
            // sign-in prompt; the inner it is the flow value and shadows the button.
            it.bindHidden(needsAuthentication.map { !it })
            // Tapping the visible thumbnail opens sign-in with the article's analytics context.
            it.setActionBlock(navigateToSignIn)
        }

    /**
     * Follows the thumbnail's visibility rule, so the play icon appears only while authentication
     * is needed.
     */
    override val playIcon: VMDImageViewModel =
        VMDComponents.Image.playIcon(
            coroutineScope,
            needsAuthentication,
        ) { bindHidden(needsAuthentication.map { it.not() }) }

    override val closeButton: VMDButtonViewModel<VMDImageContent> =
        VMDComponents
            .Button
            .withImage(
                AcImageResource.CLOSE_ICON,
                coroutineScope,
                i18N.get(AcKWordTranslation.AC_CLOSE),
            )

    override val chromecastOverlay: AcChromecastOverlayItemViewModel =
        AcChromecastOverlayItemViewModelImpl(
            coroutineScope,
            i18N,
            articleVideo.resizableImage?.sourceImageUrl.orEmpty(),
        )

    override val videoPlayerAccessibilityText = i18N.get(AcKWordTranslation.AC_VIDEO_PLAYER_ACCESSIBILITY)

    private fun navigateToLogin(navigationListener: AcMainNavigationListener) = navigationListener.navigateToLogin(analyticsContext)

    private fun navigateToSubscription(navigationListener: AcMainNavigationListener) = navigationListener.navigateToSubscription(analyticsContext)

    private fun navigateToWifiOnlySetting(navigationListener: AcMainNavigationListener) = navigationListener.navigateToWifiOnlySetting(analyticsContext)

    /**
     * Copies the inherited mapping and adds the "clipId" entry, replacing any inherited entry with
     * that key, so the clip id can be looked up by name.
     */
    private fun createPropertyMapping(): MutableMap<String, VMDFlowProperty<*>> {
        val result = super.propertyMapping.toMutableMap()
        result["clipId"] = flowProperty()
        return result
    }
}
