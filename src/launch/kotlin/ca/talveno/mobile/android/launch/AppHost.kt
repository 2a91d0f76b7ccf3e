// What Android does for a started app that Robolectric leaves out, for the start command and the
// start's tests: the manifest's content providers, the services the start binds, the layout pass a
// drawn frame makes and the app's saved preferences a device keeps; and the texts a screen shows.
package ca.talveno.mobile.android.launch

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media.MediaBrowserServiceCompat
import ca.talveno.mobile.android.audio.AudioService
import com.android.internal.R.styleable
import com.android.internal.util.XmlUtils
import com.google.firebase.sessions.SessionLifecycleService
import java.io.File
import java.nio.ByteBuffer
import kotlin.system.exitProcess
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowTelephonyManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.xmlpull.v1.XmlPullParser
import org.robolectric.Shadows.shadowOf

object AppHost {
    /**
     * The services the start binds, kept as Android keeps a service while a client is bound to it: their binders hold
     * them weakly (a media browser service's does), so the radio's player was collected and its session gone.
     */
    private var boundServices = emptyList<Service>()

    /** The widgets bound on the home screen (Android's ids start at 1). */
    private var widgets = 0

    /**
     * Readies [app] as Android does when it starts the app's process: the services the start binds
     * (the radio's player, which each screen's media browser connects to, and Firebase's session
     * lifecycle service) are created and bound, since Robolectric hands a binding no service; then
     * the manifest's content providers (Firebase's init provider, App Startup's ...) are created,
     * highest initOrder first, since Robolectric creates none.
     */
    fun start(app: Application) {
        // Android names the app's process after its package (Robolectric leaves this null above SDK 27), so that
        // WorkManager, which runs work only in the app's main process, knows it is in it.
        app.applicationInfo.processName = app.packageName
        // As Android's runtime does, an uncaught exception is written out and ends the app's process: Crashlytics,
        // which Firebase's provider below sets up, hands it on here once recorded (with no handler it ends the JVM unseen).
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("FATAL EXCEPTION: ${thread.name}")
            e.printStackTrace()
            exitProcess(1)
        }
        // A device's media player plays the stream it is given: prepared, then playing until stopped (a live stream has no
        // end); Robolectric's refuses a data source it was told nothing of.
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(Int.MAX_VALUE, 0) }
        // Native graphics looks up its buffer classes once, at its first use, with the JNI environment of the thread that asked
        // last: first used by two of the image loader's threads at once, one looked them up with the other's, which failed
        // (JniConstants: Class not found: java/nio/FloatBuffer), and the JVM aborted. So it is first used here, on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        // A device's telephony tells a display-info listener, as it registers, the network its status bar shows: a 5G phone's
        // here (the FD player plays over a mobile network on 5G only); Robolectric's tells none, so the player waited for it.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setTelephonyDisplayInfo(
            ShadowTelephonyManager.createTelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_NR, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE)
        )
        boundServices = listOf(AudioService::class.java, SessionLifecycleService::class.java).map { service ->
            val intent = Intent(if (service == AudioService::class.java) MediaBrowserServiceCompat.SERVICE_INTERFACE else null)
                .setClass(app, service)
            Robolectric.buildService(service, intent).create().get().also {
                // A media browser binds with the service interface's intent; Robolectric hands its default (Firebase's
                // session service, whose client's intent names a changing action) to every other binding.
                val component = ComponentName(app, service)
                if (intent.action == null) shadowOf(app).setComponentNameAndServiceForBindService(component, it.onBind(intent))
                else shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, it.onBind(intent))
            }
        }
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority) }
    }

    /**
     * Gives [app] the preferences a returning user's device keeps, as [data] holds them: each
     * `shared_prefs/NAME.xml` (the file Android writes for the preferences NAME) is put into the
     * app's preferences NAME, before any screen reads them.
     */
    fun restorePreferences(app: Application, data: File) {
        File(data, "shared_prefs").listFiles { file -> file.name.endsWith(".xml") }.orEmpty().forEach { file ->
            val editor = app.getSharedPreferences(file.name.removeSuffix(".xml"), Context.MODE_PRIVATE).edit()
            file.inputStream().use { XmlUtils.readMapXml(it) }.forEach { (key, value) ->
                when (value) {
                    is Boolean -> editor.putBoolean(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is String -> editor.putString(key, value)
                    is Set<*> -> editor.putStringSet(key, value.mapTo(HashSet()) { it.toString() })
                }
            }
            editor.commit()
        }
    }

    /**
     * A widget of [provider] bound on the home screen, as a user who adds one binds it: its id. The home screen knows the
     * provider as the manifest describes it (its `android.appwidget.provider` meta-data), parsed as Android's widget
     * service parses it; Robolectric knows no provider.
     */
    fun bindWidget(app: Application, provider: ComponentName): Int {
        val receiver = app.packageManager.getReceiverInfo(provider, PackageManager.GET_META_DATA)
        val parser = app.resources.getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        while (parser.next() != XmlPullParser.START_TAG) continue
        val attributes = app.resources.obtainAttributes(Xml.asAttributeSet(parser), styleable.AppWidgetProviderInfo)
        val info = AppWidgetProviderInfo().apply {
            this.provider = provider
            providerInfo = receiver
            minWidth = attributes.getDimensionPixelSize(styleable.AppWidgetProviderInfo_minWidth, 0)
            minHeight = attributes.getDimensionPixelSize(styleable.AppWidgetProviderInfo_minHeight, 0)
            // Unset, the minimum resize size is the minimum size, as Android's service reads it (Glance composes a resizable
            // widget added without a size at the smaller of the two, 0x0 with these unread).
            minResizeWidth = attributes.getDimensionPixelSize(styleable.AppWidgetProviderInfo_minResizeWidth, minWidth)
            minResizeHeight = attributes.getDimensionPixelSize(styleable.AppWidgetProviderInfo_minResizeHeight, minHeight)
            initialLayout = attributes.getResourceId(styleable.AppWidgetProviderInfo_initialLayout, 0)
            configure = attributes.getString(styleable.AppWidgetProviderInfo_configure)?.let { ComponentName(provider.packageName, it) }
            resizeMode = attributes.getInt(styleable.AppWidgetProviderInfo_resizeMode, 0)
            widgetCategory = attributes.getInt(styleable.AppWidgetProviderInfo_widgetCategory, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN)
        }
        attributes.recycle()
        val id = ++widgets
        // Each update is applied afresh under a widget host view, as the home screen's host view applies it to what it holds:
        // Robolectric's reapplies an update to a view outside any host, where a list's items (which only a widget's host
        // view takes) are dropped, so the rows kept the first update's spinners, or never came.
        shadowOf(AppWidgetManager.getInstance(app)).apply { addInstalledProvider(info); alwaysRecreateViewsDuringUpdate = true }
            .bindAppWidgetId(id, provider)
        return id
    }

    /**
     * What the widget [id] shows on the home screen (nothing until its provider updates it), laid out across the screen and at
     * least as tall as its provider's minimum, as a home screen's cell is never smaller (a widget whose layers all fill it took
     * its title's height); a taller widget keeps its height.
     */
    fun widgetView(app: Application, id: Int): View {
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id) ?: View(app)
        val screen = app.resources.displayMetrics
        val width = View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY)
        view.measure(width, View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST))
        val minHeight = AppWidgetManager.getInstance(app).getAppWidgetInfo(id)?.minHeight ?: 0
        if (view.measuredHeight < minHeight) view.measure(width, View.MeasureSpec.makeMeasureSpec(minHeight, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    /**
     * Delivers the broadcast [intent] to the manifest's receivers it resolves to, as Android does: each a new instance, which
     * may go async (Robolectric's broadcasts reach every receiver whose filter takes the action, the one named or not).
     */
    fun sendBroadcast(app: Application, intent: Intent) {
        app.packageManager.queryBroadcastReceivers(intent, 0).forEach {
            val receiver = Class.forName(it.activityInfo.name).getDeclaredConstructor().newInstance() as BroadcastReceiver
            receiver.pendingResult = ReflectionHelpers.callStaticMethod(
                ShadowBroadcastPendingResult::class.java, "create", ClassParameter.from(Int::class.javaPrimitiveType, 0),
                ClassParameter.from(String::class.java, null), ClassParameter.from(Bundle::class.java, null),
                ClassParameter.from(Boolean::class.javaPrimitiveType, false),
            )
            receiver.onReceive(app, intent)
        }
    }

    /** Starts the service [intent] names as Android starts one: created, then handed the intent. */
    fun startService(app: Application, intent: Intent) {
        val name = app.packageManager.queryIntentServices(intent, 0).first().serviceInfo.name
        Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create().startCommand(0, 1)
    }

    /**
     * Fires the alarms that are due, as the alarm manager fires them: a wall-clock alarm by the clock, another by the time
     * since boot (Robolectric's own scheduling reads every alarm's time as the time since boot).
     */
    fun fireDueAlarms(app: Application) {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        alarms.scheduledAlarms.filter {
            it.triggerAtTime <= if (it.type == AlarmManager.RTC || it.type == AlarmManager.RTC_WAKEUP) System.currentTimeMillis() else SystemClock.elapsedRealtime()
        }.forEach { alarms.fireAlarm(it) }
    }

    /** The texts of the notifications posted: each one's title and text. */
    fun notificationTexts(app: Application): List<String> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.flatMap { notification ->
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).mapNotNull { notification.extras.getCharSequence(it)?.toString() }
        }

    /**
     * Measures and lays out the Compose views under [view], as a drawn frame would (Robolectric
     * draws none), so their lazy lists compose what has arrived.
     */
    fun layoutCompose(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layoutCompose(view.getChildAt(it)) }
    }

    /** The texts shown under [view], in drawing order: its visible text views' and Compose's. */
    fun texts(view: View): List<String> = mutableListOf<String>().also { texts(view, it) }

    private fun texts(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) into += view.text.toString()
        if (view is ViewRootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode, into)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
    }

    private fun texts(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) into += it.text }
        node.children.forEach { texts(it, into) }
    }
}
