/*
 * Activity and window helpers: immersive fullscreen and system bar control through
 * WindowInsetsControllerCompat, the Play in-app review flow, the app-details settings screen, and
 * a restart to MainActivity when the app configuration is lost.
 * configureImmersiveVisibilityListener wires the deprecated visibility callback to
 * reapplyImmersiveSettings, which re-runs the full fullscreen setup on each change, so the bars
 * are hidden again whenever the system shows them. Each bar helper builds a fresh controller for
 * the current window rather than keeping one.
 */
package ca.talveno.mobile.android.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.main.activity.MainActivity

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * Keeps the screen on and hides both status and navigation bars; a swipe shows them only
 * transiently.
 */
fun Activity.configureImmersiveFullscreenWindowSettings() {
    window.apply {
        setLayoutFullscreen()
        addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    WindowInsetsControllerCompat(window, window.decorView)
        .run {
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
}

fun Activity.clearFullscreenWindowSettings() {
    window.clearFullscreen()
}

fun Activity.configureImmersiveVisibilityListener() {
    @Suppress("DEPRECATION")
    window.decorView.setOnSystemUiVisibilityChangeListener {
        reapplyImmersiveSettings(it)
    }
}

/**
 * The visibility value is ignored; every change triggers the whole setup again.
 */
@Suppress("UNUSED_PARAMETER") // passthrough parameters were added for use in `setOnSystemUiVisibilityChangeListener`
private fun Activity.reapplyImmersiveSettings(visibility: Int) {
    configureImmersiveFullscreenWindowSettings()
}

/**
 * Reads the same "KEY_SERIALIZED_DATA" key that Bundle.extraSerializedData writes; it is null when
 * the extra is absent.
 */
val AppCompatActivity.extraSerializedData: String?
    get() = intent.getStringExtra("KEY_SERIALIZED_DATA")

/**
 * Here task and result are the same request, so the logged exception is the one that failed it.
 * The callback fires right after launchReviewFlow is called, not when the user finishes, because
 * the Task that call returns is discarded.
 */
private fun handleReviewTask(manager: ReviewManager, activity: Activity, onReviewFlowLaunched: (() -> Unit)?, task: Task<*>, result: Task<ReviewInfo>) {
    if (result.isSuccessful) {
        val reviewInfo = result.result
        manager.launchReviewFlow(activity, reviewInfo)
        onReviewFlowLaunched?.invoke()
    } else {
        // Failures are only logged; the user flow carries on.
        LogInstrumentation.e("In-App Rating", "In-app exception", task.exception)
    }
}

/**
 * Two steps: requestReviewFlow fetches a ReviewInfo asynchronously, and its completion hands off
 * to handleReviewTask to launch the flow.
 */
fun Activity.promptInAppRatingInternal(onReviewFlowLaunched: (() -> Unit)? = null) {
    val manager = ReviewManagerFactory.create(this)
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { result -> handleReviewTask(manager, this, onReviewFlowLaunched, request, result) }
}

/**
 * For example, a class named SettingsActivity gives "Display SettingsActivity".
 */
fun getNewRelicInteractionName(clazz: Class<*>): String {
    val activityName = clazz.simpleName
    return "Display $activityName"
}

/**
 * True only while the activity is neither finishing nor destroyed.
 */
val Activity.isRunning: Boolean
    get() = !isDestroyed && !isFinishing

const val APPLICATION_DETAILS_SETTINGS_NOTIFICATIONS_KEY = "notification_settings"

const val APPLICATION_DETAILS_SETTINGS_PERMISSION_KEY = "permission_settings"

/**
 * A non-null argument is wrapped in a bundle under ":settings:fragment_args_key" and put under
 * ":settings:show_fragment_args"; null adds no extra.
 */
fun Activity.navigateToApplicationDetailsSettings(extraShowFragmentArg: Any? = null) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        if (extraShowFragmentArg != null) {
            putExtra(
                ":settings:show_fragment_args",
                bundleOf(
                    ":settings:fragment_args_key" to extraShowFragmentArg
                )
            )
        }

        // The "package:<this app's package name>" data URI selects whose details page opens.
        data = Uri.fromParts("package", packageName, null)
    }

    startActivitySafely(intent)
}

/**
 * Acts only when app.configuration is null. NEW_TASK together with CLEAR_TASK discards the whole
 * existing task, including this activity, so MainActivity starts fresh.
 */
fun BaseActivity.relaunchIfConfigurationIsMissing() {
    if (app.configuration == null) {
        LogHelper.LOGE("AppRestart", "Something went wrong, we lost our app's configuration, we need to restart.")
        startActivity(Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }
}

/**
 * Hiding uses swipe-to-reveal transient bars, and showing restores the default behaviour so the
 * bars stay visible.
 */
fun Activity.setHideSystemBars(hideSystemBars: Boolean) {
    WindowInsetsControllerCompat(window, window.decorView).apply {
        if (hideSystemBars) {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        } else {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            show(WindowInsetsCompat.Type.systemBars())
        }
    }
}

/**
 * true asks for dark bar icons suited to a light background.
 */
fun Activity.setLightNavigationBar(isLight: Boolean) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars=isLight
}
fun Activity.setLightStatusBar(isLight:Boolean){
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars=isLight
}
