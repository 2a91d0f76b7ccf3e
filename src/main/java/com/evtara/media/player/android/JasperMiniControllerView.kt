/*
 * Shows the cast mini media controls fragment inside Compose. The detach flag chooses between this
 * module's detaching fragment host and the standard AndroidFragment host.
 */
package com.evtara.media.player.android

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import ca.zenvazo.jasper.common.cast.JasperCastMiniMediaControlsFragment
import com.evtara.media.player.android.fragment.AndroidFragmentDetach
import com.evtara.media.player.android.fragment.rememberFragmentState

@Composable
public fun JasperMiniControllerView(modifier: Modifier = Modifier, detach: Boolean = false) {
    if (detach) {
        // Passes a remembered fragment state, an empty argument bundle and an empty lambda as the
        // update callback.
        AndroidFragmentDetach(
            JasperCastMiniMediaControlsFragment::class.java,
            modifier,
            rememberFragmentState(),
            Bundle.EMPTY,
            {}
        )
    } else {
        AndroidFragment(
            modifier = modifier,
            clazz = JasperCastMiniMediaControlsFragment::class.java,
        )
    }
}
