package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.AcEmbedContentViewData
import com.evtara.media.articles.usecase.AcHtmlEmbedUseCase
import com.evtara.media.articles.usecase.AcUrlEmbedUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * transformLatest rebuilds the HTML for each theme value. stateIn starts on the first subscriber,
 * stops when none remain, and starts at pending.
 */
private fun embedContentFlowFromIFrame(
    coroutineScope: CoroutineScope,
    embed: ArticleViewData.BodyContent.IFrameEmbed,
    useCase: AcHtmlEmbedUseCase,
    isDark: Flow<Boolean>,
): Flow<DataState<AcEmbedContentViewData, Throwable>> =
    isDark.transformLatest { dark ->
        emitAll(
            DataState.data(
                AcEmbedContentViewData(
                    html = useCase.html(embed.html, dark, embed.isHtmlEmbedContent()),
                    width = embed.width.toInt(),
                ),
            ).toFlow(),
        )
    }.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(),
        DataState.pending(),
    )

/**
 * Each dark-mode change cancels the in-flight URL embed request and starts a new one with the new
 * theme. Until the first state arrives, subscribers see pending.
 */
private fun embedContentFlowFromSocialEmbed(
    coroutineScope: CoroutineScope,
    embed: ArticleViewData.BodyContent.SocialEmbed,
    urlEmbedUseCase: AcUrlEmbedUseCase,
    htmlEmbedUseCase: AcHtmlEmbedUseCase,
    isDark: Flow<Boolean>,
): Flow<DataState<AcEmbedContentViewData, Throwable>> =
    isDark.transformLatest { dark ->
        val embedContent: Flow<DataState<AcEmbedContentViewData, Throwable>> =
            urlEmbedUseCase.getEmbedContent(
                type = embed.type,
                url = embed.url,
                isDarkMode = dark,
                suggestedWidth = embed.maxWidth,
            )

        // On error, fall back to the iframe embed when one is available
        emitAll(
            embedContent.map {
                // Only error states are replaced, and only when a fallback exists. Pending and
                // data states always pass through, and an error without a fallback reaches
                // subscribers unchanged.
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
 * Builds the same data state as the plain iframe path, so the fallback renders like a direct
 * iframe embed.
 */
private fun iFrameFallbackState(
    htmlEmbedUseCase: AcHtmlEmbedUseCase,
    iFrameFallback: ArticleViewData.BodyContent.IFrameEmbed,
    dark: Boolean,
): DataState<AcEmbedContentViewData, Throwable> =
    DataState.data(
        AcEmbedContentViewData(
            htmlEmbedUseCase.html(iFrameFallback.html, dark, iFrameFallback.isHtmlEmbedContent()),
            iFrameFallback.width.toInt(),
        ),
    )
