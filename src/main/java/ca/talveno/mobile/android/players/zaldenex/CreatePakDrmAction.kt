/*
 * Rebuilds the player's PAK DRM from the view model's tenant id and a folder path, returning the
 * create call's code.
 */
package ca.talveno.mobile.android.players.zaldenex

import com.ZaldeNex.FDLivePlayerLib.FDLivePlayer

class CreatePakDrmAction(
    private val player: FDLivePlayer,
    private val activity: FDPlayerActivity
) {
    fun run(): Int {
        player.deletePakDRM()
        return player.createPakDRM(
            activity.viewModel.nagraTenantId,
            NagraInitializer.getNagraFolder(activity).absolutePath
        )
    }
}
