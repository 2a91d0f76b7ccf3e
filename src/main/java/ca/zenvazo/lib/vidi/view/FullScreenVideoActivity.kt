package ca.zenvazo.lib.vidi.view

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import ca.zenvazo.lib.ui.messaging.MessagingManager
import ca.zenvazo.lib.ui.messaging.SimpleDialogMessage
import ca.zenvazo.lib.vidi.R
import ca.zenvazo.lib.vidi.VidiPlayer
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.VideoStreamMessaging
import ca.zenvazo.lib.vidi.player.utils.toLocale
import ca.zenvazo.lib.vidi.video.VidiError

/**
 * The player's own full screen, for a play request made without an activity: VidiPlayer hands
 * itself over once this activity resumes, and the content plays in its [VidiPlayerView] with
 * the progress view shown until playback starts. Errors show the brand's message (the
 * "message_map" extra, in the "language" extra) and close the screen; a cast session closes it.
 */
class FullScreenVideoActivity : AppCompatActivity() {

    lateinit var progressDialog: View
        private set

    private lateinit var playerView: VidiPlayerView

    private val eventListener = FullScreenVideoActivityVidiEventListener(this)
    private val castConnectionListener = FullScreenVideoActivityCastConnectionListener(this)
    private val messagingManager = MessagingManager()
    private var messages: Map<String, Map<String, String>> = emptyMap()
    private var language = Language.EN

    var vidiPlayer: VidiPlayer? = null
        set(value) {
            field?.removeListener(eventListener)
            field = value
            value?.let {
                playerView.setPlayer(it)
                it.addListener(eventListener)
            }
        }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bmlib_full_screen_video_activity)
        progressDialog = findViewById(R.id.bmlib_progress)
        playerView = findViewById(R.id.bmlib_player_view)
        messages = intent.getSerializableExtra(EXTRA_MESSAGE_MAP) as? Map<String, Map<String, String>> ?: emptyMap()
        language = intent.getStringExtra(EXTRA_LANGUAGE)
            ?.let { name -> Language.values().firstOrNull { it.name == name } } ?: Language.EN
        CastManager.getInstance(this)?.addCastConnectionListener(castConnectionListener)
        hideSystemUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        vidiPlayer?.removeListener(eventListener)
        messagingManager.onStop()
        playerView.release()
        CastManager.getInstance(this)?.removeCastConnectionListener(castConnectionListener)
    }

    @Suppress("DEPRECATION")
    fun hideSystemUI() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    fun showError(error: VidiError) {
        progressDialog.visibility = View.GONE
        messagingManager.showMessage(this, language.toLocale(), ErrorDialog(this, error))
    }

    /**
     * The error's message in the brand's words; its button closes the screen.
     */
    inner class ErrorDialog(val activity: FullScreenVideoActivity, private val error: VidiError) : SimpleDialogMessage() {
        override val message: String
            get() = VideoStreamMessaging(messages).getMessage(error.code, language, error.message)

        override val onClickListener = ErrorDialogOnClickListener(this)
    }

    private companion object {
        const val EXTRA_MESSAGE_MAP = "ca.zenvazo.lib.vidi.message_map"
        const val EXTRA_LANGUAGE = "ca.zenvazo.lib.vidi.language"
    }
}
