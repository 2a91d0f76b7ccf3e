/*
 * Configures the OptIn library singleton from the app's Configuration and asks it for the user's
 * decision state, either letting the library decide (performOptIn) or also opening OptInActivity
 * directly (forceOptIn). Both build an OptInConfig from the configuration's opt-in JSON, auth
 * token and the app's target locale. Both turn configuration or language errors into a
 * non-cancelable dialog that finishes the activity.
 */
package ca.talveno.mobile.android.common.utility

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent

import androidx.annotation.DrawableRes

import ca.zenvazo.optinlibrary.OptIn
import ca.zenvazo.optinlibrary.OptIn.DecisionState
import ca.zenvazo.optinlibrary.OptIn.OptInListener
import ca.zenvazo.optinlibrary.activities.OptInActivity
import ca.zenvazo.optinlibrary.config.OptInConfig
import ca.zenvazo.optinlibrary.exceptions.InvalidConfigurationException
import ca.zenvazo.optinlibrary.exceptions.InvalidLanguageCodeException
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App

import com.evtara.media.sdk.model.configuration.Configuration
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.Locale

@Instrumented
object OptInHelper {
    private val logTag = LogHelper.makeLogTag(OptInHelper::class.java)

    @DrawableRes
    private val toolbarLogoResId = R.mipmap.ic_launcher

    fun performOptIn(activity: Activity, optInListener: OptInListener?) {
        try {
            // Without an app configuration no opt-in is attempted; the caller is told
            // NOT_APPROPRIATE and nothing else runs.
            val appConfig: Configuration = App.instance.configuration ?: run {
                optInListener?.onDecisionStateResponse(DecisionState.NOT_APPROPRIATE )
                return
            }
            val optInConfig: OptInConfig = buildConfig(activity, appConfig)
            // The config must be set on the singleton before getDecisionState, which then reports
            // to the caller's listener, or to a logging one when none is given.
            getOptInInstance().setConfig(optInConfig)
            getOptInInstance().getDecisionState(activity, orDefaultListener(optInListener))
        } catch (e: InvalidConfigurationException) {
            LogHelper.LOGE(logTag, e.message, e)
            showErrorDialog(activity, e)
        } catch (e: InvalidLanguageCodeException) {
            LogHelper.LOGE(logTag, e.message, e)
           showErrorDialog(activity, e)
        } catch (e: NullPointerException) {
            LogHelper.LOGE(logTag, e.message, e)
            optInListener?.onDecisionStateResponse(DecisionState.NOT_APPROPRIATE)
        }
    }

    fun forceOptIn(activity: Activity) {
        try {
            // With no configuration this returns without any notice or dialog.
            val appConfig: Configuration = App.instance.configuration ?: return
            getOptInInstance().setConfig(buildConfig(activity, appConfig))
            // The activity receives its own freshly built config as an extra, and the
            // decision-state request goes to a logging-only listener before the activity starts.
            val intent = Intent(activity, OptInActivity::class.java).apply {
                putExtra("OptInActivity.OPTIN_CONFIG", buildConfig(activity, appConfig))
            }
            getOptInInstance().getDecisionState(activity, orDefaultListener(null))
            activity.startActivity(intent)
        } catch (e: InvalidConfigurationException) {
            LogHelper.LOGE(logTag, e.message, e)
            showErrorDialog(activity, e)
        } catch (e: InvalidLanguageCodeException) {
            LogHelper.LOGE(logTag, e.message, e)
            showErrorDialog(activity, e)
        }
    }

    private fun buildConfig(activity: Activity, appConfig: Configuration): OptInConfig {
        val optinConfigJson = appConfig.getOptinConfigJson(App.instance.serviceLocator.jsonParser)
        // Only the language part of the target locale resource is kept; a value of fr-CA yields
        // fr, which LanguageCode.from turns into the default language.
        val code: OptInConfig.LanguageCode =
            OptInConfig.LanguageCode.from(Locale.forLanguageTag(activity.getString(R.string.target_locale_code)).language)
        val optInConfig = OptInConfig.Builder(optinConfigJson)
            .setAuthToken(appConfig.optInConfig.authToken)
            .setDefaultLanguageCode(code)
            .setToolbarLogoResourceId(toolbarLogoResId)
            .setDecisionStateExpiryDays(60)
            .build(activity.applicationContext)
        return optInConfig
    }

    private fun getOptInInstance(): OptIn {
        return OptIn.getInstance()
    }

    private fun orDefaultListener(optInListener: OptInListener?): OptInListener {
        return if (optInListener != null) {
            optInListener
        } else {
            LoggingOptInListener()
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; its only button finishes the
     * activity, so an opt-in error ends the screen.
     */
    private fun showErrorDialog(activity: Activity, exception: Exception) {
        val alertDialog =
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.optin_error_dialog_title))
                .setMessage(exception.localizedMessage)
                .setCancelable(false)
                .setPositiveButton(activity.getString(android.R.string.ok)) { di, i ->
                    finishActivity(
                        activity,
                        di,
                        i
                    )
                }
                .create()
        alertDialog.show()
    }

    private fun finishActivity(
        activity: Activity,
        di: DialogInterface,
        i: Int
    ) {
        activity.finish()
    }

    /**
     * Fallback listener that only logs, and LogHelper's logging is switched off, so its callbacks
     * have no visible effect.
     */
    private class LoggingOptInListener : OptInListener {
        override fun onDecisionStateResponse(decisionState: DecisionState) {
            LogHelper.LOGD(logTag, "OptIn decision = $decisionState")
        }

        override fun onOptInActivityOpened() {
            LogHelper.LOGD(logTag, "OptIn opened")
        }
    }
}
