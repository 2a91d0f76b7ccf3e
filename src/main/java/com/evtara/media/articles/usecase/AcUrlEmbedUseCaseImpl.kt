/*
 * Turns a post URL into a complete HTML page for display. It picks the repository fetch by embed
 * type. Each response value is mapped by optionally wrapping its HTML in a fixed-width div. The
 * result is placed into a document whose style block comes from the CSS use case for the dark or
 * light setting. Unsupported types yield a single error state instead of a fetch.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.logger.AcLogger
import com.evtara.media.articles.model.AcOEmbedResponse
import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.repository.AcOEmbedRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Single

@Single
internal class AcUrlEmbedUseCaseImpl(
    private val cssEmbedUseCase: AcCssEmbedUseCase,
    private val oEmbedRepository: AcOEmbedRepository
) : AcUrlEmbedUseCase {

    /**
     * A null css gives an empty style tag. Body margin and padding are zeroed so the embed sits
     * flush with the page edges.
     */
    private fun buildHtmlDocument(bodyHtml: String, css: String?): String {
        return """
        <!DOCTYPE html>
        <html>
            <head>
                <style>${css ?: ""}</style>
            </head>
            <body style="margin:0;padding:0">
                $bodyHtml
            </body>
        </html>
    """.trimIndent()
    }

    override  fun getEmbedContent(
        embedType: OEmbedType,
        url: String,
        isDark: Boolean,
        maxWidth: Int
    ): Flow<DataState<AcEmbedContentViewData, Throwable?>> {

        val embedFlow: Flow<DataState<AcOEmbedResponse, Throwable?>> = when (embedType) {
            // Only the Twitter fetch receives the dark flag. The Meta types get only maxWidth, and
            // TikTok gets neither.
            OEmbedType.TWITTER -> oEmbedRepository.fetchTwitterEmbed(embedType,url,isDark,maxWidth)
            OEmbedType.FACEBOOK_POST, OEmbedType.FACEBOOK_VIDEO, OEmbedType.INSTAGRAM ->
                oEmbedRepository.fetchMetaEmbed(embedType, url, maxWidth)

            OEmbedType.TIKTOK -> oEmbedRepository.fetchTiktokEmbed(embedType, url)
            else -> {
                // Logs the problem and returns a one-item flow with an error state rather than
                // throwing, so callers still receive a DataState.
                AcLogger.e(
                    "AcUrlEmbedUseCase",
                    "Unsupported embed type: $embedType"
                )
                flowOf(
                    DataState.error(
                        IllegalArgumentException("Embed $embedType not supported.")
                    )
                )
            }
        }

        return embedFlow.mapValue { response ->
            val width = response.width?.toIntOrNull()
            // Wrap the embed in a fixed-width div when the response gives a numeric width
            val widthWrapper =
                if (width == null)
                    // A width such as "100%" or a missing width parses to null and leaves the HTML
                    // unwrapped. A width of "480" gives a 480px div.
                    response.html
                else
                    """<div style="width: ${width}px"> ${response.html} </div>"""

            val updatedCss = cssEmbedUseCase.getCss(isDark)
            val finalContent = buildHtmlDocument(widthWrapper, updatedCss)

            // The width is parsed again the same way, so it is null exactly when no wrapper div
            // was added.
            AcEmbedContentViewData(
                content = finalContent,
                width = response.width?.toIntOrNull()
            )
        }
    }

    companion object
}
