package ca.zenvazo.lib.vidi

import android.content.DialogInterface
import ca.zenvazo.lib.ui.messaging.SimpleDialogMessage
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.VideoStreamMessaging

/**
 * The dialog of a content that could not be loaded (VidiPlayer.showError): the brand's message for
 * the error code (else the API's message) in the content's language; its button closes the player,
 * as a back click.
 */
internal fun showErrorDialogMessage(
    player: VidiPlayer,
    errorCode: Double,
    errorMessage: String?,
    language: Language
): SimpleDialogMessage = object : SimpleDialogMessage() {
    override val message: String
        get() = VideoStreamMessaging(player.messages).getMessage(errorCode, language, errorMessage)

    override val onClickListener = DialogInterface.OnClickListener { _, _ ->
        player.notifyAllListeners { onBackClicked() }
    }
}
