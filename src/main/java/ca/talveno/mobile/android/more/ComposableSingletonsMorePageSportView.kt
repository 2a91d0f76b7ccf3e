/*
 * Supplies shared Compose lambdas for the sport part of the more page. One draws a league button's
 * content by passing its content to a private row composable. Two preview lambdas build
 * MorePageSportView from a preview factory and differ only in the UIState given to
 * createMorePageSportViewModel: EMPTY or CONTENT.
 */
package ca.talveno.mobile.android.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.factories.PilotViewModelFactoryPreview
import com.evtara.media.sdk.preview.UIState
import com.evtara.media.sdk.viewmodel.more.MorePageSportLeagueContent
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

// Content of a league button: logo followed by the league name.
internal val morePageSportLeagueButtonContent: @Composable BoxScope.(MorePageSportLeagueContent) -> Unit =
    { content ->
        SportLeagueRow(this, content)
    }

internal val morePageSportEmptyPreview: @Composable (PilotViewModelFactoryPreview) -> Unit = {
    EmptyPreview(it)
}

internal val morePageSportContentPreview: @Composable (PilotViewModelFactoryPreview) -> Unit = {
    ContentPreview(it)
}

/**
 * Fills the button box with a 16dp padded row that puts the logo before the league name, 8dp
 * apart, both centered vertically.
 */
@Composable
private fun SportLeagueRow(scope: BoxScope, content: MorePageSportLeagueContent) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The remote logo from content.leagueLogo is drawn at a fixed 24dp square, whatever size
        // the image itself has.
        PilotRemoteImage(
            content.leagueLogo,
            modifier = Modifier.size(24.dp)
        )
        Text(
            text = content.name,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 16.sp,
            style = SportsTheme.typography.alternateBold,
        )
    }
}

@Composable
private fun EmptyPreview(it: PilotViewModelFactoryPreview) {
    // UIState.EMPTY asks the factory for a view model in its empty state, so this preview shows
    // the empty layout.
    MorePageSportView(
        it.createMorePageSportViewModel(
            UIState.EMPTY,
        )
    )
}

@Composable
private fun ContentPreview(it: PilotViewModelFactoryPreview) {
    // UIState.CONTENT gives the view model filled content, so this preview shows league buttons.
    MorePageSportView(
        it.createMorePageSportViewModel(
            UIState.CONTENT,
        )
    )
}
