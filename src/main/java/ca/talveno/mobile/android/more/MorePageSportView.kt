/*
 * Shows a sport's league list, or an empty state, from a view model's observed content. The
 * top-level composable reads that content, sets up a dark theme, the view model's lifecycle view
 * and a root scaffold, then shows either the league list or an empty view. The league list is a
 * titled, width-capped column holding a rounded card with one button per league. Two previews
 * render the data case and the empty case.
 */
package ca.talveno.mobile.android.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.common.utils.isTablet
import ca.talveno.mobile.android.extensions.backgroundGradient
import ca.talveno.mobile.android.extensions.menuBorder
import ca.talveno.mobile.android.extensions.menuShadow
import ca.talveno.mobile.android.preview.PreviewSmallLargeTablet
import ca.talveno.mobile.android.preview.SportsPilotPreview
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.bottomInsetsForWindowInsetsPadding
import ca.talveno.mobile.android.ui.components.DefaultRootScaffold
import ca.talveno.mobile.android.ui.components.SportsEmptyView

import com.evtara.media.sdk.viewmodel.more.MorePageSportContent
import com.evtara.media.sdk.viewmodel.more.MorePageSportLeagueContent
import com.evtara.media.sdk.viewmodel.more.MorePageSportViewModel
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun MorePageSportView(viewModel: MorePageSportViewModel) {
    // collectAsState recomposes this view whenever the content changes, so the branch below always
    // follows the latest value.
    val contentState = viewModel.content.collectAsState()
    // Tablets get 24dp of extra top space and phones 16dp; this is added to the scaffold's own top
    // padding.
    val extraTopPadding = if (isTablet()) 24.dp else 16.dp

    SportsTheme(darkTheme = true) {
        PilotLifecycleView(
            viewModel = viewModel,
        ) {
            // In the column's modifier chain, padding comes after verticalScroll, so the top and
            // bottom padding belong to the scrolled content and scroll with it.
            DefaultRootScaffold(
                topAppBarContent = viewModel.topAppBarContent
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(SportsTheme.colors.menuBackgroundColor)
                        .verticalScroll(rememberScrollState())
                        .padding(
                            top = paddingValues.calculateTopPadding() + extraTopPadding,
                            bottom = SportsTheme.insets.bottomInsetsForWindowInsetsPadding()
                        ),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Data content goes to the league list; Empty content shows its message and
                    // icon.
                    when (val content = contentState.value) {
                        is MorePageSportContent.Data -> MoreSportDataView(
                            data = content,
                        )

                        is MorePageSportContent.Empty -> SportsEmptyView(
                            message = content.message,
                            emptyStateImage = content.icon
                        )
                    }
                }
            }
        }
    }
}


/**
 * The 600dp width cap keeps the list narrow on wide screens, and the parent column's horizontal
 * centring then places it in the middle.
 */
@Composable
private fun MoreSportDataView(
    data: MorePageSportContent.Data,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .widthIn(max = 600.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = data.title,
            style = SportsTheme.typography.dialogTitle,
            color = SportsTheme.colors.primaryTextColor,
            fontWeight = FontWeight.Bold,
        )
        // clip sits after menuShadow and before menuBorder and backgroundGradient, so only the
        // border, the gradient and the rows inside are cut to the 8dp rounded shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .menuShadow()
                .clip(RoundedCornerShape(8.dp))
                .menuBorder()
                .backgroundGradient()
                .padding(vertical = 8.dp, horizontal = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With three leagues lastIndex is 2, so dividers are drawn after items 0 and 1 only.
            // An empty list draws no rows, but the styled card and its vertical padding still
            // appear.
            data.leagues.forEachIndexed { index, listItem ->
                LeagueListItemView(listItem)

                // No divider after the last league
                if (index < data.leagues.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        color = SportsTheme.colors.menuDividerColor,
                    )
                }
            }
        }
    }
}

/**
 * Each row fills the card's width and is at least 56dp tall. The button's content lambda passes
 * its argument to LeagueListItemContent.
 */
@Composable
private fun LeagueListItemView(listItem: PilotButton<MorePageSportLeagueContent>) {
    PilotButton(
        pilotButton = listItem,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp),
    ) {
        LeagueListItemContent(it)
    }
}


/**
 * Preview of the data case, using the shared data preview content.
 */
@PreviewSmallLargeTablet
@Composable
fun MorePageSportViewPreview() {
    SportsPilotPreview(
        content = morePageSportContentPreview
    )
}

/**
 * Preview of the empty case, using the shared empty preview content.
 */
@PreviewSmallLargeTablet
@Composable
fun MorePageSportEmptyViewPreview() {
    SportsPilotPreview(
        content = morePageSportEmptyPreview
    )
}
