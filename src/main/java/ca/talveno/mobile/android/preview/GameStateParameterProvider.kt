/*
 * Feeds Compose previews the pregame, live and postgame game states, one preview per state.
 */
package ca.talveno.mobile.android.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.evtara.media.sdk.usecase.gamestatus.model.GameState

class GameStateParameterProvider : PreviewParameterProvider<GameState> {
    override val values: Sequence<GameState> = sequenceOf(
        GameState.PREGAME,
        GameState.LIVE,
        GameState.POSTGAME,
    )

    /**
     * Labels preview index i with the name of the i-th state, so index 1 is shown as LIVE.
     */
    override fun getDisplayName(index: Int): String = values.elementAt(index).name
}
