package ca.talveno.mobile.android.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.tutorial.base.TutorialViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * The tutorial: its pages side by side (image, main and secondary text), a dot for each page, then
 * the skip and continue buttons when the view model has them. A swipe and the view model's
 * current index follow each other.
 */
@Composable
fun TutorialView(viewModel: TutorialViewModel) {
    val pages by viewModel.pages.observeAsState()
    val currentIndex by viewModel.currentIndex.collectAsState(initial = 0)
    val pagerState = rememberPagerState { pages.elements.size }

    LaunchedEffect(currentIndex) {
        if (currentIndex in pages.elements.indices && currentIndex != pagerState.currentPage) {
            pagerState.animateScrollToPage(currentIndex)
        }
    }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { viewModel.setCurrentIndex(it) }
    }

    SportsTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(SportsTheme.colors.primaryBackgroundColor)
                .systemBarsPadding()
        ) {
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { index ->
                val page = pages.elements[index]
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    VMDImage(viewModel = page.image, modifier = Modifier.fillMaxWidth().weight(1f, fill = false))
                    VMDText(
                        viewModel = page.mainText,
                        color = SportsTheme.colors.primaryTextColor,
                        textAlign = TextAlign.Center,
                        style = SportsTheme.typography.dialogTitle
                    )
                    VMDText(
                        viewModel = page.secondaryText,
                        color = SportsTheme.colors.secondaryTextColor,
                        textAlign = TextAlign.Center,
                        style = SportsTheme.typography.dialogDescription
                    )
                }
            }
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                repeat(pages.elements.size) { index ->
                    val selected = index == pagerState.currentPage
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(if (selected) SportsTheme.colors.brandRedColor else SportsTheme.colors.secondaryTextColor)
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                viewModel.skipButton?.let { TutorialButton(it, SportsTheme.colors.secondaryTextColor) } ?: Spacer(Modifier)
                viewModel.continueButton?.let { TutorialButton(it, SportsTheme.colors.brandRedColor) }
            }
        }
    }
}

@Composable
private fun TutorialButton(button: VMDButtonViewModel<VMDTextContent>, color: Color) {
    VMDButton(viewModel = button) {
        Text(
            text = it.text,
            modifier = Modifier.padding(8.dp),
            color = color,
            style = SportsTheme.typography.primary
        )
    }
}
