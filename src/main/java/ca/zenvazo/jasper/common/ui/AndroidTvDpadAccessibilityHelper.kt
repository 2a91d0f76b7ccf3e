/*
 * Gives TalkBack a set of invisible virtual nodes around a view: one per D-pad direction, plus an
 * optional centre node. When accessibility focus lands on a directional node, the helper turns it
 * into a synthetic D-pad key event for the handler. The view uses this delegate, whose node
 * provider asks createNode for node info and forwards actions to performNodeAction.
 * performNodeAction updates focusedNodeId and sends focus events through the view's parent.
 * Directional children are exposed only while the host view holds accessibility focus. Before
 * that, on Android 11 and lower, a single centre node lets focus be taken. Directions added with
 * addDirection appear the next time the host node is built.
 */
package ca.zenvazo.jasper.common.ui

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class AndroidTvDpadAccessibilityHelper(
    private val debugId: String,
    private val view: View,
    private val accessibilityCustomEventHandler: AccessibilityCustomEventHandler?,
    private val makeViewClickable: Boolean = false
) :
    View.AccessibilityDelegate() {
    /**
     * The provider is created once and returned for every getAccessibilityNodeProvider call, so
     * all virtual-node state lives in this helper.
     */
    private val nodeProvider = DpadNodeProvider(this)

    /**
     * This is an optional label for the host's click action. When it is null, the host gets either
     * the default click action or none, depending on makeViewClickable.
     */
    private var clickActionHint: String? = null

    // -1000 means that no virtual node currently holds the accessibility focus
    private var focusedNodeId = -1000

    // Available direction options for the dpad (list dependent of SDK version)
    private val directions: ArrayList<Direction> = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
        // Releases newer than Android 11 (R) start with no directions; Android 11 and lower start
        // with the centre node.
        ArrayList()
    } else {
        arrayListOf(Direction.CENTER)
    }

    companion object {
        /**
         * These are the virtual node ids. Direction maps each enum value to one of them, and
         * CENTER uses DEFAULT_FOCUSED_NODE_ID.
         */
        const val NODE_UP_ID = 1
        const val NODE_DOWN_ID = 2
        const val NODE_LEFT_ID = 3
        const val NODE_RIGHT_ID = 4
        const val DEFAULT_FOCUSED_NODE_ID = 5
    }

    private fun createAccessibilityEvent(virtualViewId: Int, eventType: Int): AccessibilityEvent {
        val event = if (virtualViewId == View.NO_ID) {
            // Create an empty AccessibilityEvent for the host.
            AccessibilityEvent.obtain(eventType).also {
                view.onInitializeAccessibilityEvent(it)
            }
        } else {
            // Create an AccessibilityEvent that represents a virtual view.
            AccessibilityEvent.obtain(eventType).apply {
                // Virtual-node events carry the same class name as the nodes built in createNode,
                // plus the app's package name.
                isEnabled = true
                setSource(view, virtualViewId)
                className = "AndroidTvDpadAccessibilityHelperNode"
                packageName = view.context.packageName
            }
        }
        return event
    }

    private fun dispatchCustomKeyEvent(keycode: KeyEvent): Boolean {
        // Both hooks always run, even when the down hook already handled the event. The result is
        // true if either returns true, and false when no handler is set.
        return accessibilityCustomEventHandler?.run {
            val handledDown = handleAccessibilityCustomKeyDownEvent(keycode)
            val handledUp = handleAccessibilityCustomKeyUpEvent(keycode)
            handledDown || handledUp
        } == true
    }

    private fun clearAccessibilityFocus(virtualViewId: Int): Boolean {
        // Only the node that holds focus can be cleared. A clear request for any other id returns
        // false and sends nothing.
        if (virtualViewId == focusedNodeId) {
            focusedNodeId = -1000
            view.invalidate()
            sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
            return true
        }
        return false
    }

    private fun setAccessibilityFocus(virtualViewId: Int): Boolean {
        // Focusing the node that already has focus returns false and sends no events and no key.
        if (virtualViewId != focusedNodeId) {
            // The node that had focus is told it lost focus before the new id is stored.
            if (focusedNodeId != -1000) {
                sendAccessibilityEvent(
                    focusedNodeId,
                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
                )
            }
            focusedNodeId = virtualViewId
            view.invalidate()
            sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            // Also notify the host view
            sendAccessibilityEvent(View.NO_ID, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            // Focus on a directional node acts as a D-pad press in that direction; the centre node
            // sends no key. The handler's result is ignored, so the method returns true either
            // way.
            when (virtualViewId) {
                NODE_UP_ID -> dispatchCustomKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
                NODE_DOWN_ID -> dispatchCustomKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
                NODE_LEFT_ID -> dispatchCustomKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
                NODE_RIGHT_ID -> dispatchCustomKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            }
            return true
        }
        return false
    }

    private fun sendAccessibilityEvent(virtualViewId: Int, eventType: Int) {
        // If the view has no parent, the event is dropped without notice.
        view.parent?.requestSendAccessibilityEvent(view, createAccessibilityEvent(virtualViewId, eventType))
    }

    /**
     * Adds a new direction to the dpad helper.
     *
     * @param direction enum value of dpad directions.
     */
    fun addDirection(direction: Direction) {
        directions.add(direction)
    }

    //region Node Provider
    fun createNode(virtualViewId: Int): AccessibilityNodeInfo {
        // First of all, generate a basic AccessibilityNodeInfo based on this View.
        val info = AccessibilityNodeInfo.obtain(view)
        // Filling the info from the host supplies the screen bounds used below to place each
        // virtual node.
        onInitializeAccessibilityNodeInfo(view, info)

        val screenBounds = Rect()
        info.getBoundsInScreen(screenBounds)
        val accessibilityHint = clickActionHint
        when (virtualViewId) {
            View.NO_ID -> {
                // NO_ID means it is the host part that needs to be initialized.
                if (view.isAccessibilityFocused) {
                    // Directional children exist only while the host has accessibility focus, so
                    // they can be reached only after the host is focused.
                    directions.forEach { direction ->
                        info.addChild(view, direction.nodeId)
                    }
                    // With makeViewClickable, a click action is always offered, labelled with the
                    // hint when one is set. Without it, a click is offered only when a hint
                    // exists.
                    if (makeViewClickable) {
                        if (accessibilityHint != null) {
                            info.addAction(
                                AccessibilityNodeInfo.AccessibilityAction(
                                    AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.id,
                                    accessibilityHint
                                )
                            )
                        } else {
                            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
                        }
                    } else {
                        if (accessibilityHint != null) {
                            info.addAction(
                                AccessibilityNodeInfo.AccessibilityAction(
                                    AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.id,
                                    accessibilityHint
                                )
                            )
                        }
                    }
                } else {
                    // Still not focused, we need to allow getting focus
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        // On Android 12 and later, an unfocused host gets no children.
                        info.addChild(view, DEFAULT_FOCUSED_NODE_ID)
                    }
                }
            }
            DEFAULT_FOCUSED_NODE_ID -> {
                info.className = "AndroidTvDpadAccessibilityHelperNode"
                info.isEnabled = true
                info.isFocusable = true
                info.packageName = view.context.packageName
                info.setSource(view, DEFAULT_FOCUSED_NODE_ID)
                info.setParent(view)
                info.isVisibleToUser = true

                // Define the bounds on the screen for TalkBack to take focus.
                val focusBounds = Rect()
                // The centre node takes exactly the host's screen bounds.
                focusBounds.set(screenBounds.left, screenBounds.top, screenBounds.right, screenBounds.bottom)
                info.setBoundsInScreen(focusBounds)

                // The node offers the action opposite to its current state, so TalkBack can either
                // focus it or clear it.
                if (virtualViewId == focusedNodeId) {
                    info.isAccessibilityFocused = true
                    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS)
                } else {
                    info.isAccessibilityFocused = false
                    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS)
                }
            }
            else -> {
                info.className = "AndroidTvDpadAccessibilityHelperNode"
                info.isEnabled = true
                info.isFocusable = true
                info.packageName = view.context.packageName
                info.setSource(view, virtualViewId)
                info.setParent(view)
                info.isVisibleToUser = true

                // Define the bounds on the screen for TalkBack to take focus.
                val focusBounds = Rect()
                // Each directional node is a strip one pixel thick, one pixel outside the host's
                // edge. With a top edge at 100, the up node spans y 98 to 99. Any other id keeps
                // an empty rectangle at 0,0.
                when (virtualViewId) {
                    NODE_UP_ID -> focusBounds.set(
                        screenBounds.left, screenBounds.top - 2,
                        screenBounds.right, screenBounds.top - 1
                    )
                    NODE_DOWN_ID -> focusBounds.set(
                        screenBounds.left, screenBounds.bottom + 1,
                        screenBounds.right, screenBounds.bottom + 2
                    )
                    NODE_LEFT_ID -> focusBounds.set(
                        screenBounds.left - 2, screenBounds.top,
                        screenBounds.left - 1, screenBounds.bottom
                    )
                    NODE_RIGHT_ID -> focusBounds.set(
                        screenBounds.right + 1, screenBounds.top,
                        screenBounds.right + 2, screenBounds.bottom
                    )
                }
                info.setBoundsInScreen(focusBounds)

                if (virtualViewId == focusedNodeId) {
                    info.isAccessibilityFocused = true
                    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS)
                } else {
                    info.isAccessibilityFocused = false
                    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS)
                }
            }
        }
        return info
    }

    override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProvider {
        return nodeProvider
    }

    private class DpadNodeProvider(private val dpadHelper: AndroidTvDpadAccessibilityHelper) :
        AccessibilityNodeProvider() {
        override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo {
            // Each request gets a fresh node obtained from the one createNode builds.
            return AccessibilityNodeInfo.obtain(dpadHelper.createNode(virtualViewId))
        }

        override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
            return dpadHelper.performNodeAction(virtualViewId, action, arguments)
        }
    }

    fun performNodeAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        // Host actions go to the view itself. Clearing focus on the host also forgets the focused
        // virtual node, without sending a cleared event for it.
        if (virtualViewId == View.NO_ID) {
            if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS.id) {
                focusedNodeId = -1000
            }
            // The view's own result is returned. The DPAD_CENTER dispatch runs only for a click
            // with makeViewClickable set, and its result is discarded.
            return view.performAccessibilityAction(action, arguments).also {
                if (makeViewClickable) {
                    if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.id) {
                        // When VO click on the host, we want to pass this event down (like DPAD center)
                        val dpadEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
                        dispatchCustomKeyEvent(dpadEvent)
                    }
                }
            }
        } else {
            // Virtual nodes respond only to focus and clear-focus; any other action falls through
            // to false.
            when (action) {
                AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.id -> {
                    return setAccessibilityFocus(virtualViewId)
                }
                AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS.id -> {
                    return clearAccessibilityFocus(virtualViewId)
                }
            }
        }
        return false
    }
    //endregion

    fun setOnClickActionHint(hint: String?) {
        // The hint is read the next time the host node is built.
        clickActionHint = hint
    }

    @Instrumented
    enum class Direction(val nodeId: Int) {
        CENTER(DEFAULT_FOCUSED_NODE_ID), UP(NODE_UP_ID), DOWN(NODE_DOWN_ID), LEFT(NODE_LEFT_ID), RIGHT(NODE_RIGHT_ID)
    }
}
