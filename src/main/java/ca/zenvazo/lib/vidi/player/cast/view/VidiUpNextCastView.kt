package ca.zenvazo.lib.vidi.player.cast.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.upnext.CastUpNextInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.getContext
import ca.zenvazo.lib.vidi.player.utils.launchOnMain
import ca.zenvazo.lib.vidi.player.utils.toLocale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A view that is displayed when media is about to finish playing during Casting; basically, this
 * would be displayed on top of the video when the media is about to end.
 *
 * Usage:
 * ```
 * <ca.zenvazo.lib.vidi.player.cast.view.VidiUpNextCastView
 *         android:id="@+id/upNextView"
 *         android:layout_width="match_parent"
 *         android:layout_height="wrap_content"
 *         android:visibility="gone" />
 * ```
 */
class VidiUpNextCastView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    styleAttr: Int = 0
) : VidiCastView(context, attr, styleAttr), View.OnClickListener {

    /**
     * Declared before castManager, whose initializer registers this listener; a later declaration
     * would register it before it is set.
     */
    override val castListener = ViewCastListener()

    /** A TextView containing the "UpNext" header. */
    private lateinit var upNextText: TextView

    /**
     * A TextView containing the title of the next show that will be presented when the user clicks
     * the "play" button.
     */
    private lateinit var upNextTitle: TextView

    /**
     * A TextView containing the sub-title/description about the next show that will be presented
     * when the user clicks the "play" button.
     */
    private lateinit var upNextSubTitle: TextView

    /** The "PlayButton" for this overlay. */
    private lateinit var upNextPlay: ImageView

    /** The "StopButton" for this overlay. */
    private lateinit var upNextStop: ImageView

    /**
     * An object that encloses all the information related to the next upNextContent that is about
     * to be played (after the current media finished playing).
     */
    private var upNextInfo: CastUpNextInfo? = null

    /**
     * Null when no CastManager is available, in which case up-next data and language changes are
     * never received.
     */
    override val castManager: CastManager? = CastManager.getInstance(context)?.apply {
            addCastListener(castListener)
        }

    override fun inflateUI() {
        inflate(context, R.layout.bmlib_player_cast_up_next, this)

        upNextText = findViewById(R.id.upNextText)
        upNextTitle = findViewById(R.id.upNextTitle)
        upNextSubTitle = findViewById(R.id.upNextSubTitle)

        // This view is both the parent searched and the click listener for both buttons.
        upNextPlay = findAndSetupView(this, R.id.upNextPlay, this) as ImageView
        upNextStop = findAndSetupView(this, R.id.upNextStop, this) as ImageView
    }

    override fun onClick(view: View?) {
        // Clicks from other views are ignored. The listener gets true for play and false for stop.
        if (view == upNextPlay || view == upNextStop) {
            viewListener?.onUpNextClick(view == upNextPlay)
        }
    }

    override fun updateData(force: Boolean) {
        launchOnMain(context) {
            // Without up-next info, the title and subtitle keep their current text.
            upNextInfo?.let {
                upNextTitle.text = it.showName
                upNextSubTitle.text = it.episodeInfo
            }
        }
    }

    /**
     * Allows listening for new data about UpNext while casting.
     */
    inner class ViewCastListener : VidiCastView.ViewCastListener() {
        override fun onUpNext(upNextInfo: CastUpNextInfo) {
            // Qualified because the parameter shadows the property.
            this@VidiUpNextCastView.upNextInfo = upNextInfo
            updateData()
        }

        /**
         * The header is set only here, so it keeps the layout's text until the first language
         * change arrives.
         */
        override fun onContentLanguageChanged(language: Language) {
            // The TextView is updated on the main thread, whatever thread delivers the callback.
            CoroutineScope(Dispatchers.Main).launch {
                upNextText.text = context
                    .getContext(language.toLocale())
                    .getString(R.string.bml_player_upnext_header)
            }
        }
    }
}
