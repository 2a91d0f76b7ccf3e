/*
 * Hosts the radio page: a station list built from the page data, a play/pause button, and a
 * now-playing area with the chosen station's logo and name. Row taps, attaching to the activity's
 * media session and onSelected all hand a station to the view model. The currentRadioStation
 * observer then records the station, starts playback unless suppressAutoPlay is set, highlights
 * the row and refreshes the now-playing area. Media session callbacks from the hosting
 * BaseActivity keep playbackState, the adapter's indicators and the play button in step. The view
 * model and observer are set up in onCreateView; the adapter, views and media listener
 * registration follow in onViewCreated.
 */
package ca.talveno.mobile.android.audio.radio

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.audio.AudioService
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.activity.MediaListener
import ca.talveno.mobile.android.common.fragment.BasePageFragment
import ca.talveno.mobile.android.common.utility.AssetUtils
import ca.talveno.mobile.android.common.view.AllButLastDividerItemDecoration

import com.evtara.media.sdk.model.configuration.navigation.page.RadioPage
import com.newrelic.agent.android.instrumentation.Instrumented

import javax.inject.Inject

@Instrumented
class RadioFragment : BasePageFragment<RadioPage>(), MediaListener {

    override val classTag = "RadioFragment"

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private var viewModel: RadioViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: RadioAdapter? = null

    private var playButton: ImageView? = null
    private var streamingLabel: TextView? = null
    private var nowPlayingText: TextView? = null
    private var thumbnailImage: ImageView? = null

    /**
     * Last state reported by the media session; null means no state has been seen, which the play
     * button treats like STATE_STOPPED.
     */
    private var playbackState: PlaybackStateCompat? = null
    /**
     * Station that the play button starts when nothing is playing.
     */
    private var selectedStation: PlayableRadioStation? = null
    /**
     * One-shot flag: set when attaching to an idle session, then consumed and cleared by the next
     * applyStation.
     */
    private var suppressAutoPlay = false

    companion object {
        fun createInstance(): RadioFragment {
            return RadioFragment()
        }
    }

    private fun observeCurrentStation() {
        // Bound to the view lifecycle, so emissions stop after onDestroyView; each emitted station
        // goes through onStationChanged.
        viewModel?.currentRadioStation?.observe(viewLifecycleOwner) { onStationChanged(it) }
    }

    /**
     * Records the station before applyStation, which reads selectedStation for the highlight check
     * and the now-playing area.
     */
    private fun onStationChanged(playableRadioStation: PlayableRadioStation) {
        selectedStation = playableRadioStation
        applyStation(playableRadioStation)
    }

    /**
     * Only hands the choice to the view model; this method itself starts no playback and
     * highlights nothing.
     */
    private fun handleRadioItemClicked(view: View, playableRadioStation: PlayableRadioStation, position: Int) {
        viewModel?.onRadioSelected(playableRadioStation)
    }

    /**
     * With no state or STATE_STOPPED, it starts selectedStation's resolvedUrl anew, and nothing
     * happens if either is null. Any other state, including STATE_NONE and STATE_PAUSED, toggles
     * the existing session, but only when the activity has a media controller.
     */
    private fun onPlayButtonClicked(v: View) {
        val activity = activity as? BaseActivity
        if (activity != null) {
            if (playbackState == null || playbackState?.state == PlaybackStateCompat.STATE_STOPPED) {
                selectedStation?.resolvedUrl?.let {
                    activity.playAudio(it, AudioService.createBundleExtras(selectedStation))
                }
            } else {
                if (activity.mediaControllerCompat != null) {
                    activity.toggleAudioPlaybackState()
                }
            }
        }
    }

    /**
     * Does nothing unless hosted by a BaseActivity. The flag is cleared at the end whether or not
     * it blocked playback, so it affects just this one call.
     */
    private fun applyStation(playableRadioStation: PlayableRadioStation) {
        if (activity is BaseActivity) {
            if (!suppressAutoPlay) {
                playableRadioStation.resolvedUrl?.let {
                    (activity as? BaseActivity)?.playAudio(it, AudioService.createBundleExtras(playableRadioStation))
                }
            }
            if (selectedStation != null) {
                adapter?.setActive(playableRadioStation)
            }
            updateNowPlayingUi(selectedStation)
            suppressAutoPlay = false
        }
    }

    /**
     * Needs a context. A null station leaves the logo and name as they were and refreshes only the
     * play button: a pause icon for STATE_PLAYING and STATE_BUFFERING, and a play icon for every
     * other state or when no state is known.
     */
    private fun updateNowPlayingUi(radioStation: PlayableRadioStation?) {
        context?.let { context ->
            radioStation?.let { station ->
                thumbnailImage?.let { imageView -> AssetUtils.loadDrawableIntoImageView(station.radioStation.logoUrl, imageView) }
                nowPlayingText?.text = station.radioStation.name
            }
            playbackState?.let { playbackState ->
                val playButtonDrawableResource = when (playbackState.state) {
                    PlaybackStateCompat.STATE_NONE,
                    PlaybackStateCompat.STATE_STOPPED-> R.drawable.listen_btn_play
                    PlaybackStateCompat.STATE_PLAYING,
                    PlaybackStateCompat.STATE_BUFFERING -> R.drawable.listen_btn_pause
                    PlaybackStateCompat.STATE_PAUSED -> R.drawable.listen_btn_play
                    else -> R.drawable.listen_btn_play
                }
                playButton?.setImageDrawable(ContextCompat.getDrawable(context, playButtonDrawableResource))
            } ?: run {
                playButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.listen_btn_play))
            }

