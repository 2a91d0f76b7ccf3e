/*
 * Shows a panel that lists details for a content item, a live content item or a season in a
 * RecyclerView, and passes user actions to registered listeners. setInfo picks a header,
 * close-button description and adapter by the kind of info, and keeps that info so later calls
 * with an equal value do nothing. setVisibility reads the same stored info to scroll a season list
 * to its playing episode or to reset its locked selection. Backdrop taps, close-button taps and a
 * switch to portrait notify every listener's onClose, while episode taps go out as
 * onEpisodeSelect.
 */
package ca.zenvazo.lib.vidi.player.info

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.info.InfoLayer.OnEventListener
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.getText
import ca.zenvazo.lib.vidi.player.utils.setText
import ca.zenvazo.lib.vidi.util.AnimationUtil

/**
 * An [FrameLayout] to display information about a content or season.
 */
internal class InfoLayerView : FrameLayout, InfoLayer {

    private val header: TextView
    private val recycler: RecyclerView
    /**
     * Listeners are kept in order of registration without duplicates, and every dismiss or episode
     * event is sent to each of them.
     */
    private val eventListeners = mutableListOf<OnEventListener>()

    /**
     * Last info shown. It lets setInfo skip rebuilding the list and tells setVisibility whether
     * the list holds season episodes.
     */
    private var previousInfo: Info? = null

    @Suppress("LeakingThis")
    constructor(context: Context) : super(context) {
        // The layout is inflated into this view itself, so the header, recycler and buttons below
        // are children of this FrameLayout.
        inflate(context, R.layout.bmlib_player_info_layer_view, this)

        header = findViewById(R.id.header)

        recycler = findViewById(R.id.info_recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        // Only this container is left out of accessibility; it says nothing about whether its
        // children are reported.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        findViewById<View>(R.id.close_button).apply {
            setOnClickListener {
                handleInfoLayerDismiss()
            }
        }

        // A tap anywhere on the layer outside the info body counts as a dismiss.
        setOnClickListener {
            handleInfoLayerDismiss()
        }

        findViewById<View>(R.id.info_container).apply {
            // Avoid receiving click event when clicking on the info layer body
            setOnClickListener {}
        }
    }

