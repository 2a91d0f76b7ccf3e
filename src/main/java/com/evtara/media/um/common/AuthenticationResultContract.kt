/*
 * Activity result contract that launches an activity from an Intent the caller builds and turns
 * its result into Success, Error or Cancelled. The launched activity builds its reply with
 * createResultIntent or createErrorIntent, which store a JSON-encoded token or an error message
 * under private extra keys. parseResult reads the same keys back, choosing the case by result
 * code.
 */
package com.evtara.media.um.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.evtara.media.um.model.Token
import kotlinx.serialization.json.Json

public class AuthenticationResultContract : ActivityResultContract<Intent, AuthenticationResultContract.Result>() {

    public companion object {

        private const val TOKEN = "com.evtara.media.um.common.TOKEN"
        private const val ERROR_MESSAGE = "com.evtara.media.um.common.ERROR_MESSAGE"

        /**
         * A null token gives an intent with no extra, which parseResult reads back as
         * Success(null) when it is returned with RESULT_OK.
         */
        public fun createResultIntent(token: Token.Value?): Intent {
            return Intent().apply {
                token?.let {
                    putExtra(TOKEN, Json.encodeToString(Token.Value.serializer(), it))
                }
            }
        }

        internal fun createErrorIntent(errorMessage: String?) = Intent().apply {
            errorMessage?.let {
                putExtra(ERROR_MESSAGE, it)
            }
        }
    }

    public sealed interface Result {
        public data class Success(val token: Token.Value?) : Result
        public data class Error(val errorMessage: String?) : Result
        public data object Cancelled : Result
    }

    /**
     * Passes the caller's intent through unchanged, so the caller chooses the target activity.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        // RESULT_CANCELED and every other code besides RESULT_OK and RESULT_FIRST_USER map to
        // Cancelled.
        return when (resultCode) {
            Activity.RESULT_OK -> {
                val tokenString = intent?.getStringExtra(TOKEN)
                Result.Success(tokenString?.let { Json.decodeFromString(Token.Value.serializer(), it) })
            }
            // Result code 1 signals an error
            Activity.RESULT_FIRST_USER -> {
                Result.Error(intent?.getStringExtra(ERROR_MESSAGE))
            }
            else -> Result.Cancelled
        }
    }
}
