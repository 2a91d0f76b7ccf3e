/*
 * Renders an article body as a vertical column, turning each element of an observed list view
 * model into the composable for its kind: HTML text, quotes, widgets, ads, galleries, videos,
 * tables, lists and web-view embeds. The top-level composable decides each element's outer padding
 * and passes shared state down: the ad container map to ads, and location and playback state to
 * videos. HTML embeds show a loading indicator and a web view stacked in one centered box. Each
 * embed's remembered holder is exposed to its web view as the Android interface, and the
 * accessibility click handler reads the web view's context through that same holder. Stats tables
 * get their own web view set up with a hardware layer instead of the software layer the HTML
 * embeds use.
 */
package com.evtara.media.articles.home

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.ads.BMHideableAdContainer
import com.evtara.media.articles.extensions.clearAndSetAccessibility
import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.articles.ui.components.AcQuoteBlock
import com.evtara.media.articles.ui.components.AcWebView
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.ui.web.AcWebChromeClient
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.content.AcWebViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDCircularProgressIndicator
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDHtmlText
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.CoroutineScope

/**
 * Every element gets the theme's paragraph spacing below it except HTML text whose
 * addParagraphPadding is false. Most elements also get the horizontal margin as padding, but ads
 * get none, stats tables get it only at the start, and widgets and native tables receive it as a
 * parameter so they can apply it inside themselves.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
@Composable
fun ArticleBodyContent(
    items: VMDListViewModel<AcBodyContentViewModel>,
    location: Location?,
    pendingInContentHeroVideoId: SnapshotStateMap<String, Any>,
    currentPlayingVideo: String?,
    isResumingFromCast: Boolean,
    modifier: Modifier = Modifier,
    onTapOnContent: () -> Unit = {}
) {
    // Observing the list as state makes the column recompose whenever the element list changes.
    val bodyContentViewModel = items.observeAsState()
    // The body's ad containers by identifier, kept while the body is shown, so an ad is not loaded
    // again when the list changes.
    val adViews = remember { mutableMapOf<String, BMAdContainer>() }
    Column(
        modifier.semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Elements are drawn in list order. Because this when is a statement with no else branch,
        // an element that matches none of the types below is skipped and draws nothing.
        bodyContentViewModel.value.elements.forEach { content ->
            when (content) {
                is AcBodyContentViewModel.Advertisement -> {
                    AdContent(
                        content,
                        adViews,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing)
                    )
                }
                is AcBodyContentViewModel.GalleryImageEmbed -> {
                    ArticleEmbedGalleryImage(
                        content,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing)
                    )
                }
                is AcBodyContentViewModel.WidgetContent -> {
                    WidgetBodyContent(
                        content.content,
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                        ArticleTheme.dimensions.horizontalMargin
                    )
                }
                is AcBodyContentViewModel.QuoteEmbed -> {
                    QuoteBodyContent(
                        content,
                        modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                        .padding(bottom = ArticleTheme.dimensions.paragraphSpacing))
                }
                is AcBodyContentViewModel.HtmlText -> {
                    // A zero bottom padding lets consecutive text runs sit directly against each
                    // other instead of being separated like paragraphs.
                    HtmlBodyContent(
                        content, Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                            .padding(bottom = if (content.addParagraphPadding) ArticleTheme.dimensions.paragraphSpacing else 0.dp))
                }
                is AcBodyContentViewModel.HtmlEmbed -> {
                    HtmlEmbedContent(
                        content,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing))
                }
                is AcBodyContentViewModel.StatsTableEmbed -> {
                    HtmlStatsTableContent(
                        content,
                        modifier = Modifier.fillMaxWidth().padding(start = ArticleTheme.dimensions.horizontalMargin).padding(bottom = ArticleTheme.dimensions.paragraphSpacing)
                    )
                }
                is AcBodyContentViewModel.VideoEmbed -> {
                    // This is the only element that receives the location, the pending hero video
                    // map, the playback and cast-resume state, and the tap callback.
                    ArticleEmbedVideo(
                        content,
                        location,
                        pendingInContentHeroVideoId,
                        currentPlayingVideo,
                        isResumingFromCast,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                        onTapOnContent
                    )
                }
                is AcBodyContentViewModel.LeaderProfileEmbed -> {
                    LeaderProfileEmbedView(
                        leaderProfile = content,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing)
                    )
                }
                is AcBodyContentViewModel.NativeTableEmbed -> {
                    ArticleNativeTableEmbedView(
                        nativeTableEmbed = content,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                        padding = PaddingValues(horizontal = ArticleTheme.dimensions.horizontalMargin)
                    )
                }
                is AcBodyContentViewModel.ListEmbed -> {
                    ArticleListEmbedView(
                        embed = content,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing)
                    )
                }
            }
        }
    }
}

@Composable
private fun HtmlBodyContent(text: AcBodyContentViewModel.HtmlText, modifier: Modifier = Modifier) {
    VMDHtmlText(
        viewModel = text,
        modifier = modifier.semantics {
            // Any non-null headingLevel marks the text as a heading; the level's value is not
            // used, so every level gets the same semantics.
            text.headingLevel?.let {
                heading()
            }
        },
        style = ArticleTheme.typography.primary.copy(color = ArticleTheme.colors.primaryText, fontSize = 16.sp, lineHeight = 20.sp),
        linkStyle = SpanStyle(color = ArticleTheme.colors.linkText, textDecoration = TextDecoration.Underline),
    )
}

@Composable
private fun AdContent(
    advertisement: AcBodyContentViewModel.Advertisement,
    adViews: MutableMap<String, BMAdContainer>,
    modifier: Modifier = Modifier
) {
    // Reads the pager page state from the composition local.
    val pagerState = LocalPagerPageState.current

    // Remembered without a key, so once the flag is set to true it stays true for as long as this
    // ad stays in composition; nothing in this code sets it back to false.
    val adVisible = remember {
        mutableStateOf(false)
    }

    // The ad only becomes visible once its page has been active.
    LaunchedEffect(pagerState) {
        // The page's active state is checked once each time the effect launches, which happens on
        // first composition and whenever the pagerState instance changes.
        if (pagerState.isActivePage) {
            adVisible.value = true
        }
    }

    // The shared adViews map is passed along with the ad's identifier, so the container can look
    // up an ad already held under that identifier.
    BMHideableAdContainer(
        advertisement.identifier,
        advertisement.adUnitId,
        advertisement.slotName,
        adViews,
        modifier = modifier,
        adVisible.value,
        advertisement.accessibilityText
    )
}

@Composable
private fun HtmlEmbedContent(embed: AcBodyContentViewModel.HtmlEmbed, modifier: Modifier = Modifier) {
    // Observing the embed makes the content recompose when the embed's state changes; the observed
    // value is used both for hiding and for the inner content.
    val htmlEmbedViewModel = embed.observeAsState()

    HiddenAsGone(htmlEmbedViewModel.value) {
        Box(modifier, contentAlignment = Alignment.Center) {
            HtmlEmbeddedContentInternal(htmlEmbedViewModel.value)
        }
    }
}

@Composable
private fun HtmlStatsTableContent(embed: AcBodyContentViewModel.StatsTableEmbed, modifier: Modifier = Modifier) {
    HiddenAsGone(embed) {
        // The outer box gets a fresh full-width modifier. The caller's modifier, which carries the
        // start margin and bottom padding, is applied to the web view instead, through the
        // shadowing value below.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            HiddenAsGone(embed.webView) {
                val color = ArticleTheme.colors.primaryBackground
                val modifier = modifier.wrapContentHeight()
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Remembered without a key, so the holder keeps the urlActionBlock from the first
                // composition even if the embed later supplies a different block. The holder is
                // exposed to the page as its Android interface.
                val remembered = remember {
                    UrlActionBlockHolder(embed.urlActionBlock)
                }
                AcWebView(
                    embed.webView,
                    onCreateWebView = {
                        it.setBackgroundColor(color.toArgb())
                        it.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        it.isHorizontalScrollBarEnabled = false
                        it.isVerticalScrollBarEnabled = false
                        it.isScrollContainer = false
                        with(it.settings) {
                            @SuppressLint("SetJavaScriptEnabled")
                            javaScriptEnabled = true
                            domStorageEnabled = true
                            defaultTextEncodingName = "UTF-8"
                            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                            useWideViewPort = false
                        }
                    },
                    modifier = modifier,
                    layoutParams = layoutParams,
                    captureBackPresses = false,
                    objectToExposeAsAndroidInterface = remembered
                )
            }
        }
    }
}

@Composable
@SuppressLint("SetJavaScriptEnabled")
private fun HtmlEmbeddedContentInternal(embed: AcBodyContentViewModel.HtmlEmbed) {
    // One remembered holder serves two roles: the web view gets it as its Android interface, and
    // the click handler reads the web view's context through it. Recreating it would break that
    // link.
    val embedUrlInterceptor: EmbedWebViewHolder = remember { EmbedWebViewHolder() }

    // The box's maximum width is the embed's width in dp when it has one; for example, 300 gives a
    // 300.dp maximum. A null width gives Dp.Unspecified, which leaves the width unbounded.
    Box(Modifier.widthIn(0.dp, embed.width?.dp ?: Dp.Unspecified)
        .clearAndSetAccessibility(embed.accessibilityText) {
            onClick(embed.accessibilityActionText) {
                val uri = Uri.parse(embed.externalContentUrl)
                try {
                    // If the holder has no web view yet, or the web view has no context, the safe
                    // calls skip startActivity and no activity is launched.
                    embedUrlInterceptor.state.webView?.context
                        ?.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (exception: ActivityNotFoundException) {
                    LogInstrumentation.e("Article", "Could not open url $uri")
                }
                // Returns true to report the accessibility action as handled, including when
                // nothing was launched.
                true
            }
        }, contentAlignment = Alignment.Center){
        // The indicator and the web view are both children of the same centered Box, so they
        // overlap while both are shown.
        HtmlEmbeddedContentInternalLoading(embed.loading)
        HtmlEmbeddedContentInternalWebView(embed.webView, embedUrlInterceptor, embed)
    }
}

@Composable
private fun HtmlEmbeddedContentInternalLoading(viewModel: VMDProgressViewModel) {
    val loadingViewModel = viewModel.observeAsState()
    HiddenAsGone(loadingViewModel.value) {
        // The 80dp padding on every side around the 40dp indicator reserves a 200dp square, since
        // 80 + 40 + 80 = 200.
        VMDCircularProgressIndicator(
            Modifier
                .padding(80.dp)
                .size(40.dp),
            loadingViewModel.value,
            color = ArticleTheme.colors.primaryText
        )
    }
}

@Composable
@SuppressLint("SetJavaScriptEnabled")
private fun HtmlEmbeddedContentInternalWebView(viewModel: AcWebViewModel, embedUrlInterceptor: EmbedWebViewHolder, embed: AcBodyContentViewModel.HtmlEmbed) {
    val webViewModel = viewModel.observeAsState()
    HiddenAsGone(webViewModel.value) {
        val color = ArticleTheme.colors.primaryBackground
        // This scope is tied to the composition, and the chrome client receives it to run its
        // work.
        val scope: CoroutineScope = androidx.compose.runtime.rememberCoroutineScope()
        // Keyed on the view model, so a new permission adapter is created only when a different
        // web view model is passed in.
        val rpi = remember(viewModel) { LocationPermissionRequest(viewModel) }
        val context = androidx.compose.ui.platform.LocalContext.current
        AcWebView(
            webViewModel.value,
            onCreateWebView = {
                it.setBackgroundColor(color.toArgb())
                it.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                it.isHorizontalScrollBarEnabled = false
                it.isVerticalScrollBarEnabled = false
                it.isScrollContainer = false
                with(it.settings) {
                    @SuppressLint("SetJavaScriptEnabled")
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    loadsImagesAutomatically = true
                    defaultTextEncodingName = "UTF-8"
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                    useWideViewPort = false
                }
            },
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ),
            modifier = Modifier.width(embed.width?.dp ?: Dp.Unspecified),
            captureBackPresses = false,
            objectToExposeAsAndroidInterface = embedUrlInterceptor,
            webChromeClient = AcWebChromeClient(context, scope, rpi),
        )
    }
}

@Composable
private fun QuoteBodyContent(embed: AcBodyContentViewModel.QuoteEmbed, modifier: Modifier = Modifier) {
    AcQuoteBlock(modifier) {
        Text(text = embed.content, color = ArticleTheme.colors.primaryText, fontSize = 16.sp, style = ArticleTheme.typography.primaryBold)
    }
}

@Composable
private fun WidgetBodyContent(model: AcBodyWidgetViewModel?, modifier: Modifier = Modifier, horizontalMargin: Dp = 0.dp) {
    // Nothing is drawn when the widget model is null, and nothing is drawn when no factory is set
    // on AcMainActivity.
    model?.let {
        AcMainActivity.bodyWidgetViewFactory?.Widget(modifier, model, horizontalMargin)
    }
}
