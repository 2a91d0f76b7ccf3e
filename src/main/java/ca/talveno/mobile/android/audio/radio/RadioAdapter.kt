/*
 * Shows radio stations in a RecyclerView and marks the chosen one as active. For that row only, it
 * shows an equalizer or a progress indicator based on the last playback state handed in. Both
 * setActive overloads rewrite every item's isActive flag and redraw the whole list, and
 * setActiveRadioPlaybackState stores the shared state and redraws the same way, so bind reads the
 * item flag and the adapter-wide playbackState together. Taps on inactive rows go to the listener,
 * and the active row is made non-clickable.
 */
package ca.talveno.mobile.android.audio.radio

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.SettableRecyclerViewAdapter

import com.dralanor.trikot.viewmodels.adapter.LifecycleAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RadioAdapter(
    lifecycleOwner: LifecycleOwner,
    private val context: Context
) :
    SettableRecyclerViewAdapter<PlayableRadioStation, RadioAdapter.ViewHolder>(lifecycleOwner) {

    /**
     * Receives taps on inactive rows; while it is null, taps reach no one.
     */
    var listener: RadioItemClickListener? = null
    /**
     * Shared by every holder but read only when the active row is bound; while it is null,
     * updateStateIndicators does nothing.
     */
    private var playbackState: PlaybackStateCompat? = null

    /**
     * Compares the wrapped radioStation rather than the PlayableRadioStation wrapper, so a
     * different wrapper around the same station still matches; only the first match is activated,
     * and no match leaves every flag untouched.
     */
    fun setActive(playingRadioStation: PlayableRadioStation) {
        for (i in 0 until itemCount) {
            if (getItem(i)?.radioStation == playingRadioStation.radioStation) {
                setActive(i)
                break
            }
        }
    }

    @Instrumented
    inner class ViewHolder(itemView: View) : LifecycleAdapter.LifecycleViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.textView)!!
        private val equalizerView: ImageView = itemView.findViewById(R.id.radioEqualizerView)!!
        private val progressBar: ProgressBar = itemView.findViewById(R.id.radioProgressBar)!!

        /**
         * A null item binds nothing. An active row turns off clickability and shows playback
         * indicators; an inactive row gets a click listener that captures this position, and both
         * indicators are hidden.
         */
        fun bind(playableRadioStation: PlayableRadioStation?, position: Int) {
            playableRadioStation?.let {
                titleView.text = it.radioStation.name
                itemView.isClickable = !it.isActive
                if (it.isActive) {
                    updateStateIndicators()
                } else {
                    itemView.setOnClickListener() { view -> onItemClicked(this@RadioAdapter, this, it, position, view) }
                    equalizerView.visibility = View.GONE
                    progressBar.visibility = View.GONE
                }
            }
        }

        /**
         * Example: STATE_BUFFERING shows only the progress bar and stops a running equalizer
         * animation, while STATE_PLAYING shows only the equalizer and starts its animation if its
         * background is an AnimationDrawable. The isRunning checks keep start and stop from being
         * repeated on each rebind.
         */
        private fun updateStateIndicators() {
            playbackState?.let { state ->
                val isPlaying = state.state == PlaybackStateCompat.STATE_PLAYING
                val isBuffering = state.state == PlaybackStateCompat.STATE_BUFFERING
                equalizerView.visibility = if (isPlaying) View.VISIBLE else View.GONE
                progressBar.visibility = if (isBuffering) View.VISIBLE else View.GONE
                val background = equalizerView.background
                if (background is AnimationDrawable) {
                    if (isPlaying && !background.isRunning) {
                        background.start()
                    } else if (!isPlaying && background.isRunning) {
                        background.stop()
                    }
                }
            }
        }

        private fun onItemClicked(
                regionsAdapter: RadioAdapter,
                viewHolder: ViewHolder,
                playableRadioStation: PlayableRadioStation,
                position: Int,
                view: View
        ) {
            // Hands the listener the row's itemView, not the view passed to the click callback.
            regionsAdapter.listener?.onRadioItemClicked(viewHolder.itemView, playableRadioStation, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_radiostream, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position), position)
    }

    /**
     * Every item's flag is rewritten, so an index outside 0 until itemCount (for example -1)
     * clears all of them, and a null item at any position throws. A full redraw is used because
     * both the old and the new active rows change.
     */
    fun setActive(index: Int) {
        for (i in 0 until itemCount) {
            getItem(i)!!.isActive = i == index
        }
        notifyDataSetChanged()
    }

    /**
     * Counts the adapter's data list directly.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Redraws every row even though only the active row reads the state.
     */
    fun setActiveRadioPlaybackState(playbackState: PlaybackStateCompat?) {
        this.playbackState = playbackState
        notifyDataSetChanged()
    }
}
