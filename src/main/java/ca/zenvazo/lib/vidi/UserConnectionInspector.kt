/*
 * Decides whether video playback may go on over the current network and, when it may not, asks a
 * listener to pause and show a dialog. The constructor subscribes to the connection monitor, so
 * each change to a new connection type re-runs the check with the network-change flag set. A check
 * compares the cellular preference, the user's mobile consent flag and a per-video extras flag
 * with the connection type. It then builds a dialog message whose text comes from the stream
 * messaging lookup, keyed by a numeric code and the content language. The dialog buttons report
 * back through the same listener, and release() detaches both the monitor callback and the
 * listener.
 */
package ca.zenvazo.lib.vidi

import android.content.DialogInterface

import ca.zenvazo.lib.ui.messaging.SimpleDialogMessage
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.VideoStreamMessaging
import ca.zenvazo.lib.vidi.util.ConnectionMonitor
import ca.zenvazo.lib.vidi.util.log.Log

/**
 * This class implements the rules for evaluating the user connection with the network. If necessary, it calls the [ConnectionListener.onErrorDialog] required by the
 * business rules.
 */
class UserConnectionInspector(
    private val videoMetadata: VideoMetadata,
    private val preferences: VideoPlayerPreferences,
    private val connectionMonitor: ConnectionMonitor,
    private val videoStreamMessaging: VideoStreamMessaging
) {

    private val log = Log.getInstance(UserConnectionInspector::class.java.simpleName)

    /**
     * Starts as null, so a first callback that reports a null type matches it and triggers no
     * check.
     */
    private var lastConnectionType: ConnectionMonitor.ConnectionType? = null

    var listener: ConnectionListener? = null

    /**
     * The monitor is registered during construction, so a callback can arrive before a listener is
     * set; the listener calls below then do nothing.
     */
    init {
        connectionMonitor.setListener(ConnectionMonitorListener())
    }

    /**
     * Check the connection error against the business rules.
     * If there is an error, the call [ConnectionListener.onErrorDialog]
     */
    fun checkConnectionError(didNetworkChange: Boolean = false): Boolean {
        val connectionType = connectionMonitor.connectionType

        var dialogMessage: BaseErrorMessage? = null
        when {
            // When cellular is disallowed, WIFI clears any earlier error and MOBILE or an unknown
            // (null) type asks for settings. Any other type does neither.
            isWifiOnlyPlayback() -> when (connectionType) {
                ConnectionMonitor.ConnectionType.WIFI -> listener?.onClearError()
                ConnectionMonitor.ConnectionType.MOBILE,
                null -> dialogMessage = ErrorMessageForWifiConnection()
                else -> {
                }
            }
            // The mobile warning applies only until consent is recorded and unless the video's
            // extras turn it off. Here a WIFI connection neither warns nor calls onClearError.
            !isWifiOnlyPlayback() && !VidiPlayer.hasUserMobilePlaybackConsent && getShowCellularStreamMessage() -> if (connectionType == null
                || connectionType == ConnectionMonitor.ConnectionType.MOBILE
            ) {
                dialogMessage = ErrorMessageForMobileConnection(didNetworkChange)
            }
        }
        // The pause is sent before the dialog, so playback is stopped while the user decides.
        if (dialogMessage != null) {
            listener?.onPause()
            listener?.onErrorDialog(dialogMessage, getContentLanguage())
        }

        // Returns true exactly when a dialog was requested.
        return dialogMessage != null
    }

    /**
     * Release this instance and the associated resources.
     */
    fun release() {
        connectionMonitor.setListener(null)
        listener = null
    }

    private fun getContentLanguage() = videoMetadata.contentLanguage ?: Language.EN

    /**
     * Shows the cellular message by default when the video has no extras.
     */
    private fun getShowCellularStreamMessage() = videoMetadata.extras?.getBoolean("show_cellular_stream_msg") ?: true

    private fun isWifiOnlyPlayback() = !preferences.isCellularAllowed

    /**
     * The flag is true when the check came from a network-change callback. For example, a move
     * from WIFI to MOBILE picks code 500.57, while a direct checkConnectionError() call on MOBILE
     * picks 500.64.
     */
    inner class ErrorMessageForMobileConnection(val wifiLost: Boolean) : BaseErrorMessage(videoStreamMessaging, getContentLanguage()) {

        override fun getMessageErrorCode() = if (wifiLost) 500.57 else 500.64

        override val negativeResId get() = R.string.bml_player_close_player

        /**
         * Each read builds a new click handler. Continue resumes through onPlay and close goes to
         * onBackClicked.
         */
        override val onClickListener: DialogInterface.OnClickListener
            get() = object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> listener?.onPlay()
                        DialogInterface.BUTTON_NEGATIVE -> listener?.onBackClicked()
                    }
                }
            }

        override val positiveResId get() = R.string.bml_player_continue_watching

    }

    /**
     * Shown only when cellular playback is disallowed. The positive button sends the user to
     * settings.
     */
    inner class ErrorMessageForWifiConnection : BaseErrorMessage(videoStreamMessaging, getContentLanguage()) {

        override fun getMessageErrorCode() = 500.55

        override val negativeResId get() = R.string.bml_player_close_player

        override val onClickListener: DialogInterface.OnClickListener
            get() = object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> listener?.onSettingsClicked()
                        DialogInterface.BUTTON_NEGATIVE -> listener?.onBackClicked()
                    }
                }
            }

        override val positiveResId get() = R.string.bml_player_go_to_settings

    }

    /**
     * The language is fixed when the message is created, but the text is looked up again on each
     * read of message.
     */
    abstract inner class BaseErrorMessage(private val videoStreamMessaging: VideoStreamMessaging, private val language: Language = Language.EN) : SimpleDialogMessage() {

        abstract fun getMessageErrorCode(): Double

        override val message get() = videoStreamMessaging.getMessage(getMessageErrorCode(), language, null)

    }

    private inner class ConnectionMonitorListener : ConnectionMonitor.Listener {

        /**
         * Repeated reports of the same type are dropped, so the dialog is not shown again for one
         * network state.
         */
        override fun onNetworkChange(type: ConnectionMonitor.ConnectionType?) {
            log.d("network changed to: $type")
            if (type != lastConnectionType) {
                lastConnectionType = type
                checkConnectionError(didNetworkChange = true)
            }
        }
    }

    /**
     * Implement this listener to handle the result of the [UserConnectionInspector.checkConnectionError] call.
     */
    interface ConnectionListener {

        /**
         * Called when [UserConnectionInspector.checkConnectionError] finds an error and needs to display a dialog.
         *
         * @param dialogMessage the dialog message.
         * @param language the selected [Language].
         * @see UserConnectionInspector.checkConnectionError
         */
        fun onErrorDialog(dialogMessage: SimpleDialogMessage, language: Language)

        /**
         * Called when [UserConnectionInspector.checkConnectionError] finds that the content can be played and clears any previous error.
         */
        fun onClearError() {
        }

        /**
         * Called to resume the plaback or flow.
         */
        fun onPlay() {
        }

        /**
         * Called when [UserConnectionInspector.checkConnectionError] pause the plaback or flow.
         */
        fun onPause() {
        }

        fun onBackClicked() {
        }

        fun onSettingsClicked() {
        }
    }
}
