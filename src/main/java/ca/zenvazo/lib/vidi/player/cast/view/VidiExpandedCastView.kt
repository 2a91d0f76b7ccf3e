/*
 * Shows an expanded cast controller: the title, artwork, the device being cast to, a seek bar with
 * ad markers, time labels and playback buttons for media on a cast device. Call inflateUI before
 * any other method that reads the lateinit views; it picks the portrait or landscape layout, binds
 * the views and applies the player style. Cast events reach the inner ViewCastListener, which the
 * CastManager gets during construction. The listener drives updateData, setPosition, the ad
 * dimming, mute and language changes. Taps go from onClick and the seek bar listener to
 * viewListener or castManager. All of these share contentDuration, isUserSeeking, isPlaying and
 * uiLanguage.
 */
package ca.zenvazo.lib.vidi.player.cast.view

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.cast.CastPlayState
import ca.zenvazo.lib.vidi.player.control.CheckableImageView
import ca.zenvazo.lib.vidi.player.control.MarkableSeekBar
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.getContext
import ca.zenvazo.lib.vidi.player.utils.getText
import ca.zenvazo.lib.vidi.player.utils.launchOnMain
import ca.zenvazo.lib.vidi.player.utils.playerStyle
import ca.zenvazo.lib.vidi.player.utils.toLocale

import com.bumptech.glide.Glide
import com.google.android.gms.cast.MediaTrack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Uses itself as the click listener for the buttons passed to findAndSetupView, and routes each
 * tap in onClick by comparing the view's identity.
 */
class VidiExpandedCastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VidiCastView(context, attrs, defStyle), View.OnClickListener {

    private lateinit var expandedTitle: TextView
    private lateinit var expandedSubTitle: TextView
    private lateinit var expandedThumbnail: ImageView
    private lateinit var expandedBackground: ImageView
    private lateinit var expandedCastingTo: TextView
    private lateinit var expandedSeekBar: MarkableSeekBar
    private lateinit var expandedTimeBubble: Button
    private lateinit var expandedElapsed: TextView
    private lateinit var expandedRemaining: TextView
    private lateinit var expandedCollapse: ImageView
    private lateinit var expandedCast: VidiMediaRouteButton
    private lateinit var expandedCC: ImageView
    private lateinit var expandedRW: ImageView
    private lateinit var expandedPlayPause: ImageView
    private lateinit var expandedFF: ImageView
    private lateinit var expandedVolume: CheckableImageView

    /**
     * This must be declared above castManager, because property initializers run in order and
     * castManager's initializer registers this listener.
     */
    override val castListener: VidiCastView.ViewCastListener = ViewCastListener()
    override val castManager: CastManager? = CastManager.getInstance(context)?.also { castManager ->
        castManager.addCastListener(castListener)
        // expandedCast is lateinit, so the check avoids an UninitializedPropertyAccessException
        // when no layout has been inflated yet; inflateUI also sets up the button, so either path
        // configures it.
        if (::expandedCast.isInitialized) castManager.setupMediaRouteButton(expandedCast)
    }
    /**
     * Starting at NO_DURATION (-1) makes the first real duration passed to setDuration count as a
     * change, so the seek bar max is always applied the first time.
     */
    private var contentDuration: Long = NO_DURATION.toLong()
    /**
     * Falls back to EN when there is no cast manager or it reports no language.
     */
    private var uiLanguage: Language? = castManager?.getContentLanguage() ?: Language.EN
    /**
     * True while a finger is on the seek bar, so incoming position updates don't pull the thumb
     * away from the drag.
     */
    private var isUserSeeking = false
    private var isPlaying = false
    private var position = 0
    private var currentOrientation = ORIENTATION_PORTRAIT

