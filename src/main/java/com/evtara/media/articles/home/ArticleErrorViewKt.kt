/*
 * Renders an article error screen from an error view model. A full-width placeholder hero image
 * sits at the top, followed by a content panel with rounded top corners that holds an error image,
 * a centered message and a retry button. The whole screen scrolls vertically. Each composable
 * observes its view model as state, so a change to the image, message or button content recomposes
 * the part that reads it.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * The caller's modifier is applied to the outer scrolling column only. The inner elements build
 * their own modifiers.
 */
@Composable
fun ArticleErrorView(
    error: AcArticleStateViewModel.Error,
    modifier: Modifier = Modifier
) {
    // Reading state.value during composition subscribes this function to the error view model, so
    // each new value recomposes the hero image, error image, message and button.
    val state = error.observeAsState()

    // The scroll state is remembered across recompositions, so the scroll position survives
    // updates to the error content.
    Column(
        modifier = modifier
            .verticalScroll(
                state = rememberScrollState()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        VMDImage(
            viewModel = state.value.carouselPlaceholderImage,
            modifier = Modifier
                .fillMaxWidth()
                .heroCarouselModifier()
        )

        // The offset moves the panel by carouselOffset without changing the space it takes in
        // layout, so it can overlap the hero image above. The background is applied before the
        // padding, so the horizontal margin lies inside the colored panel. Children are spaced
        // 24dp apart and centered vertically as a group.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .offset(y = ArticleTheme.dimensions.carouselOffset)
                .background(
                    color = ArticleTheme.colors.primaryBackground,
                    shape = RoundedCornerShape(
                        topStart = ArticleTheme.dimensions.contentRoundedCorners,
                        topEnd = ArticleTheme.dimensions.contentRoundedCorners
                    )
                )
                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin),
            verticalArrangement = Arrangement.spacedBy(
                24.dp,
                Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VMDImage(
                viewModel = state.value.image
            )

            VMDText(
                viewModel = state.value.message,
                style = TextStyle(
                    color = ArticleTheme.colors.primaryText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
            )

            // sizeIn sets only minimum bounds of 192 by 40 dp, so a longer label can still widen
            // the button.
            RetryButton(
                model = state.value.retryButton,
                modifier = Modifier
                    .sizeIn(minWidth = 192.dp, minHeight = 40.dp)
            )
        }
    }
}

/**
 * Takes the caller's modifier and adds a 4dp rounded clip and the secondary background color
 * before passing it to VMDButton.
 */
@Composable
private fun RetryButton(
    model: VMDButtonViewModel<VMDTextContent>,
    modifier: Modifier = Modifier
) {
    val state = model.observeAsState()
    // The clip uses the same 4dp shape as the background, which keeps anything drawn by the button
    // inside the rounded corners.
    VMDButton(
        viewModel = model,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(
                color = ArticleTheme.colors.secondaryBackground,
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        // The label is read from the observed button state, not from the lambda argument
        val label = state.value.content
        // ButtonDefaults.ContentPadding gives the label Material's standard button padding inside
        // the 40dp minimum height.
        Text(
            text = label.text,
            style = TextStyle(
                color = ArticleTheme.colors.primaryText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            ),
            modifier = Modifier
                .padding(ButtonDefaults.ContentPadding)
        )
    }
}
