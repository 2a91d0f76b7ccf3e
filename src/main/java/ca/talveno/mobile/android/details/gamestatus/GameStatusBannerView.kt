/*
 * Chooses which game status banner to show from a GameStatusBannerContent value, which can be
 * given as a StateFlow, a plain Flow or a ready value. Both flow overloads collect into Compose
 * state and pass its current value to the content overload. Each new emission therefore recomposes
 * the banner into its loading, error or data view.
 */
package ca.talveno.mobile.android.details.gamestatus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun GameStatusBannerView(
    flow: StateFlow<GameStatusBannerContent>,
    modifier: Modifier = Modifier
) {
    // A StateFlow always has a current value, so no initial value is needed.
    val streamState = flow.collectAsState()
    GameStatusBannerView(
        content = streamState.value,
        modifier = modifier
    )
}

@Composable
fun GameStatusBannerView(
    flow: Flow<GameStatusBannerContent>,
    modifier: Modifier = Modifier
) {
    // A plain Flow may not have emitted by the first composition, so Loading is shown until its
    // first value arrives.
    val loadingContent = GameStatusBannerContent.Loading
    val streamState = flow.collectAsState(loadingContent)
    GameStatusBannerView(
        content = streamState.value,
        modifier = modifier
    )
}

@Composable
fun GameStatusBannerView(
    content: GameStatusBannerContent,
    modifier: Modifier = Modifier
) {
    // The loading view gets only the modifier, while the error and data views also receive the
    // content value.
    when (content) {
        is GameStatusBannerContent.Loading -> GameStatusBannerLoadingView(
            modifier
        )

        is GameStatusBannerContent.Error -> GameStatusBannerErrorView(
            content,
            modifier
        )

        is GameStatusBannerContent.Data -> GameStatusBannerDataView(
            content,
            modifier
        )
    }
}
