package ca.zenvazo.lib.vidi.player.cast.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.metadata.CastBreakInfo
import ca.zenvazo.lib.vidi.player.utils.getContext
import ca.zenvazo.lib.vidi.player.utils.launchOnMain
import ca.zenvazo.lib.vidi.player.utils.toLocale

import java.util.Locale

/**
 * An overlay that is displayed on top of the video while media is being casted, offering the
 * user to skip the current break.
 *
 * Usage:
 * ```
 * <ca.zenvazo.lib.vidi.player.cast.view.VidiSkipBreakCastView
 *         android:id="@+id/skipBreakCastView"
 *         android:layout_width="match_parent"
 *         android:layout_height="wrap_content" />
 * ```
 * @param context The context the view is running in.
 * @param attr The attributes of the XML tag that is inflating this view.
 * @param styleAttr An attribute in the current theme that contains a reference to a style
 * resource that supplies default values for the view. Can be 0 to not look for
 * defaults.
 */
class VidiSkipBreakCastView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    styleAttr: Int = 0
) : VidiCastView(context, attr, styleAttr) {

    /**
     * Declared before castManager: initializers run in declaration order, and castManager's
     * initializer registers this listener, so it must already be set.
     */
    override val castListener = ViewCastListener()

    private lateinit var skipBreakTitle: TextView

    /**
     * Contains all the information regarding the break that is about to be skipped/finished. This
     * information is used to retrieve the skip message and the type of the break.
     */
    private var breakInfo: CastBreakInfo? = null

    /**
     * Null when no CastManager is available; then no listener is registered and break data never
     * arrives.
     */
    override val castManager: CastManager? = CastManager.getInstance(context)?.apply {
            addCastListener(castListener)
        }

    override fun inflateUI() {
        inflate(context, R.layout.bmlib_player_cast_skip_break, this)

        skipBreakTitle = findViewById(R.id.skipBreakText)

        // A tap does nothing until a break with a skip message has arrived.
        findViewById<ImageView>(R.id.skipBreakImage).setOnClickListener {
            breakInfo?.skipMessage?.let {
                viewListener?.onSkipBreakClick(it)
            }
        }
    }

    override fun updateData(force: Boolean) {
        launchOnMain(context) {
            // The break's typeId is used as a string resource ID for the break type. Without break
            // info, the title keeps its previous text.
            breakInfo?.getTypeId()?.let { typeId ->
                val typeIdInt = typeId.toInt()
                // Retrieves the Context in its proper Language, based on this Cast's data.
                val localizedContext = context.getContext(
                    castManager?.getContentLanguage()?.toLocale() ?: Locale.ENGLISH
                )
                // Generates the context string that will be displayed in the UI.
                val skipBreakContextString = localizedContext.getString(typeIdInt)

                skipBreakTitle.text = localizedContext.getString(
                    R.string.bml_player_skip_break,
                    skipBreakContextString
                )
            }
        }
    }

    /**
     * Allows listening for new data about skip breaks while casting.
     */
    inner class ViewCastListener : VidiCastView.ViewCastListener() {
        /**
         * Store the break first so updateData() renders the new break.
         */
        override fun onSkipBreak(skipBreakInfo: CastBreakInfo) {
            breakInfo = skipBreakInfo
            updateData()
        }
    }
}
