/*
 * Renders the "more" screen from the view model's content. The top-level composable collects that
 * state and wraps it in the theme and lifecycle view inside a scrolling, centered column. The
 * content is either a full-screen error or a list of sections. Each section shows an optional bold
 * title, then picks its body by type: a 16:9 featured image button, a two-column button grid, or a
 * bordered button list. Grid and list items share button content lambdas, in vertical and
 * horizontal layouts.
 */
package ca.talveno.mobile.android.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.common.composable.ConfigImageView
import ca.talveno.mobile.android.common.utils.isTablet
import ca.talveno.mobile.android.extensions.backgroundGradient
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.extensions.menuBorder
import ca.talveno.mobile.android.extensions.menuShadow
import ca.talveno.mobile.android.preview.PreviewSmallLargeTablet
import ca.talveno.mobile.android.preview.SportsPilotPreview
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.bottomBarInsets
import ca.talveno.mobile.android.ui.components.SportsErrorView

import coil3.compose.AsyncImagePainter

import com.evtara.media.sdk.viewmodel.more.MorePageButtonContent
import com.evtara.media.sdk.viewmodel.more.MorePageContent
import com.evtara.media.sdk.viewmodel.more.MorePageViewModel
import com.cheonjaeung.compose.grid.SimpleGridCells
import com.cheonjaeung.compose.grid.VerticalGrid
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun MorePageView(viewModel: MorePageViewModel) {
    // collectAsState recomposes the whole screen each time the view model emits new content.
    val content by viewModel.content.collectAsState()

    // Tablets get 24dp of top padding and phones get 16dp.
    val topPadding = (if (isTablet()) 24 else 16).dp

    SportsTheme {
        PilotLifecycleView(viewModel) {
            // The bottom padding uses the bottom bar insets so the last section can scroll clear
            // of the bar. The 16dp spacing separates the sections from each other.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(SportsTheme.colors.menuBackgroundColor)
                    .verticalScroll(rememberScrollState())
                    .padding(top = topPadding, bottom = SportsTheme.insets.bottomBarInsets()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                MorePageContentView(content)
            }
        }
    }
}

@Composable
private fun MorePageContentView(content: MorePageContent) {
    // Data renders every section in list order, and an empty list leaves the column blank. Error
    // replaces all sections with one error view that fills the available size.
    when (val result = content) {
        is MorePageContent.Data -> result.sections.forEach { MorePageSectionView(it) }
        is MorePageContent.Error -> SportsErrorView(result.error, Modifier.fillMaxSize())
    }
}

@Composable
private fun MorePageSectionView(section: MorePageContent.Section) {
    // The width is capped at 600dp so sections stay narrow on wide screens while the parent
    // centers them. The 16dp horizontal padding is taken from inside that cap.
    Column(Modifier
        .widthIn(max = 600.dp)
        .padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A null title renders no header. A present title adds its own 8dp bottom padding to the
        // column's 8dp spacing, so the body sits 16dp below it.
        section.title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = 8.dp),
                color = SportsTheme.colors.primaryTextColor,
                fontWeight = FontWeight.Bold,
                style = SportsTheme.typography.dialogTitle
            )
        }

        when (section) {
            is MorePageContent.Section.Featured -> FeaturedSectionView(section)
            is MorePageContent.Section.ButtonGrid -> ButtonGridSectionView(section)
            is MorePageContent.Section.ButtonList -> ButtonListSectionView(section)
        }
    }
}

@PreviewSmallLargeTablet
@Composable
fun MorePageViewDataPreview() {
    SportsPilotPreview { _ ->
    }
}

@PreviewSmallLargeTablet
@Composable
fun MorePageViewErrorPreview() {
    SportsPilotPreview { _ ->
    }
}

@Composable
private fun ButtonGridSectionView(content: MorePageContent.Section.ButtonGrid) {
    // With two fixed columns, five buttons become three rows, and the last row holds one item in
    // the left cell.
    VerticalGrid(
        modifier = Modifier.fillMaxWidth(),
        columns = SimpleGridCells.Fixed(2),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        content.buttons.forEach { button ->
            ButtonGridItemView(button)
        }
    }
}

@Composable
private fun ButtonGridItemView(item: PilotButton<MorePageButtonContent>) {
    // The shadow comes before the clip in the chain, so only the border and gradient that follow
    // are clipped to the 8dp rounded shape.
    PilotButton(
        pilotButton = item,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 88.dp)
            .menuShadow()
            .clip(RoundedCornerShape(8.dp))
            .menuBorder()
            .backgroundGradient(),
        content = morePageVerticalButtonContent
    )
}

@Composable
private fun ButtonListSectionView(content: MorePageContent.Section.ButtonList) {
    // The padding comes after the gradient, so the background fills the whole card while the items
    // are inset 8dp vertically.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .menuShadow()
            .clip(RoundedCornerShape(8.dp))
            .menuBorder()
            .backgroundGradient()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content.buttons.forEachIndexed { index, button ->
            ButtonListItemView(button)
            // Dividers go only between items. For three buttons, lastIndex is 2, so dividers
            // follow index 0 and 1 but not the last.
            if (index < content.buttons.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = SportsTheme.colors.menuDividerColor
                )
            }
        }
    }
}

@Composable
private fun ButtonListItemView(item: PilotButton<MorePageButtonContent>) {
    // List rows take the full card width with a 56dp minimum height, and they use the horizontal
    // button layout.
    PilotButton(
        pilotButton = item,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp),
        content = morePageHorizontalButtonContent
    )
}

@Composable
private fun FeaturedSectionView(content: MorePageContent.Section.Featured) {
    // Drives the placeholder shown while the featured image loads
    var isLoading by remember { mutableStateOf(false) }

    // The height follows the width at 16:9. For example, a 360dp-wide section gives a 202.5dp-tall
    // button.
    val aspectRatio = 16f / 9

    // The featured section is a single button whose content is only its image. If image is null,
    // nothing is drawn inside, leaving just the border and gradient.
    PilotButton(
        pilotButton = content.button,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .menuShadow()
            .menuBorder()
            .clip(RoundedCornerShape(8.dp))
            .backgroundGradient(),
        content = { featuredContent ->
            featuredContent.image?.let {
                // onState sets isLoading to true only while the painter is in the Loading state,
                // so both success and failure remove the placeholder. Because isLoading starts
                // false, the placeholder appears only once loading is reported.
                ConfigImageView(it, Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .loadingPlaceholder(isLoading),
                    scale = ContentScale.Fit,
                    onState = {
                        isLoading = it is AsyncImagePainter.State.Loading
                    })
            }
        }
    )
}
