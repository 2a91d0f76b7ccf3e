/*
 * Plays a video full screen from a JSON request passed in the launch intent. It closes itself when
 * playback ends, the user goes back, the error dialog's button is pressed, or a cast session
 * connects. onCreate registers the cast and player listeners and starts playback only on a fresh
 * launch. onStop records the player state and pauses; onStart uses that state to decide whether to
 * resume. A saved flag keeps the loading spinner hidden after a recreation if playback had already
 * begun.
 */
package ca.talveno.mobile.android.main.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import ca.zenvazo.lib.vidi.util.ApplicationUtil
import ca.zenvazo.lib.vidi.VidiPlayer
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.video.VidiError
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utility.DialogUtils
import ca.talveno.mobile.android.common.util.VidiHelper
import ca.talveno.mobile.android.common.vidi.VidiPlayRequest
import ca.talveno.mobile.android.common.vidi.createPlayRequest
import ca.talveno.mobile.android.extensions.json

import com.google.android.gms.cast.framework.CastSession

import sports.mobile.app.core.databinding.ActivityVidiPlayerBinding

class VidiPlayerActivity : BaseActivity() {

    fun isToolbarRequired() = false

    /**
     * Null when CastManager.getInstance returns null, so every use is null-safe.
     */
    private var castManager: CastManager? = null

    /**
     * The player comes from VidiHelper rather than being created here; this activity only attaches
     * listeners and its view to it.
     */
    private val player = VidiHelper.getInstance().vidi

    private lateinit var binding: ActivityVidiPlayerBinding

    /**
     * Any cast connection closes this activity.
     */
    private val castListener = object : CastConnectionListener {
        override fun onCastConnected(castSession: CastSession) {
            finish()
        }
    }

    /**
     * Set in onStop and read in onStart; it stays null until the first stop, so no resume happens
     * before then.
     */
    private var playbackState: PlayerState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // False on a fresh launch; true after recreation if playback had started, which stops the
        // spinner from being shown again.
        playbackStarted = savedInstanceState?.getBoolean("playbackStarted", false) ?: false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidi_player)

        castManager = CastManager.getInstance(this)?.apply {
            addCastConnectionListener(castListener)
        }

        // get view parameters
        val extras = intent.extras

        player.addListener(eventListener)

        // try to obtain a video resource
        if (savedInstanceState == null && extras != null && extras.containsKey("request")) {
            val request = extras.getString("request", "")
            playFromRequest(request)
        }

        if (!playbackStarted) {
            binding.progressBarContainer.visibility = View.VISIBLE
        }
        hideSystemUI()
    }

    /**
     * Declared below onCreate, but like every property it is set at construction, so this
     * initializer cannot overwrite the value restored in onCreate.
     */
    private var playbackStarted = false

    override fun onDestroy() {
        super.onDestroy()
        binding.playerView.release()

        castManager?.removeCastConnectionListener(castListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("playbackStarted", playbackStarted)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onStart() {
        super.onStart()
        player.addListener(eventListener)
        // Resumes only if the content or an ad was playing when the activity stopped; a video
        // paused by the user stays paused.
        if (playbackState == PlayerState.PLAYING || playbackState == PlayerState.PLAYING_AD) {
            player.resume()
        }
        castManager?.connect(null)
    }

    override fun onStop() {
        super.onStop()
        player.removeListener(eventListener)
        // The state is read before pausing, so onStart sees what was playing rather than the
        // paused state.
        playbackState = player.playbackState
        player.pause()
        castManager?.disconnect()
    }

    private fun playFromRequest(request: String) {
        // Decodes the request with the app's Json instance; a malformed string makes
        // decodeFromString throw.
        val serialized = app.serviceLocator.json().decodeFromString(VidiPlayRequest.serializer(), request)
        player.playVideo(serialized.createPlayRequest(this))
    }

    private fun showPlaybackErrorDialog() {
        // The spinner is hidden first so it does not stay behind the dialog; pressing the dialog's
        // button closes the activity.
        binding.progressBarContainer.visibility = View.GONE
        DialogUtils.showDialog(
            this,
            getString(R.string.generic_error_title_playback),
            getString(R.string.generic_error_message_video_check_internet_connection),
            DialogInterface.OnClickListener { dialog, which ->
                finish()
            })
    }

    @Synchronized
    private fun hideSystemUI() {
        // Window changes are skipped when ApplicationUtil reports this activity as not running,
        // for example on a late controller callback.
        if (!ApplicationUtil.isActivityRunning(this)) return

        toolbar?.visibility = View.GONE
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Sticky immersive mode hides the status and navigation bars and shows them only briefly
        // after a swipe. The layout flags keep the content laid out as if the bars were always
        // hidden.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Created at construction like other properties, so it already exists when onCreate registers
     * it. The callbacks run their UI work through ApplicationUtil.runOnUiThread.
     */
    private val eventListener = object : VidiPlayer.EventListener {
        override fun onControllerVisibilityChange(visible: Boolean) {

            // Each time the player controls hide, the system bars are hidden again.
            if (!visible) {
                ApplicationUtil.runOnUiThread {
                    hideSystemUI()
                }
            }
        }

        override fun onVideoPlaybackFinish(activityID: Int) {
            ApplicationUtil.runOnUiThread {
                finish()
            }
        }

        override fun onVideoAuthenticationRequired() {
            ApplicationUtil.runOnUiThread {
                showPlaybackErrorDialog()
            }
        }

        // A player error shows the same dialog as the authentication case above.
        override fun onPlayerError(error: VidiError) {
            ApplicationUtil.runOnUiThread {
                showPlaybackErrorDialog()
            }
        }

        override fun onBackClicked() {
            ApplicationUtil.runOnUiThread {
                finish()
            }
        }

        override fun onReadyToPlay() {
            ApplicationUtil.runOnUiThread {
                // The view is attached to the player only once the player reports that it is
                // ready.
                binding.playerView.setPlayer(player)
            }
        }

        override fun onVideoPlaybackStart(activityID: Int) {
            // onSaveInstanceState stores this flag, so a recreated activity does not show the
            // spinner again.
            playbackStarted = true

            ApplicationUtil.runOnUiThread {
                binding.progressBarContainer.visibility = View.GONE
            }

            // == true finishes only when a cast session is connected, not when
            // CastManager.getInstance returns null.
            if (CastManager.getInstance(this@VidiPlayerActivity)?.isCastConnected() == true) {
                finish()
            }
        }

        override fun onPlayerStateChanged(playbackState: PlayerState) {
        }
    }
}