    /**
     * Each time the view becomes visible, the content descriptions are refreshed in the current
     * uiLanguage.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            handleAccessibility()
        }
    }

    /**
     * Rebuilds only when the orientation actually differs; a null config also rebuilds, because an
     * Int never equals null. Resetting the duration to NO_DURATION makes the following updateData
     * see a changed duration, so the new seek bar gets its max. Without the reset, an equal
     * duration would be skipped and the new bar would keep its layout default.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (currentOrientation != newConfig?.orientation) {
            inflateUI()
            setDuration(NO_DURATION.toLong())
            updateData(true)
        }
    }

    override fun inflateUI() {
        // Saved so that onConfigurationChanged can tell whether the orientation really changed.
        currentOrientation = context.resources.configuration.orientation

        // Clears the old layout so that a second inflation replaces the views instead of stacking
        // on top of them.
        removeAllViews()

        // Inflate the layout for the current orientation
        val resource = if (currentOrientation == ORIENTATION_LANDSCAPE) {
            R.layout.bmlib_player_cast_expanded_controller_view_land
        } else {
            R.layout.bmlib_player_cast_expanded_controller_view
        }
        inflate(context, resource, this)

        expandedBackground = findAndSetupView(this, R.id.expandedBackground, this)
        expandedThumbnail = findAndSetupView(this, R.id.expandedThumbnail, this)
        expandedTitle = findViewById(R.id.expandedTitle)
        expandedSubTitle = findViewById(R.id.expandedSubTitle)
        expandedCastingTo = findViewById(R.id.expandedCastingTo)
        expandedSeekBar = findViewById<MarkableSeekBar>(R.id.expandedSeekbar).also {
            it.setOnSeekBarChangeListener(TimeSeekBarListener())
        }
        expandedTimeBubble = findViewById(R.id.expandedTimeBubble)
        expandedElapsed = findViewById(R.id.expandedElapsed)
        expandedRemaining = findViewById(R.id.expandedRemaining)
        expandedCollapse = findAndSetupView(this, R.id.expandedCollapse, this)
        expandedCast = (findAndSetupView(this, R.id.expandedCast, this) as VidiMediaRouteButton)
            .also {
                castManager?.setupMediaRouteButton(it)
            }
        // Captions stay disabled until setView finds at least one text track.
        expandedCC = findViewById<ImageView>(R.id.expandedCC).also {
            it.isEnabled = false
        }
        expandedRW = findAndSetupView(this, R.id.expandedRW, this)
        expandedPlayPause = findAndSetupView(this, R.id.expandedPlayPause, this)
        expandedFF = findAndSetupView(this, R.id.expandedFF, this)
        expandedVolume = findAndSetupView(this, R.id.expandedVolume, this)

        with(context.playerStyle) {
            expandedPlayPause.setImageResource(playPauseDrawable)
            expandedSeekBar.setStyle(this, false)
            expandedTitle.setTextColor(ContextCompat.getColor(context, textColorResId))
            expandedCC.setImageResource(
                if (uiLanguage == Language.FR) {
                    frCaptioningDrawable
                } else {
                    captioningDrawable
                }
            )
            expandedRW.setImageResource(rewindDrawable)
            expandedFF.setImageResource(forwardDrawable)
            // Colors the time labels only when a positive resource id is set.
            if (textColorResId > 0) {
                ContextCompat.getColor(context, textColorResId).apply {
                    expandedElapsed.setTextColor(this)
                    expandedRemaining.setTextColor(this)
                }
            }
        }
    }

    /**
     * FF and RW work from the seek bar's current progress in milliseconds. For example, progress
     * 45000 sends 55000 for FF and 35000 for RW. The value isn't clamped here, so RW at 3000
     * passes -7000.
     */
    override fun onClick(view: View?) {
        when (view) {
            expandedCollapse -> viewListener?.toggleView()
            expandedPlayPause -> viewListener?.playPause()
            expandedFF -> viewListener?.updatePosition(
                expandedSeekBar.progress + SEEK_STEP_POSITION
            )
            expandedRW -> viewListener?.updatePosition(
                expandedSeekBar.progress - SEEK_STEP_POSITION
            )
            // The route button handles its own click, so nothing is done here.
            expandedCast -> return
            // Sends the volume button's current checked state as the mute flag.
            expandedVolume -> castManager?.setMute(expandedVolume.isChecked)
        }
    }