    /**
     * Same setup as the single-argument constructor, with attributes passed to FrameLayout.
     */
    @Suppress("LeakingThis")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.bmlib_player_info_layer_view, this)

        header = findViewById(R.id.header)

        recycler = findViewById(R.id.info_recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        findViewById<View>(R.id.close_button).apply {
            setOnClickListener {
                handleInfoLayerDismiss()
            }
        }

        setOnClickListener {
            handleInfoLayerDismiss()
        }

        findViewById<View>(R.id.info_container).apply {
            // Avoid receiving click event when clicking on the info layer body
            setOnClickListener {}
        }
    }

    /**
     * Same setup as the single-argument constructor, with attributes and a default style passed to
     * FrameLayout.
     */
    @Suppress("LeakingThis")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.bmlib_player_info_layer_view, this)

        header = findViewById(R.id.header)

        recycler = findViewById(R.id.info_recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        findViewById<View>(R.id.close_button).apply {
            setOnClickListener {
                handleInfoLayerDismiss()
            }
        }

        setOnClickListener {
            handleInfoLayerDismiss()
        }

        findViewById<View>(R.id.info_container).apply {
            // Avoid receiving click event when clicking on the info layer body
            setOnClickListener {}
        }
    }

    /**
     * Adding a listener that is already registered has no effect.
     */
    override fun addOnEventListener(listener: OnEventListener) {
        if (!this.eventListeners.contains(listener)) {
            this.eventListeners.add(listener)
        }
    }

    /**
     * Both parameters are ignored. The orientation is read from the current resources, and
     * portrait only notifies listeners through onClose rather than hiding the view here.
     */
    override fun onConfigurationChange(style: VideoPlayerStyle, orientation: Int) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            handleInfoLayerDismiss()
        }
    }

    override fun onStateChange(state: Int) {
        // Bit 1 marks the info layer as open; bits 4 and 8 show or hide it
        val isInfoLayerOpen = ((state and 1) == 1)

        // For example, state 5 (bits 1 and 4) starts an animated show and sets VISIBLE, state 9
        // starts an animated hide and still sets VISIBLE, and any state without bit 1, such as 4,
        // sets GONE with no animation.
        visibility = if (isInfoLayerOpen) {
            when {
                (state and 4) == 4 -> {
                    updateVisibility(animate = true, View.VISIBLE)
                }

                (state and 8) == 8 -> {
                    updateVisibility(animate = true, View.GONE)
                }
            }
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Only the listeners are dropped; the adapter and stored info stay in place.
     */
    override fun release() {
        this.eventListeners.clear()
    }

    override fun removeOnEventListener(listener: OnEventListener) {
        this.eventListeners.remove(listener)
    }

    override fun setInfo(info: Info, language: Language) {
        // An info equal to the one already shown leaves the current adapter and its scroll
        // position untouched.
        if (previousInfo != info) {
            when (info) {
                is Info.Content -> {
                    setViewForContentInfo(info.contentInfo, language)
                }

                is Info.Season -> {
                    setViewForSeasonInfo(info.seasonInfo, language)
                }

                is Info.LiveContent -> {
                    setViewForLiveContentInfo(info.liveContentInfo, language)
                }
            }

            previousInfo = info
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Only season lists react to visibility changes; with no info yet or with content info,
        // the call just sets the visibility.
        val season = previousInfo as? Info.Season ?: return
        // Safe to assume here because a stored season info means setViewForSeasonInfo installed a
        // SeasonInfoAdapter.
        val adapter = recycler.adapter as SeasonInfoAdapter

        when (visibility) {
            View.VISIBLE -> {
                // Move to the now playing episode when shown
                recycler.scrollToPosition(
                    if (adapter.nowPlayingEpisodeIndex != -1) adapter.nowPlayingEpisodeIndex
                    else season.seasonInfo.episodes.indexOfFirst {
                        // Used only when the adapter has no playing index. For example, episodes
                        // flagged false, true, false scroll to position 1.
                        it.nowPlaying
                    }
                )
            }

            else -> {
                // Clear the selected locked item when hidden
                if (adapter.lastSelectedLockedItem != -1) {
                    adapter.lastSelectedLockedItem = -1
                    // The whole list is redrawn so that no row still shows the locked selection
                    // the next time the layer opens.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun handleEpisodeClicked(position: Int) {
        eventListeners.forEach {
            it.onEpisodeSelect(position)
        }
    }

    private fun handleInfoLayerDismiss() {
        eventListeners.forEach {
            it.onClose()
        }
    }

    private fun setHeader(@StringRes stringRes: Int, language: Language) {
        header.setText(stringRes, language)
    }

    private fun setViewForContentInfo(info: ContentInfo, language: Language) {
        setHeader(R.string.bml_player_info_info_header, language)

        // Content and live content use the information close label, while seasons use the playlist
        // close label.
        findViewById<View>(R.id.close_button)?.apply {
            contentDescription = context.getText(R.string.bml_accessibility_close_information_button, language)
        }

        // A new adapter is created on every content change instead of reusing the old one, which
        // also swaps out any SeasonInfoAdapter.
        val adapter = ContentInfoAdapter()
        recycler.adapter = adapter
        adapter.submitList(info.toListItems(recycler.context, language))
    }

    private fun setViewForLiveContentInfo(info: LiveContentInfo, language: Language) {
        setHeader(R.string.bml_player_info_info_header, language)

        findViewById<View>(R.id.close_button)?.apply {
            contentDescription = context.getText(R.string.bml_accessibility_close_information_button, language)
        }

        val adapter = ContentInfoAdapter()
        recycler.adapter = adapter
        adapter.submitList(info.toListItems(language))
    }

    private fun setViewForSeasonInfo(info: SeasonInfo, language: Language) {
        // Seasons use their own label as the header text instead of a localized string resource.
        header.text = info.season

        findViewById<View>(R.id.close_button)?.apply {
            contentDescription = context.getText(R.string.bml_accessibility_close_playlist_button, language)
        }

        val adapter = SeasonInfoAdapter(language)
        recycler.adapter = adapter
        // The adapter reports taps through the listener interface. Only episode selection is
        // forwarded, and its onClose is a no-op, so the adapter cannot dismiss the layer.
        adapter.episodeClickListener = object : OnEventListener {
            override fun onClose() {}

            override fun onEpisodeSelect(position: Int) {
                handleEpisodeClicked(position)
            }
        }

        adapter.submitList(info.episodes)
    }

    /**
     * The animated path delegates to AnimationUtil with a right-side animation, and the other path
     * sets visibility directly, which runs the season handling in setVisibility.
     */
    private fun updateVisibility(animate: Boolean, visibility: Int) {
        if (animate) {
            AnimationUtil.animateView(context, this, visibility, AnimationUtil.Side.RIGHT)
        } else {
            this.visibility = visibility
        }
    }
}
