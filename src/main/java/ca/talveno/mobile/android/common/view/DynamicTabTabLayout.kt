/*
 * Extends the Material TabLayout so each tab's text switches between a bold and a medium font as
 * it is selected or unselected, and so the tabs share the available width evenly. The layout
 * becomes its own tab listener after inflation, and each tab add or removal, measured width change
 * or configuration change recomputes tab minimum widths from the last measured width minus the
 * stored parent paddings. While attached, accessibility listeners switch the AppBarLayout scroll
 * flags, pinning the layout in place when isTalkBackEnabled reports true. Visibility changes only
 * when updateVisibility is called, so setForceHidden alone does not hide anything.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.extensions.isTalkBackEnabled

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dralanor.coffeeshop.extensions.setPaddingHorizontal
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DynamicTabTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TabLayout(
    context,
    attrs,
    defStyleAttr
),
    TabLayout.OnTabSelectedListener {

    /**
     * Last scroll offsets seen by onScrollChanged, replayed after each layout.
     */
    private var oldScrollY: Int = 0
    private var scrollY: Int = 0
    private var oldScrollX: Int = 0
    private var scrollX: Int = 0
    /**
     * Width from the last measure pass; null before the first measure, in which case
     * updateTabMinWidths falls back to the display width.
     */
    private var cachedWidth: Int? = null

    /**
     * Subtracted with parentPaddingEnd from the width before it is split among tabs; a change
     * takes effect only at the next width recompute.
     */
    private var parentPaddingStart: Int = 0

    private var parentPaddingEnd: Int = 0

    /**
     * When true, updateVisibility hides the layout whatever the tab count.
     */
    private var forceHidden: Boolean = false

    private val accessibilityManager: AccessibilityManager by lazy {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    /**
     * Both listeners only re-evaluate scroll flags, and they are registered only between attach
     * and detach.
     */
    private val accessibilityStateChangeListener = AccessibilityManager.AccessibilityStateChangeListener { updateScrollFlags() }
    private val touchExplorationStateChangeListener =
        AccessibilityManager.TouchExplorationStateChangeListener { updateScrollFlags() }

    fun updateVisibility() {
        // Shown only with at least two tabs and no forced hide, so a single tab gives GONE.
        visibility = if (!forceHidden && tabCount > 1) View.VISIBLE else View.GONE
    }

    fun setForceHidden(forceHidden: Boolean) {
        this.forceHidden = forceHidden
    }

    fun isForceHidden(): Boolean {
        return forceHidden
    }

    fun setParentPaddingStart(paddingStart: Int) {
        this.parentPaddingStart = paddingStart
    }

    fun getParentPaddingStart(): Int {
        return parentPaddingStart
    }

    fun setParentPaddingEnd(paddingEnd: Int) {
        this.parentPaddingEnd = paddingEnd
    }

    fun getParentPaddingEnd(): Int {
        return parentPaddingEnd
    }

    /**
     * Does nothing for a tab without a custom view.
     */
    fun setPaddingForTab(tab: Tab, padding: Int) {
        tab.customView?.setPaddingHorizontal(padding)
    }

    // ----- View
    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs only for inflated views, so a layout built in code never gets this
        // listener and its tabs are not restyled on selection.
        addOnTabSelectedListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        accessibilityManager.addAccessibilityStateChangeListener(accessibilityStateChangeListener)
        accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationStateChangeListener)
    }

    override fun onDetachedFromWindow() {
        // Mirrors the registration in onAttachedToWindow so the manager keeps no listener after
        // detach.
        accessibilityManager.removeAccessibilityStateChangeListener(accessibilityStateChangeListener)
        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationStateChangeListener)
        super.onDetachedFromWindow()
    }

    override fun onScrollChanged(newX: Int, newY: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(newX, newY, oldX, oldY)
        scrollX = newX
        oldScrollX = oldX
        scrollY = newY
        oldScrollY = oldY
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Feeds the stored offsets back through onScrollChanged, which passes them to super again
        // after layout.
        onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width mode is forced to AT_MOST whatever the parent asked for, so the strip may be
        // narrower than the given size.
        val widthMode = View.MeasureSpec.AT_MOST
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // OR works because a MeasureSpec keeps the mode in its top two bits and the size in the
        // rest.
        val newWidthMeasureSpec = widthSize or widthMode

        // Tab widths are recomputed only when the size differs, e.g. going from 1080 to 1920 px,
        // not on every measure.
        if (cachedWidth == null || cachedWidth != widthSize) {
            cachedWidth = widthSize
            updateTabMinWidths()
        }
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateTabMinWidths()
    }

    // ----- TabLayout
    override fun onTabSelected(tab: Tab) {
        styleTabText(tab, true)
    }

    override fun onTabUnselected(tab: Tab) {
        styleTabText(tab, false)
    }

    override fun onTabReselected(tab: Tab) {
        // A reselected tab is restyled as selected.
        onTabSelected(tab)
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        // Runs after super so the new tab's view is already a child of the strip being sized.
        updateTabMinWidths()
    }

    override fun removeTabAt(position: Int) {
        super.removeTabAt(position)
        updateTabMinWidths()
    }

    fun applyCustomViewToTab(tabIndex: Int) {
        val tab = getTabAt(tabIndex)
        // Replaces the tab's view with the generic layout, then styles it and copies the tab's
        // text into it.
        tab?.setCustomView(R.layout.tablayout_generic_custom_tab)
        tab?.let {
            styleTabText(it, tabIndex == selectedTabPosition)
            getTextViewForTab(it)?.text = it.text
        }
    }

    fun getTextViewForTab(tab: Tab): TextView? {
        val customView = tab.customView ?: return null
        // Accepts a custom view that is itself the TextView or one containing a tabText view; null
        // without a custom view or a match.
        return customView as? TextView ?: customView.findViewById(R.id.tabText)
    }

    fun getImageViewForTab(tab: Tab): ImageView? {
        val customView = tab.customView ?: return null
        return customView as? ImageView ?: customView.findViewById(R.id.tabIcon)
    }

    override fun setTabTextColors(@ColorInt normalColor: Int, @ColorInt selectedColor: Int) {
        super.setTabTextColors(normalColor, selectedColor)
        // Restyles every tab because styleTabText reads tabTextColors.
        restyleAllTabs()
    }

    // ----- Private Methods
    private fun updateScrollFlags() {
        // Scroll flags of 0 keep the layout fixed; otherwise it scrolls off, returns on any
        // downward scroll and snaps.
        if (accessibilityManager.isTalkBackEnabled) {
            (layoutParams as? AppBarLayout.LayoutParams)?.run {
                scrollFlags = 0
                // Reassigning the params makes the view apply the changed flags.
                layoutParams = this
            }
        } else {
            (layoutParams as? AppBarLayout.LayoutParams)?.run {
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                layoutParams = this
            }
        }
    }

    private fun styleTabText(tab: Tab, selected: Boolean) {
        val view = getTextViewForTab(tab)
        val color = tabTextColors
        // Tabs are left unstyled when no text colors are set or the tab has no text view.
        if (color != null && view != null) {
            // Sets the whole color state list, so the view picks the selected or normal color from
            // its own state.
            view.setTextColor(color)
            view.typeface = ResourcesCompat.getFont(context, if (selected) R.font.alternate_bold else R.font.alternate_medium)
            view.text = tab.text
        }
    }

    private fun updateTabMinWidths() {
        // The first child is the strip holding the tab views; without it nothing is sized.
        val tabLayout = getChildAt(0) as? ViewGroup ?: return
        val screenWidth = cachedWidth ?: context.resources.displayMetrics.widthPixels
        val width = screenWidth - parentPaddingStart - parentPaddingEnd
        val tabCount = tabLayout.childCount
        // The loop never runs with zero tabs, so the division below is never by zero.
        for (it in 0 until tabCount) {
            // Integer division, e.g. 1000 px across 3 tabs gives each tab at least 333 px.
            tabLayout.getChildAt(it).minimumWidth = width / tabCount
        }
    }

    private fun restyleAllTabs() {
        for (i in 0 until tabCount) {
            getTabAt(i)?.let { styleTabText(it, it.isSelected) }
        }
    }

    companion object
}
