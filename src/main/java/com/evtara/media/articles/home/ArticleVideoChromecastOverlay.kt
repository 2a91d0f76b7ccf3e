/*
 * Draws a video thumbnail filling its parent, dims it with the theme's overlay color, and centers
 * a cast icon above a text label on top of it. All content comes from the three view models passed
 * in, and the composable keeps no state of its own.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
internal fun ArticleVideoChromecastOverlay(
    thumbnailViewModel: VMDImageViewModel,
    chromecastIconViewModel: VMDImageViewModel,
    chromecastLabelViewModel: VMDTextViewModel
) {
    // The outer box fills the available space, and both the thumbnail and the dimming box match
    // its size, so the overlay covers exactly the image area.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The thumbnail is declared first so the dimming box declared after it paints on top of
        // it.
        VMDImage(thumbnailViewModel, modifier = Modifier.matchParentSize())
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(ArticleTheme.colors.overlayBackgroundOnImage)
        ) {
            // The column centers the icon and label vertically as one group, so the pair stays in
            // the middle of the overlay whatever its height.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 12 dp bottom padding sets the gap between the icon and the label below it.
                VMDImage(
                    viewModel = chromecastIconViewModel,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 12.dp)
                )
                // The text color is the theme's on-image color, so the label stays readable
                // against the dimmed thumbnail.
                VMDText(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    viewModel = chromecastLabelViewModel,
                    color = ArticleTheme.colors.onBackgroundOnImage,
                    fontSize = 14.sp,
                    style = ArticleTheme.typography.primary
                )
            }
        }
    }
}
