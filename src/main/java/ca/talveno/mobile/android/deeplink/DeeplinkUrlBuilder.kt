package ca.talveno.mobile.android.deeplink

import android.content.Context
import ca.talveno.mobile.android.R

/**
 * Builds the app's own deep link for a path such as "article/123": the app's scheme, the package as
 * authority, then the path, whose first segment is the link's type (as IntentFilteringActivity and
 * MainActivity read it).
 */
object DeeplinkUrlBuilder {
    fun createDeeplinkUrl(context: Context, path: String): String =
        "${context.getString(R.string.deeplink_scheme)}://${context.packageName}/${path.trimStart('/')}"
}