    /**
     * Does nothing without media info. Without metadata, setView is skipped but the duration is
     * still applied. Title and subtitle come from the custom metadata, the image is the first
     * metadata image, and only TYPE_TEXT tracks are offered as subtitles. force is passed on as
     * updateSubTitles, so setView redraws even when the title is unchanged.
     */
    override fun updateData(force: Boolean) {
        castManager?.getMediaInfo()?.let { mediaInfo ->
            mediaInfo.metadata?.let { metadata ->
                setView(
                    title = castManager.getCustomMetadata()?.getTitle(),
                    subTitle = castManager.getCustomMetadata()?.getSubTitle(),
                    imageUri = metadata.images.firstOrNull()?.url?.toString(),
                    subtitleTracks = mediaInfo.mediaTracks?.filter { mediaTrack ->
                        mediaTrack.type == MediaTrack.TYPE_TEXT
                    } ?: listOf(),
                    activeTrackIds = longArrayOf(),
                    adCuePoints = castManager.getAdCuePoints(),
                    updateSubTitles = force
                )
            }
            setDuration(mediaInfo.streamDuration)
        }
    }

    /**
     * During an ad, the seek bar and the skip buttons are disabled and drawn at half opacity;
     * play/pause stays active.
     */
    private fun enableAdViews(enabled: Boolean) {
        (if (enabled) 1.0f else 0.5f).apply {
            expandedSeekBar.isEnabled = enabled
            expandedSeekBar.alpha = this
            expandedFF.isEnabled = enabled
            expandedFF.alpha = this
            expandedRW.isEnabled = enabled
            expandedRW.alpha = this
        }
    }

