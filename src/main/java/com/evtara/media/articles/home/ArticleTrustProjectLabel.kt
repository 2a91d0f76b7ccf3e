/*
 * Renders a trust label row from an observed view model. The row shows the label text and, when a
 * definition is present, a tinted 16 dp icon that opens a tooltip balloon. The balloon holds the
 * definition text and a learn-more button. The whole row is wrapped in HiddenAsGone on the label,
 * and the icon and balloon are wrapped again on the definition, so they depend on both view
 * models. The balloon's colours come from the theme and depend on dark mode, and it is opened from
 * the icon's click through a coroutine in the composition's scope.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.skydoves.balloon.compose.Balloon
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.trust.AcTrustLabelViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.compose.setOverlayColor

import kotlinx.coroutines.launch

@Composable
fun ArticleTrustProjectLabel(labelViewModel: AcTrustLabelViewModel, modifier: Modifier = Modifier) {
    // The delegated state re-reads the model on each change, so every nested part below reads the
    // latest label, definition, learnMore and icon from labelModel.
    val labelModel by labelViewModel.observeAsState()
    // The click handler launches the balloon display in this scope; the scope is cancelled when
    // this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    HiddenAsGone(labelModel.label) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            VMDText(
                viewModel = labelModel.label,
                color = ArticleTheme.colors.primary,
                fontSize = 16.sp,
                style = ArticleTheme.typography.alternateBold
            )
            HiddenAsGone(labelModel.definition) {
                // In dark theme the balloon uses secondaryBackground, otherwise primaryBackground,
                // so its surface differs from the screen behind it.
                val primaryBackgroundColor = if (isSystemInDarkTheme()) {
                    ArticleTheme.colors.secondaryBackground
                } else {
                    ArticleTheme.colors.primaryBackground
                }

                // Read here in the composable body and captured by the builder lambda, like the
                // background colour above.
                val overlayColor = ArticleTheme.colors.overlayBackgroundOnImage

                Balloon(
                    builder = rememberBalloonBuilder {
                        // The arrow points at the icon it is anchored to, and the balloon wraps
                        // its content in both directions; the Column inside caps that width at 216
                        // dp.
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        setWidth(BalloonSizeSpec.WRAP)
                        setHeight(BalloonSizeSpec.WRAP)
                        setPadding(12)
                        setMarginHorizontal(12)
                        setCornerRadius(8f)
                        setBackgroundColor(primaryBackgroundColor)
                        // An overlay in overlayColor is drawn over the rest of the screen while
                        // the balloon is shown.
                        setIsVisibleOverlay(true)
                        setOverlayColor(overlayColor)
                    }, balloonContent = {
                        Column(
                            modifier = Modifier.widthIn(max = 216.dp).padding(top = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The definition uses primaryText at 12 sp, smaller than the 16 sp
                            // label in the row.
                            VMDText(
                                viewModel = labelModel.definition,
                                color = ArticleTheme.colors.primaryText,
                                fontSize = 12.sp,
                                style = ArticleTheme.typography.primary,
                            )
                            // The button is bound to learnMore, and its content lambda receives
                            // that model, whose text it shows.
                            VMDButton(
                                viewModel = labelModel.learnMore,
                            ) {
                                Text(text = it.text)
                            }
                        }
                    }
                ) { balloonWindow ->
                    // Tapping the icon shows the definition balloon below it
                    VMDImage(
                        labelModel.icon,
                        modifier = Modifier.size(16.dp).clickable {
                            // Each tap launches a new coroutine to show the balloon anchored on
                            // this icon.
                            coroutineScope.launch {
                                balloonWindow.showAlignBottom()
                            }
                        },
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(ArticleTheme.colors.primary),
                    )
                }
            }
        }
    }
}
