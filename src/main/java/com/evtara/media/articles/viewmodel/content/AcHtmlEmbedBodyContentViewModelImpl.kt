/*
 * Builds the view model for an embedded HTML block in an article, from either a social embed or an
 * iframe embed. Each public constructor turns its embed into a flow of DataState values that is
 * rebuilt whenever the dark-mode flow emits, then passes that flow to the private constructor. The
 * container, the web view and the progress indicator each bind their visibility to this one shared
 * flow: the container hides on error, the web view stays hidden until a state carries data, and
 * the spinner shows only while the state is pending.
 */
package com.evtara.media.articles.viewmodel.content

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.baseUrl
import com.evtara.media.articles.usecase.AcEmbedContentViewData
import com.evtara.media.articles.usecase.AcHtmlEmbedUseCase
import com.evtara.media.articles.usecase.AcUrlEmbedUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.utils.extensions.toFlow
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@Instrumented
class AcHtmlEmbedBodyContentViewModelImpl private constructor(
    coroutineScope: CoroutineScope,
    private val contentFlow: Flow<DataState<AcEmbedContentViewData, Throwable?>>,
    contentBaseUrl: String,
    contentExternalUrl: String?,
    i18N: I18N,
    private val navigationListener: AcMainNavigationListener,
    override val accessibilityText: String?,
) : BaseHtmlEmbedImpl(coroutineScope = coroutineScope) {
    /**
     * Social embeds fetch their content through the URL use case, use the embed type's base URL,
     * and expose the embed's own URL as the external link.
     */
    constructor(
        coroutineScope: CoroutineScope,
        embedBody: ArticleViewData.BodyContent.SocialEmbed,
        isDark: Flow<Boolean>,
        urlEmbedUseCase: AcUrlEmbedUseCase,
        htmlEmbedUseCase: AcHtmlEmbedUseCase,
        i18N: I18N,
        navigationListener: AcMainNavigationListener,
        accessibilityText: String?
    ) : this(
        coroutineScope = coroutineScope,
        contentFlow = embedContentFlowFromSocialEmbed(coroutineScope, embedBody, urlEmbedUseCase, htmlEmbedUseCase, isDark),
        contentBaseUrl = embedBody.type.baseUrl,
        contentExternalUrl = embedBody.url,
        i18N = i18N,
        navigationListener = navigationListener,
        accessibilityText = accessibilityText
    )

    /**
     * Iframe embeds render their HTML locally and have no external link, so externalContentUrl
     * ends up as an empty string; a missing base URL also becomes empty.
     */
    constructor(
        coroutineScope: CoroutineScope,
        embedBody: ArticleViewData.BodyContent.IFrameEmbed,
        isDark: Flow<Boolean>,
        htmlEmbedUseCase: AcHtmlEmbedUseCase,
        i18N: I18N,
        navigationListener: AcMainNavigationListener,
        accessibilityText: String?
    ) : this(
        coroutineScope = coroutineScope,
        contentFlow = embedContentFlowFromIFrame(coroutineScope, embedBody, htmlEmbedUseCase, isDark),
        contentBaseUrl = embedBody.baseUrl.orEmpty(),
        contentExternalUrl = null,
        i18N = i18N,
        navigationListener = navigationListener,
        accessibilityText = accessibilityText
    )

    /**
     * The identifier is this instance's hashCode as text, so two view models share an identifier
     * only if their hashes collide.
     */
    override val identifier: String = hashCode().toString()

    init {
        bindHidden(contentFlow.map { data -> data.isError(false) })
        // Width comes only from states that carry a value; a null width maps to null rather than
        // failing.
        bindWidth(contentFlow.filterValue().map { it.width?.toFloat() })
    }

    /**
     * HTML and base URL start empty, and the web view is hidden until the first data state arrives
     * and bindHtml supplies real content.
     */
    override val webView: AcWebViewModel = DefaultAcWebViewModelImpl(
        htmlInitialValue = "",
        baseUrlInitialValue = "",
        onLocationPermissionRequestInitialValue = navigationListener::requestLocationPermission,
        coroutineScope = coroutineScope
    ).apply {
        bindHidden(contentFlow.map { data -> !data.hasData() })
        bindHtml(contentFlow.filterValue().map { it.content })
        baseUrl = contentBaseUrl
        mimeType = "text/html"
    }

    /**
     * The indeterminate spinner is the only element visible while the flow is pending, which is
     * also the initial state set by stateIn.
     */
    override val loading: VMDProgressViewModel = VMDComponents.Progress.indeterminate(coroutineScope) {
        bindHidden(contentFlow.map { !it.isPending(false) })
    }

    override val externalContentUrl: String = contentExternalUrl ?: ""
    override val accessibilityActionText: String = i18N.get(AcKWordTranslation.AC_OPEN)
}

/**
 * transformLatest cancels the previous emission on each new dark-mode value, so a theme switch
 * regenerates the HTML. stateIn starts with a pending state and WhileSubscribed stops the upstream
 * work once nothing collects it.
 */
private fun embedContentFlowFromIFrame(
    coroutineScope: CoroutineScope,
    embed: ArticleViewData.BodyContent.IFrameEmbed,
    useCase: AcHtmlEmbedUseCase,
    isDark: Flow<Boolean>,
): Flow<DataState<AcEmbedContentViewData, Throwable>> =
    isDark.transformLatest { dark ->
        emitAll(
            DataState.data<AcEmbedContentViewData, Throwable>(
                AcEmbedContentViewData(
                    content = useCase.html(embed.html, dark, embed.isHtmlEmbedContent),
                    width = embed.width.toInt(),
                ),
            ).toFlow(),
        )
    }.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(),
        DataState.pending(),
    )

private fun embedContentFlowFromSocialEmbed(
    coroutineScope: CoroutineScope,
    embed: ArticleViewData.BodyContent.SocialEmbed,
    urlEmbedUseCase: AcUrlEmbedUseCase,
    htmlEmbedUseCase: AcHtmlEmbedUseCase,
    isDark: Flow<Boolean>,
): Flow<DataState<AcEmbedContentViewData, Throwable?>> =
    isDark.transformLatest { dark ->
        val embedContent: Flow<DataState<AcEmbedContentViewData, Throwable?>> =
            urlEmbedUseCase.getEmbedContent(
                embedType = embed.type,
                url = embed.url,
                isDark = dark,
                maxWidth = embed.maxWidth,
            )

        // On error, fall back to the iframe embed when one is available
        emitAll(
            embedContent.map {
                // Non-error states pass through unchanged, and so does an error when there is no
                // iframe fallback, which makes the container hide. An error with a fallback
                // becomes a data state instead, so the block stays visible.
                if (!it.isError() || embed.iFrameFallback == null) {
                    it
                } else {
                    iFrameFallbackState(htmlEmbedUseCase, embed.iFrameFallback, dark)
                }
            },
        )
    }.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(),
        DataState.pending(),
    )

/**
 * Wraps the fallback iframe's locally generated HTML and width in a single data state, rendered in
 * the same dark mode as the failed request.
 */
private fun iFrameFallbackState(
    htmlEmbedUseCase: AcHtmlEmbedUseCase,
    iFrameFallback: ArticleViewData.BodyContent.IFrameEmbed,
    dark: Boolean,
): DataState<AcEmbedContentViewData, Throwable> =
    DataState.data(
        AcEmbedContentViewData(
            htmlEmbedUseCase.html(iFrameFallback.html, dark, iFrameFallback.isHtmlEmbedContent),
            iFrameFallback.width.toInt(),
        ),
    )
