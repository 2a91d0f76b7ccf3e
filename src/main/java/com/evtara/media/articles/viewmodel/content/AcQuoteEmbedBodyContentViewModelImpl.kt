/*
 * Turns a quote embed into one display string and reuses that string as the identifier, so equal
 * quotes and source give equal identifiers.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcQuoteEmbedBodyContentViewModelImpl(
    private val quoteEmbed: ArticleViewData.BodyContent.QuoteEmbed,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.QuoteEmbed {
    /**
     * Each quote is followed by a blank line, then the source after a dash; quotes A and B with
     * source S give A, blank line, B, blank line, then "- S".
     */
    override val content: String = buildString {
        quoteEmbed.quotes.forEach {
            append("$it\n\n")
        }
        append("- ${quoteEmbed.source}")
    }
    override val identifier: String = content
}
