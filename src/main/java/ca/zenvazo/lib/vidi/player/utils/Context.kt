/*
 * Context extensions resolve string resources in a chosen locale, convert dp to pixels, load a
 * configured player style and pick a coroutine scope. Each getText overload resolves through
 * getContext, which applies a locale copy of the configuration; Language overloads map to a Locale
 * first.
 */
package ca.zenvazo.lib.vidi.player.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun Context.getConfiguration(locale: Locale): Configuration {
    // Copying the current configuration means setting the locale leaves the context's own
    // resources untouched.
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    return config
}

fun Context.getPlayerStyle(): VideoPlayerStyle = try {
    val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    val configValue = applicationInfo.metaData.getString("ca.zenvazo.lib.player.STYLE")
    // A named class is built through its no-argument constructor; with no value the default style
    // is used.
    configValue?.let { Class.forName(it).newInstance() as VideoPlayerStyle } ?: VideoPlayerStyle()
} catch (e: Exception) {
    VideoPlayerStyle()
}

fun Context.getText(@StringRes stringResourceId: Int, locale: Locale): String =
    getContext(locale).resources.getString(stringResourceId)

fun Context.getText(@StringRes stringResourceId: Int, locale: Locale, vararg formatArgs: Any): String =
    getContext(locale).resources.getString(stringResourceId, *formatArgs)

fun Context.getText(@StringRes stringResourceId: Int, language: Language): String =
    this.getText(stringResourceId, language.toLocale())

fun Context.getText(@StringRes stringResourceId: Int, language: Language, vararg formatArgs: Any): String =
    this.getText(stringResourceId, language.toLocale(), *formatArgs)

/**
 * For example, 16 dp at density 2.0 gives 32 pixels.
 */
fun Context.dpToPixels(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    resources.displayMetrics
)

fun Context.getContext(locale: Locale) = createConfigurationContext(getConfiguration(locale))

/**
 * Only an AppCompatActivity gets its lifecycle scope; null or any other context gets GlobalScope.
 */
fun Context?.getScope(): CoroutineScope = when (this) {
    is AppCompatActivity -> this.lifecycleScope
    else -> GlobalScope
}

fun Context?.launchOnMain(block: suspend CoroutineScope.() -> Unit) {
    getScope().launch(Dispatchers.Main) {
        block()
    }
}
