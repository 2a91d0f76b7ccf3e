package ca.talveno.mobile.android.players.multiplex.drawer

import android.content.Context
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import ca.zenvazo.jasper.common.cast.JasperCaster
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerViewModel

/**
 * The cast route button of the drawer: set up by the caster, shown when [visible] (the drawer's
 * routeButtonState).
 */
fun MultiplexDrawerViewModel.createRouteButtonView(context: Context, visible: Boolean): MediaRouteButton =
    MediaRouteButton(context).apply {
        JasperCaster.getInstance(context).configureMediaRouteButton(this)
        visibility = if (visible) View.VISIBLE else View.GONE
    }
