// The start command (see README): runs the app under Robolectric as Android would, from its launcher
// activity, then, given an intent or deep link, starts that in the running app; follows each activity
// it starts, and writes what the last one shows: screen.png and the texts on screen (screen.txt). What
// the app loads over the network comes from a content server on localhost serving the given data
// folder, which also holds the preferences the app keeps on the device (shared_prefs).
package ca.talveno.mobile.android.launch

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.players.ShadowSurfaceViewWithSurface
import contentserver.ContentServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Usage: Start DATA_FOLDER OUT_FOLDER [INTENT_URI_OR_DEEP_LINK] */
fun main(args: Array<String>) {
    if (args.size < 2) {
        System.err.println("usage: Start DATA_FOLDER OUT_FOLDER [INTENT_URI_OR_DEEP_LINK]")
        exitProcess(2)
    }
    System.setProperty("start.data", args[0])
    System.setProperty("start.out", args[1])
    args.getOrNull(2)?.let { System.setProperty("start.intent", it) }
    // As on a device, each activity's context is associated with its display (the video players read
    // the display, e.g. its HDR formats); Robolectric gives activities the application's otherwise.
    System.setProperty("robolectric.createActivityContexts", "true")
    // Served before the app starts: what it makes at its start (the Vidi player) reads the setting then.
    val server = ContentServer(File(args[0])).start()
    System.setProperty(StartScreen.SERVER_URL_SETTING, server.url)
    RoutedUrlConnections.install()
    val result = try { JUnitCore().run(StartScreen::class.java) } finally { server.stop() }
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w411dp-h891dp", shadows = [ShadowSurfaceViewWithSurface::class, NoCastContext::class, MediaSessionService::class, AppProcessInstrumentation::class, RoutedOkHttpClient::class],
    instrumentedPackages = [NoCastContext.PACKAGE, RoutedOkHttpClient.PACKAGE])
class StartScreen {

    @Test
    fun show() {
        run {
            val app = RuntimeEnvironment.getApplication()
            // Animations off, as on a device set up for tests: Robolectric's looper would otherwise draw
            // the frames of an infinite animation (a page's loading shimmer) without end.
            Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            AppHost.start(app)
            AppHost.restorePreferences(app, File(System.getProperty("start.data")))
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            var activity = settle(launch(launcher))
            // Every screen reads the configuration the launcher loads, so a given intent or deep link
            // is started in the running app, as a link the user opens while the app is in use. One that
            // names a broadcast receiver or a service is delivered as the home screen, the push service or
            // the alarm manager delivers it.
            var widget: Int? = null
            System.getProperty("start.intent")?.let {
                val intent = Intent.parseUri(it, Intent.URI_INTENT_SCHEME).setPackage(app.packageName)
                activity = when {
                    app.packageManager.queryBroadcastReceivers(intent, 0).isNotEmpty() -> {
                        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
                            widget = AppHost.bindWidget(app, intent.component ?: error("no widget provider named in $intent"))
                            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widget!!))
                        }
                        println("start: broadcast $intent")
                        AppHost.sendBroadcast(app, intent)
                        settle(activity)
                    }
                    app.packageManager.queryIntentServices(intent, 0).isNotEmpty() -> {
                        println("start: service $intent")
                        AppHost.startService(app, intent)
                        settle(activity)
                    }
                    else -> settle(launch(intent))
                }
            }
            val out = File(System.getProperty("start.out")).apply { mkdirs() }
            val widgetId = widget
            if (widgetId == null) write(activity, out) else {
                write(AppHost.widgetView(app, widgetId), emptyList(), out)
                println("screen: widget $widgetId, ${File(out, "screen.png")}")
            }
        }
    }

    /** Runs the app from [first] until no activity has started for a while: the last one started. */
    private fun settle(first: Activity): Activity {
        val app = RuntimeEnvironment.getApplication()
        var activity = first
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < SETTLE_MILLIS) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            AppHost.layoutCompose(activity.window.decorView)
            shownDialogs().forEach { AppHost.layoutCompose(it.window!!.decorView) }
            AppHost.fireDueAlarms(app)
            Thread.sleep(50)
            shadowOf(app).nextStartedActivity?.let {
                activity = launch(it)
                quietSince = System.currentTimeMillis()
            }
        }
        return activity
    }

    private fun shownDialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun launch(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("no activity handles $intent")
        println("start: $name ${intent.data ?: ""}")
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    }

    private fun write(activity: Activity, out: File) {
        // With the dialogs shown over it, each a window of its own.
        write(activity.window.decorView, shownDialogs().map { it.window!!.decorView }, out)
        println("screen: ${activity.javaClass.name}, ${File(out, "screen.png")}")
    }

    /**
     * Writes what [root] shows (a window, or a widget on the home screen), with [dialogs] in the middle of it,
     * then the notifications posted.
     */
    private fun write(root: View, dialogs: List<View>, out: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialogs.forEach { dialog ->
            canvas.save()
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = AppHost.texts(root) + dialogs.flatMap { AppHost.texts(it) } + AppHost.notificationTexts(RuntimeEnvironment.getApplication())
        File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        texts.forEach { println("  $it") }
    }

    companion object {
        /** The setting that points the app's URLs at the content server. */
        const val SERVER_URL_SETTING = "content.server.url"
        const val SETTLE_MILLIS = 5_000L
    }
}
