package ca.talveno.mobile.android.common

import android.app.Application
import android.content.Intent
import android.net.Uri
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.startup.activity.StartupActivity
import ca.talveno.mobile.android.waitFor
import contentserver.ContentServer
import contentserver.ContentServerRouting
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TemporaryFolder
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * For a test of the app's start as Android runs it: a copy of the start data, which the test may change, served by the
 * content server, with [AppStartStatics] around the test; the server stopped and its setting cleared after.
 */
class AppStartRule : TestRule {
    private val folder = TemporaryFolder()
    private lateinit var server: ContentServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The served data. */
    val data: File get() = folder.root
    val url: String get() = server.url
    val configuration: File get() = File(data, "apps-configs.sports.broadcaster.example/sports/config/release/5.1.0/tsn/config.json")

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(folder).around(AppStartStatics()).around(object : ExternalResource() {
            override fun before() {
                File(javaClass.getResource("/start-data")!!.toURI()).copyRecursively(data)
                server = ContentServer(data).start()
                System.setProperty(ContentServerRouting.SERVER_URL_SETTING, server.url)
            }

            override fun after() {
                server.stop()
                System.clearProperty(ContentServerRouting.SERVER_URL_SETTING)
            }
        }).apply(base, description)

    /** Changes the served configuration: each text replaced by the one given. */
    fun configure(vararg edits: Pair<String, String>) = configuration.writeText(
        edits.fold(configuration.readText()) { text, (old, new) -> check(old in text) { "no $old" }.let { text.replace(old, new) } }
    )

    /** Serves [text] at [path] (the server's host, then its path). */
    fun serve(path: String, text: String) = File(data, path).apply { parentFile.mkdirs() }.writeText(text)

    /** Starts the app (App is created) as Android does, from its launcher activity; a returning user's with the start data's preferences. */
    fun launch(returningUser: Boolean = true): Application = app.also {
        if (returningUser) AppHost.restorePreferences(it, data)
        AppHost.start(it)
        Robolectric.buildActivity(StartupActivity::class.java, it.packageManager.getLaunchIntentForPackage(it.packageName)).setup()
    }

    /** The main screen the launcher goes on to once it has the configuration. */
    fun startMain(): ActivityController<MainActivity> {
        val next = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /** A returning user's start to the main screen. */
    fun startReturningUser(): MainActivity = launch().let { startMain().get() }

    /** Opens a link of the app's scheme in the running app. */
    fun openLink(path: String): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("talveno://ca.talveno.mobile.android/$path")).setPackage(app.packageName)
    ).setup().get()
}
