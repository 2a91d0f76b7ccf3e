// The app's process as Android starts it, for the start command: what Android does between creating the
// application and its onCreate that Robolectric leaves out.
package ca.talveno.mobile.android.launch

import android.app.Application
import android.app.Instrumentation
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * Before the application's onCreate, the JVM's temporary folder becomes the app's cache folder, as Android's
 * `ActivityThread.handleBindApplication` makes it: the app's file caches live there (okio's `SYSTEM_TEMPORARY_DIRECTORY`:
 * the ArcXP and capi sources, the SDK's configuration). Robolectric leaves it the machine's, which every JVM shares.
 */
@Implements(Instrumentation::class)
class AppProcessInstrumentation : ShadowInstrumentation() {
    @Implementation
    fun callApplicationOnCreate(app: Application) {
        System.setProperty("java.io.tmpdir", app.cacheDir.path)
        app.onCreate()
    }
}
