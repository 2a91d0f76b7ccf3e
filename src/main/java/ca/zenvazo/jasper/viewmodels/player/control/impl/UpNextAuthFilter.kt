/*
 * Decides whether up-next content may be offered, from its data state and whether the user is
 * authenticated.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import com.dralanor.trikot.datasources.DataState

internal class UpNextAuthFilter private constructor() : (Pair<DataState<*>, Boolean>) -> Boolean {
    companion object {
        val instance = UpNextAuthFilter()
    }

    override fun invoke(upNextDataWithAuthState: Pair<DataState<*>, Boolean>): Boolean {
        val (upNextState, isAuthenticated) = upNextDataWithAuthState
        // States that are not Data, such as loading or failure, always give false.
        return when (upNextState) {
            is DataState.Data<*> -> {
                // Data values in this stream are expected to be JasperUpNextMetadata, and the cast
                // fails otherwise. Content that needs login is allowed only when isAuthenticated
                // is true.
                val upNext = (upNextState.value as JasperUpNextMetadata)
                !upNext.requiresAuthentication || isAuthenticated
            }
            else -> false
        }
    }
}