    private fun enableForAccessibility(view: View) {
        view.isFocusable = true
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Returns null when uiLanguage is null, which leaves a null content description.
     */
    private fun getLocalizedString(stringResourceId: Int): String? = uiLanguage?.let { language ->
        context.getText(stringResourceId, language.toLocale())
    }

    /**
     * The play/pause label follows isPlaying. A checked (muted) volume button is announced as the
     * unmute action, and an unchecked one as mute. The thumbnail is hidden from accessibility
     * services.
     */
    private fun handleAccessibility() {
        with(expandedCollapse) {
            contentDescription = getLocalizedString(
                R.string.bml_accessibility_expanded_cast_controller_collapse_button
            )
        }

        disableForAccessibility(expandedThumbnail)

        with(expandedElapsed) {
            enableForAccessibility(this)
        }
        with(expandedSeekBar) {
            contentDescription = getLocalizedString(R.string.bml_accessibility_seekbar)
        }

        with(expandedRemaining) {
            enableForAccessibility(this)
        }

        expandedCC.contentDescription = getLocalizedString(
            R.string.bml_accessibility_expanded_cast_controller_cc_button
        )
        expandedRW.contentDescription = getLocalizedString(
            R.string.bml_accessibility_backward_button
        )
        expandedPlayPause.contentDescription = getLocalizedString(
            if (isPlaying) {
                R.string.bml_accessibility_pause_button
            } else {
                R.string.bml_accessibility_play_button
            }
        )
        expandedFF.contentDescription = getLocalizedString(
            R.string.bml_accessibility_forward_button
        )
        expandedVolume.contentDescription = getLocalizedString(
            if (expandedVolume.isChecked) {
                R.string.bml_accessibility_expanded_cast_controller_unmute_button
            } else {
                R.string.bml_accessibility_expanded_cast_controller_mute_button
            }
        )
    }

    private fun disableForAccessibility(view: View) {
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Each m:ss or mm:ss match in the label text is replaced with "label: pattern". Regex.replace
     * treats $1 and $2 in the replacement as the minutes and seconds groups, so a localized
     * pattern can place them. For example, "12:34" becomes the label phrase followed by the
     * pattern, with 12 and 34 substituted.
     */
    private fun setContentDescriptionForTimeLabel(view: TextView, stringResourceId: Int) {
        val text = view.text.toString()
        val pattern = "([0-9]{1,2}):([0-9]{1,2})".toRegex()
        val timePattern = getLocalizedString(R.string.bml_accessibility_time_pattern)
        val labelPhrase = getLocalizedString(stringResourceId)
        val description = pattern.replace(text, "$labelPhrase: $timePattern")

        view.contentDescription = description
    }

    /**
     * Acts only when the duration changes. The seek bar max is set to the duration in
     * milliseconds, truncated to Int, and the ad cue markers are re-applied after it.
     */
    private fun setDuration(duration: Long) {
        if (contentDuration != duration) {
            contentDuration = duration

            // Set duration of position slider
            expandedSeekBar.max = duration.toInt()

            castManager?.getAdCuePoints()?.let { adCuePoints ->
                expandedSeekBar.setAdGroupTimesMs(adCuePoints.toLongArray(), null, adCuePoints.size)
            }
        }
    }

    /**
     * Stores [position] and updates the seek bar and time labels.
     */
    private fun setPosition(position: Int) {
        // Stored in milliseconds; the seek bar progress uses the same unit.
        this.position = position

        // Update position slider
        expandedSeekBar.progress = position

        castManager?.getAdCuePoints()?.let { adCuePoints ->
            expandedSeekBar.setAdGroupTimesMs(adCuePoints.toLongArray(), null, adCuePoints.size)
        }

        // Update elapsed time
        val seconds = position / 1000
        // Elapsed time in whole seconds, for example 125400 ms gives 125.
        expandedElapsed.text = getFormatSeconds(seconds)
        setContentDescriptionForTimeLabel(expandedElapsed, R.string.bml_accessibility_elapsed_time)
        // Update remaining time
        var durationLeft = contentDuration.toInt() - position
        // The remaining time is computed in milliseconds and then truncated to seconds. For
        // example, a duration of 600000 and a position of 150000 give 450. While the duration is
        // still NO_DURATION, the result is negative.
        durationLeft /= 1000
        expandedRemaining.text = getFormatSeconds(durationLeft)
        setContentDescriptionForTimeLabel(
            expandedRemaining,
            R.string.bml_accessibility_remaining_time
        )
    }

    /**
     * Nothing happens when title is null. The update is also skipped when the shown title and
     * subtitle already match and updateSubTitles is false, so repeated player events don't reload
     * the images.
     */
    private fun setView(
        title: String? = null,
        subTitle: String? = null,
        imageUri: String? = null,
        subtitleTracks: List<MediaTrack> = listOf(),
        activeTrackIds: LongArray = longArrayOf(),
        adCuePoints: List<Long>? = null,
        updateSubTitles: Boolean = false
    ) {
        title?.let { updatedTitle ->
            (if (expandedTitle.text == updatedTitle && expandedSubTitle.text == subTitle && !updateSubTitles) {
                null
            } else {
                updatedTitle
            })?.let { title ->
                // Set the title for the expanded view
                expandedTitle.text = title
                // A null subtitle keeps the previous subtitle text instead of clearing it.
                subTitle?.let { subTitle ->
                    expandedSubTitle.text = subTitle
                }
                // Update casting device info
                castManager?.getCastDeviceName()?.let { deviceName ->
                    expandedCastingTo.text = context.getContext(castManager.getContentLanguage().toLocale())
                        .getString(R.string.bml_player_cast_casting_to, deviceName)
                }

                // Load the background and thumbnail images
                imageUri?.let { url ->
                    Glide.with(this)
                        .load(url)
                        .into(expandedBackground)
                    // The same URL loads both the blurred-background view and the thumbnail view.
                    Glide.with(this)
                        .load(url)
                        .into(expandedThumbnail)
                }

                // Enable subtitle toggle
                launchOnMain(context) {
                    // Enable/disable ability to toggle subtitles
                    expandedCC.isEnabled = subtitleTracks.isNotEmpty()

                    // Set click listener for showing subtitle tracks
                    expandedCC.setOnClickListener { showCCDialog(subtitleTracks, activeTrackIds) }

                    // The ad markers are set on the main thread together with the caption state.
                    adCuePoints?.let { cuePoints ->
                        expandedSeekBar.setAdGroupTimesMs(
                            cuePoints.toLongArray(),
                            null,
                            cuePoints.size
                        )
                    }
                }
            }
        }
    }

    /**
     * The list starts with "None", and tracks without a language are left out. A pick is mapped
     * back by language to the first matching track's id. "None" matches no track, so setCC gets
     * null. For example, tracks en (id 1) and fr (id 2) give None, en, fr, and picking fr sends 2.
     */
    private fun showCCDialog(tracks: List<MediaTrack>, activeTrackIds: LongArray) {
        val builder = AlertDialog.Builder(context)
        val data = mutableListOf<CharSequence>("None").apply {
            addAll(tracks.mapNotNull { it.language })
        }
        builder.setItems(data.toTypedArray()) { dialog, which ->
            castManager?.setCC(
                tracks.firstOrNull { it.language == data[which] }?.id
            )
        }

        builder.show()
    }

    /**
     * Reads IDLE when there is no cast manager.
     */
    private val playerState: CastPlayState
        get() = castManager?.getPlaybackState() ?: CastPlayState.IDLE

    /**
     * The assignment to uiLanguage must come before handleAccessibility, because
     * getLocalizedString reads uiLanguage. The caption icon takes the new language directly.
     */
    private fun setLanguage(language: Language) {
        CoroutineScope(Dispatchers.Main).launch {
            val playerStyle = context.playerStyle
            expandedCC.setImageResource(
                if (language == Language.FR) {
                    playerStyle.frCaptioningDrawable
                } else {
                    playerStyle.captioningDrawable
                }
            )
            updateData()
            uiLanguage = language
            handleAccessibility()
        }
    }

    /**
     * Moves a time bubble along the seek bar while the user drags and sends the seek only when the
     * drag ends.
     */
    private inner class TimeSeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Center the time bubble over the current progress point of the track
            val halfWidth = expandedTimeBubble.width / 2f
            val seekBarPadding = expandedSeekBar.paddingLeft.toFloat()
            val seekBarStart = expandedSeekBar.left + seekBarPadding
            val seekBarRange = expandedSeekBar.width - (seekBarPadding * 2)
            // Maps progress into the track's pixel span. For example, left 20, padding 10 and
            // width 500 give a start of 30 and a range of 480. Progress 30000 of a 60000 duration
            // lands at 270, and an 80-wide bubble gets x 230.
            val position = seekBarStart + progress / contentDuration.toFloat() * seekBarRange
            expandedTimeBubble.x = position - halfWidth
            expandedTimeBubble.text = getFormatSeconds(progress / 1000)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            isUserSeeking = true
            expandedTimeBubble.visibility = View.VISIBLE
        }

        /**
         * Seeks once, on release, so intermediate progress changes don't each trigger a seek.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            isUserSeeking = false
            expandedTimeBubble.visibility = View.INVISIBLE
            viewListener?.updatePosition(seekBar.progress)
        }
    }

    /**
     * Turns cast events into UI updates; each handler touches the bound views, so the layout must
     * already be inflated.
     */
    inner class ViewCastListener : VidiCastView.ViewCastListener() {
        override fun onMute(mute: Boolean) {
            // The checked state means muted, so the description announces the opposite action.
            expandedVolume.isChecked = mute
            expandedVolume.contentDescription = getLocalizedString(
                if (mute) {
                    R.string.bml_accessibility_expanded_cast_controller_unmute_button
                } else {
                    R.string.bml_accessibility_expanded_cast_controller_mute_button
                }
            )
        }

        override fun onPlayerLoading() {
            // Refreshes only once media info exists; before that, updateData would have nothing to
            // show.
            if (castManager?.getMediaInfo() != null) {
                updateData()
            }
        }

        override fun onPlayerPause() {
            isPlaying = false
            updateData()

            // The image state and the description are switched together, so the button's look and
            // its spoken action change as a pair.
            expandedPlayPause.setImageState(intArrayOf(R.attr.playPauseStatePlaying), true)
            expandedPlayPause.contentDescription =
                getLocalizedString(R.string.bml_accessibility_play_button)
        }

        override fun onPlayerPlay() {
            isPlaying = true
            updateData()

            expandedPlayPause.setImageState(intArrayOf(0), true)
            expandedPlayPause.contentDescription =
                getLocalizedString(R.string.bml_accessibility_pause_button)
        }

        override fun onPlayerPositionUpdated(positionMs: Long) {
            // Ignores position updates while the user drags or while an ad plays, so ad time
            // doesn't move the content seek bar.
            if (!isUserSeeking && playerState != CastPlayState.PLAYING_AD) {
                setPosition(positionMs.toInt())
            }
        }

        override fun onAdComplete() {
            enableAdViews(true)
        }

        override fun onAdStart() {
            enableAdViews(false)
        }

        override fun onContentLanguageChanged(language: Language) {
            setLanguage(language)
        }
    }

    private companion object {
        /**
         * A sentinel meaning no known duration, also used to force the next setDuration call to
         * apply.
         */
        const val NO_DURATION: Int = -1
        /**
         * The FF and RW step in milliseconds, which is 10 seconds.
         */
        const val SEEK_STEP_POSITION = 10000
    }
}