            // Both labels are made visible on every refresh, including one with a null station.
            nowPlayingText?.visibility = View.VISIBLE
            streamingLabel?.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment rather than its view, so the same view model is returned when
        // the view is recreated.
        viewModel = ViewModelProvider(this, mViewModelFactory).get(RadioViewModel::class.java)
        observeCurrentStation()

        return inflater.inflate(R.layout.fragment_radio, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? BaseActivity)?.unregisterMediaListener(this)
    }

    /**
     * The station is found from the metadata's media id. If none matches, the code falls back to
     * index 0 and the first item, which is null on an empty list.
     */
    override fun onMediaListenerAttached(lastState: PlaybackStateCompat?, lastMetadata: MediaMetadataCompat?) {
        playbackState = lastState
        var (index, selectedStation) = findStationForMetadata(lastMetadata) ?: Pair(0, adapter?.getItem(0))
        this.selectedStation = selectedStation
        // When a station is pushed below, any state other than playing blocks auto-play, so
        // attaching to a paused or idle session does not start audio.
        if (playbackState?.state != PlaybackStateCompat.STATE_PLAYING && selectedStation != null &&
            (lastState == null || listOf(PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_STOPPED).contains(lastState.state) || (lastMetadata == null))) {
            suppressAutoPlay = true
        }
        // Highlights by index, so the fallback 0 marks the first row even when no metadata
        // matched.
        adapter?.let { it.setActive(index); it.setActiveRadioPlaybackState(lastState) }
        // Same test as above but without the playing check: a fresh or stopped session, or one
        // without metadata, re-selects the station through the view model. For example, lastState
        // null with no metadata selects item 0 with the flag set, so the UI updates without
        // starting audio, while STATE_PAUSED with metadata naming a listed station only highlights
        // that row.
        selectedStation?.let { _ ->
            selectedStation.takeIf { lastState == null || listOf(PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_STOPPED).contains(lastState.state) || (lastMetadata == null) }?.let {  viewModel?.onRadioSelected(it) }
        }
        // Runs even when no station was found, so the button still reflects lastState.
        updateNowPlayingUi(selectedStation)
    }

    /**
     * Highlights and displays the station named by the new metadata without changing
     * selectedStation; an unknown or missing media id changes nothing.
     */
    override fun onMetadataChanged(mediaMetadata: MediaMetadataCompat) {
        adapter?.let { adapter ->
            findStationForMetadata(mediaMetadata)?.let { (_, playableRadioStation) ->
                adapter.setActive(playableRadioStation)
                updateNowPlayingUi(playableRadioStation)
            }
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        playbackState = state
        adapter?.setActiveRadioPlaybackState(state)
        // Passes null so only the play button changes and the displayed station stays.
        updateNowPlayingUi(null)
    }

    override fun onSelected() {
        // Re-selects the current station through the view model while hasBeenSelected() returns
        // false, before the base class handles the selection.
        selectedStation?.takeIf { !hasBeenSelected() }?.let { viewModel?.onRadioSelected(it) }
        super.onSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.setHasFixedSize(false)
            it.scrollToPosition(0)

            if (context != null) {
                val dividerColor = ContextCompat.getColor(requireContext(), R.color.quinaryDividerColor)
                val drawable = ColorDrawable(dividerColor)
                val dividerItemDecoration = AllButLastDividerItemDecoration(drawable)
                // Converts 1 dp to pixels for the screen density and then truncates; for example,
                // 2.625 px on a 2.625-density screen becomes a 2 px divider.
                var recyclerViewDividerHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, resources.displayMetrics)
                dividerItemDecoration.dividerStroke = recyclerViewDividerHeightPx.toInt()
                it.addItemDecoration(dividerItemDecoration)
            }

            // Each page-data station is wrapped fresh; with no page data the list is empty.
            val playableRadioStations = ArrayList<PlayableRadioStation>()
            pageData?.radioStations?.forEach {
                playableRadioStations.add(PlayableRadioStation(it))
            }

            // Created against viewLifecycleOwner, so each recreated view gets a new adapter and
            // fresh active flags.
            adapter = RadioAdapter(viewLifecycleOwner, requireContext()).also {
                it.data = playableRadioStations
                it.listener =
                        object : RadioItemClickListener {
                            override fun onRadioItemClicked(view: View, playableRadioStation: PlayableRadioStation, position: Int) {
                                handleRadioItemClicked(view, playableRadioStation, position)
                            }
                        }
            }
            it.adapter = adapter
        }

        playButton = view.findViewById(R.id.button_imageView)
        thumbnailImage = view.findViewById(R.id.thumbnail_imageView)
        nowPlayingText = view.findViewById(R.id.nowPlaying_textView)
        streamingLabel = view.findViewById(R.id.streamingLive)

        playButton?.setOnClickListener {  onPlayButtonClicked(it) }

        (activity as? BaseActivity)?.apply { addMediaListener(this@RadioFragment) }
    }

    /**
     * Finds the adapter row whose station name equals the metadata's media id, ignoring case; the
     * first match wins, so media id "jazz fm" matches a station named "Jazz FM". Returns null when
     * the metadata, description or media id is missing, when the adapter is not built yet, or when
     * nothing matches.
     */
    private fun findStationForMetadata(mediaMetadata: MediaMetadataCompat?): Pair<Int, PlayableRadioStation>? {
        val radioStationTitle = mediaMetadata?.description?.mediaId ?: return null
        return adapter?.let { adapter ->
            (0 until adapter.itemCount).mapNotNull { index ->
                adapter.getItem(index)?.let { Pair(index, it) }
            }.find {
                it.second.radioStation.name.equals(radioStationTitle, ignoreCase = true)
            }
        }
    }
}
