package ca.talveno.mobile.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import ca.talveno.mobile.android.launch.AppHost
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf

/** The texts that the Compose content under [view] shows, in their semantics order. */
fun composeTexts(view: View): List<String> = composeSemantics(view) { config -> config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** The descriptions that the Compose content under [view] gives accessibility (an icon's, a switch's label), in their semantics order. */
fun composeDescriptions(view: View): List<String> = composeSemantics(view) { it.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

private fun composeSemantics(view: View, read: (SemanticsConfiguration) -> List<String>): List<String> {
    val found = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        found += read(node.config)
        node.children.forEach(::walk)
    }
    fun visit(view: View) {
        if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
    }
    visit(view)
    return found
}

/** Where, in its window, the Compose content under [view] shows [text] (its first node that does). */
fun composeBounds(view: View, text: String): Rect = composeBounds(view) { it.getOrNull(SemanticsProperties.Text).orEmpty().any { shown -> shown.text == text } }

/** Where, in its window, the Compose content under [view] has its first node described by [description] (a switch's row, an icon). */
fun composeDescribedBounds(view: View, description: String): Rect = composeBounds(view) { description in it.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

private fun composeBounds(view: View, found: (SemanticsConfiguration) -> Boolean): Rect {
    val nodes = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        nodes += node
        node.children.forEach(::walk)
    }
    fun visit(view: View) {
        if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
    }
    visit(view)
    return nodes.first { found(it.config) }.boundsInWindow
}

/**
 * The contrast of what [window] (drawn as the screen draws it) shows within [bounds] against the pixel at their top
 * left, the background a text there stands on: the ratio of its most distinct pixel (a text's).
 */
fun contrastIn(window: View, bounds: Rect): Double {
    val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
    val back = drawn.getPixel(bounds.left.toInt(), bounds.top.toInt())
    return (bounds.left.toInt() until bounds.right.toInt()).maxOf { x ->
        (bounds.top.toInt() until bounds.bottom.toInt()).maxOf { y -> ColorUtils.calculateContrast(drawn.getPixel(x, y), back) }
    }
}

/** The first shown text view under [view] that shows [text]. */
fun shownText(view: View, text: String): TextView? = when {
    !view.isShown -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
    else -> null
}

/** Taps the innermost clickable of the Compose content under [view] that shows [text] (or is described by it, an icon), as a person would. */
fun tapText(view: View, text: String) {
    val roots = mutableListOf<SemanticsNode>()
    fun visit(view: View) {
        if (view is ViewRootForTest) roots += view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
    }
    visit(view)
    fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap(::texts)
    fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::find)
        ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
    roots.firstNotNullOf(::find).config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Runs the main thread's work, laying Compose out as a drawn frame would, until the texts shown under [view] pass
 * [shown] (the network answers on other threads); returns them.
 */
fun waitForTexts(view: View, shown: (List<String>) -> Boolean): List<String> = waitFor(view, ::composeTexts, shown)

/** As [waitForTexts], for the descriptions that the Compose content under [view] gives accessibility. */
fun waitForDescriptions(view: View, shown: (List<String>) -> Boolean): List<String> = waitFor(view, ::composeDescriptions, shown)

private fun waitFor(view: View, read: (View) -> List<String>, shown: (List<String>) -> Boolean): List<String> {
    var texts = emptyList<String>()
    return waitFor({ "not shown: $texts" }) { AppHost.layoutCompose(view); read(view).also { texts = it }.takeIf(shown) }
}

/** Runs the main looper until [value] (the network answers on other threads) gives one; returns it. */
fun <T : Any> waitFor(value: () -> T?): T = waitFor({ "nothing came within the wait" }, value)

/** A wait ends as soon as what it waits for comes; only one that never comes lasts this long, which a busy machine meets. */
private fun <T : Any> waitFor(failure: () -> String, value: () -> T?): T {
    val end = System.currentTimeMillis() + 180_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        value()?.let { return it }
        check(System.currentTimeMillis() < end, failure)
        Thread.sleep(50)
    }
}

/**
 * Closes the activities a test leaves open, passed or failed, as Android closes a finished app's: their compositions
 * disposed and their window recomposers cancelled, then the main looper run out, so that none of them runs on, with
 * Compose's frames, into the next test.
 */
fun closeActivities() {
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    fun inStage(vararg stages: Stage) = stages.flatMap { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(it) }
    inStage(Stage.RESUMED).forEach(instrumentation::callActivityOnPause)
    inStage(Stage.PAUSED, Stage.STARTED, Stage.RESTARTED).forEach(instrumentation::callActivityOnStop)
    inStage(Stage.STOPPED, Stage.CREATED, Stage.PRE_ON_CREATE).forEach(instrumentation::callActivityOnDestroy)
    shadowOf(Looper.getMainLooper()).idle()
}
