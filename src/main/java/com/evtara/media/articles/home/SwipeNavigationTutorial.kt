/*
 * Shows a swipe-navigation hint: a row with a short text between optional looping Lottie
 * animations, all tinted with the theme's overlay text color. The top composable collects a
 * StateFlow and crossfades between its successive values, drawing nothing while the value is null.
 * Each side's animation slot stays in the row even when that side has no composition.
 */
package com.evtara.media.articles.home

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcSwipeNavigationTutorialContent
import com.evtara.media.utils.resource.LottieComposition
import com.evtara.media.utils.resource.rememberLottieComposition
import kotlinx.coroutines.flow.StateFlow

@Composable
fun SwipeNavigationTutorial(modelFlow: StateFlow<AcSwipeNavigationTutorialContent?>, modifier: Modifier = Modifier){
    // Crossfade is keyed on the whole content value, so any new value, including a change to or
    // from null, fades between the old and new rows.
    Crossfade(targetState = modelFlow.collectAsState().value, modifier = modifier) { content ->
        content?.let { SwipeNavigationTutorialContent(content = it) }
    }
}

@Composable
fun SwipeNavigationTutorialContent(modifier: Modifier = Modifier, content: AcSwipeNavigationTutorialContent){
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When left is null, alpha 0 hides the slot but keeps it in the row, so spacedBy still
        // puts an 8dp gap before the text.
        SwipeTutorialLottieAnimation(Modifier.graphicsLayer { alpha = if (content.left != null) 1f else 0f }, content.left)

        Text(text = content.text,
            color = ArticleTheme.colors.textOnBackgroundOverlay,
            style = ArticleTheme.typography.alternateBold.copy(fontSize = 12.sp)
        )

        // Mirrors the left slot: alpha 0 when right is null, with the slot still kept in the row.
        SwipeTutorialLottieAnimation(Modifier.graphicsLayer { alpha = if (content.right != null) 1f else 0f }, content.right)
    }
}

@Composable
fun SwipeTutorialLottieAnimation(modifier: Modifier, composition: LottieComposition? ){
    // With a null composition the Box is left empty; otherwise it centres the animation.
    Box(modifier, contentAlignment = Alignment.Center) {
        composition?.let {
                val compositionA = rememberLottieComposition(it).value
                // Int.MAX_VALUE iterations keeps the animation looping. The "**" key path matches
                // every layer, so the whole animation takes the same overlay color as the text.
                LottieAnimation(
                    composition = compositionA,
                    modifier = Modifier.heightIn(min = 25.dp),
                    iterations = Int.MAX_VALUE,
                    dynamicProperties = rememberLottieDynamicProperties(
                        rememberLottieDynamicProperty(
                            property = LottieProperty.COLOR_FILTER,
                            value = SimpleColorFilter(ArticleTheme.colors.textOnBackgroundOverlay.toArgb()),
                            keyPath = arrayOf("**"),
                        ))
                )
            }
        }
    }
