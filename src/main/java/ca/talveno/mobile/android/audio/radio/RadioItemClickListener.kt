package ca.talveno.mobile.android.audio.radio

import android.view.View

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * An interface used to capture clicks to the RecyclerView
 */
@Instrumented
interface RadioItemClickListener {

    /**
     * A callback to capture when the user selects an item
     *
     * @param view the view that was tapped
     * @param position the position in the cells of the click
     */
    fun onRadioItemClicked(view: View, playableRadioStation: PlayableRadioStation, position: Int)
}
