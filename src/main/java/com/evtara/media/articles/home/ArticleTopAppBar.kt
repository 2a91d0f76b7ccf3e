package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcNavigationBarViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.valentinilk.shimmer.shimmer

/**
 * The article's top bar: the close button, the brand logo, the category image and title (a
 * shimmering placeholder while the article loads) and the font size button.
 */
@Composable
fun ArticleTopAppBar(
    articleTopBarViewModel: AcNavigationBarViewModel,
    modifier: Modifier = Modifier,
) {
    val viewModel by articleTopBarViewModel.observeAsState()
    val loadingShimmer by viewModel.loadingShimmer.observeAsState()
    // The icons are tinted with LocalContentColor, so they follow the bar's text color.
    CompositionLocalProvider(LocalContentColor provides ArticleTheme.colors.primaryText) {
        Row(
            modifier = modifier
                .background(ArticleTheme.colors.primaryBackground)
                .height(56.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            VMDButton(
                viewModel = viewModel.navigationButton,
                modifier = Modifier.size(48.dp),
            ) { content ->
                Image(
                    painter = content.image.painterResource(),
                    contentDescription = content.contentDescription,
                    colorFilter = ColorFilter.tint(LocalContentColor.current),
                )
            }
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VMDImage(viewModel = viewModel.logo, modifier = Modifier.height(24.dp))
                if (!loadingShimmer.isHidden) {
                    // A fixed 168 by 24dp placeholder. The shimmer comes before the background, so
                    // the shimmer animates over the filled box.
                    Box(
                        modifier = Modifier
                            .size(width = 168.dp, height = 24.dp)
                            .shimmer()
                            .background(color = ArticleTheme.colors.primaryShimmer),
                    )
                } else {
                    VMDImage(viewModel = viewModel.image, modifier = Modifier.size(24.dp))
                    VMDText(
                        viewModel = viewModel.title,
                        color = LocalContentColor.current,
                        style = ArticleTheme.typography.primaryBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            ArticleFontSizeButton(viewModel = viewModel)
        }
    }
}
