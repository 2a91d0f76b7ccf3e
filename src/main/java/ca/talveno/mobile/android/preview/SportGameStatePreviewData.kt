/*
 * Holds one sport and game state pair for a single preview, destructured as sport then state.
 */
package ca.talveno.mobile.android.preview

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.usecase.gamestatus.model.GameState

data class SportGameStatePreviewData(val sport: Sport, val gameState: GameState)
