/*
 * Renders a stats-table embed as a full HTML page in a web view model and restyles it whenever the
 * dark-mode flag changes. Each isDark value is turned into CSS by the embed use case, and each CSS
 * string is merged with the optional header and the body HTML into the document bound to the web
 * view. Location permission requests go to the navigation listener.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.AcCssEmbedUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Instrumented
class AcHtmlStatsTableContentViewModelImpl(
    coroutineScope: CoroutineScope,
    embedBody: ArticleViewData.BodyContent.StatsTableEmbed,
    isDark: Flow<Boolean>,
    cssEmbedUseCase: AcCssEmbedUseCase,
    navigationListener: AcMainNavigationListener
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.StatsTableEmbed {

    /**
     * Comes from this instance's hash code, not from the embed's content.
     */
    override val identifier: String = hashCode().toString()

    private val cssFlow = isDark.map(cssEmbedUseCase::getCss)

    override val webView: AcWebViewModel = DefaultAcWebViewModelImpl(
        "",
        onLocationPermissionRequestInitialValue = navigationListener::requestLocationPermission,
        coroutineScope = coroutineScope
    ).apply {
        // The page is rebuilt on every CSS emission, so a theme switch replaces the whole
        // document.
        bindHtml(cssFlow.map { css ->
            buildHtml(buildStatsHeader(embedBody.tableHeader), embedBody.html, css)
        })
        mimeType = "text/html"
    }

    /**
     * An atomic reference makes a handler set on one thread visible to readers on another.
     */
    private val urlActionBlockRef = atomic<((String) -> Unit)?>(null)
    override var urlActionBlock: ((String) -> Unit)?
        get() = urlActionBlockRef.value
        set(value) {
            urlActionBlockRef.value = value
        }

    /**
     * Wraps the given handler in a new lambda before storing it.
     */
    fun setUrlAction(urlAction: (String) -> Unit) {
        urlActionBlock = { urlAction(it) }
    }

    /**
     * A header "Standings" yields <div class="stats-table-header"><h4><b>Standings</b></h4></div>,
     * and a null header yields an empty string.
     */
    private fun buildStatsHeader(header: String?) =
        header?.let { "<div class=\"stats-table-header\"><h4><b>$it</b></h4></div>" }.orEmpty()

    /**
     * Each inserted block gets a 16-space prefix on every line so that unindented lines in it
     * can't lower the common margin, which lets trimIndent strip only the template's own
     * indentation.
     */
    private fun buildHtml(header: String, bodyHtml: String, css: String?) = """
        <!DOCTYPE html>
        <html>
            <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0 user-scalable=no"/>
                <style>${css?.prependIndent("    ".repeat(4))}</style>
            </head>
            <body>
                ${header.prependIndent("    ".repeat(4))}
                ${bodyHtml.prependIndent("    ".repeat(4))}
            </body>
        </html>
    """.trimIndent()

    companion object
}
