/*
 * Pairs every sport with every game state for previews and names each preview after both values.
 */
package ca.talveno.mobile.android.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class SportAndGameStateParameterProvider : PreviewParameterProvider<SportGameStatePreviewData> {
    private val sports = SportParameterProvider().values.toList()
    private val gameStates = GameStateParameterProvider().values.toList()

    /**
     * Sport is the outer loop, so five sports by three states give 15 items: HOCKEY with each
     * state, then FOOTBALL, and so on.
     */
    override val values: Sequence<SportGameStatePreviewData> = sequence {
        sports.forEach { sport ->
            gameStates.forEach { gameState ->
                yield(
                    SportGameStatePreviewData(
                        sport = sport,
                        gameState = gameState,
                    )
                )
            }
        }
    }

    override fun getDisplayName(index: Int): String {
        // Index 4 is FOOTBALL with LIVE, shown as "FOOTBALL - LIVE".
        val (sport, gameState) = values.elementAt(index)
        return "${sport.name} - ${gameState.name}"
    }
}
