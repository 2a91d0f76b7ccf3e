/*
 * Hosts five fixed navigation item views from a generated binding and maps them onto a list of
 * menu sections. setSections gives each item its section's icon, title and click handler, then
 * selects initialIndex without animation. A click goes through performSelectedSectionClick, which
 * calls the reselect listener for the current index or asks the select listener whether to switch.
 * setSelectedSection then activates only the chosen item. Modal sections change selectedIndex but
 * not selectedMainSectionIndex, so reselectCurrentMainSection can return to the last non-modal
 * section. The bottom is padded by the navigation bar inset, and touches inside that padding are
 * consumed.
 */
package ca.talveno.mobile.android.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.isModal
import ca.talveno.mobile.android.common.utils.withNightModeConfiguration
import ca.talveno.mobile.android.databinding.ViewBottomNavigationBinding
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.dralanor.coffeeshop.extensions.resColor

class BottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewBottomNavigationBinding =
        ViewBottomNavigationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays -1 until a valid selection is made; only setSelectedSection changes it.
     */
    var selectedIndex: Int = -1
        private set
    /**
     * Index of the last non-modal selection, which reselectCurrentMainSection restores.
     */
    var selectedMainSectionIndex: Int = -1

    /**
     * When true, selecting the same index again is not skipped.
     */
    private var selectedIsModal: Boolean = false
    private var selectedListener: OnNavigationItemSelectedListener? = null
    private var reselectedListener: OnNavigationItemReselectedListener? = null
    private var sections: List<MenuSection> = listOf()
    /**
     * Last bottom inset from the navigation bar, read by onTouchEvent.
     */
    private var navigationBarInset = 0

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            applyNavigationBarInsets(view, windowInsets)
        }
        this.background = null
    }

    var onNavigationItemSelectedListener: OnNavigationItemSelectedListener?
        get() = selectedListener
        set(selectedListener) {
            this.selectedListener = selectedListener
        }

    var onNavigationItemReselectedListener: OnNavigationItemReselectedListener?
        get() = reselectedListener
        set(reselectedListener) {
            this.reselectedListener = reselectedListener
        }

    fun getSectionIndex(targetSection: MenuSection): Int {
        // Relies on MenuSection equality and gives -1 when the section is absent.
        return sections.indexOf(targetSection)
    }

    /**
     * Returns the first section of the given type, or -1 when none matches.
     */
    fun getSectionIndex(sectionType: String): Int {
        for ((index, section) in sections.withIndex())
            if (section.isOfType(sectionType))
                return index

        return -1
    }

    private fun applyNavigationBarInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Apply the insets paddings to the view.
        val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Replaces only the bottom padding and returns the insets unconsumed, so children still
        // receive them.
        view.setPadding(
            view.paddingLeft, view.paddingTop, view.paddingRight,
            insets.bottom
        )
        navigationBarInset = insets.bottom
        return windowInsets
    }

    /**
     * Walks all five slots regardless of how many sections are set.
     */
    private fun forEachItemView(
        block: (index: Int, view: BottomNavigationItemView) -> Unit
    ) {
        (0 until MAX_ITEM_COUNT).forEach { i ->
            block(i, getItemView(i))
        }
    }

    /**
     * Any index of 5 or more throws, so setSections with more than five sections throws here.
     */
    private fun getItemView(index: Int): BottomNavigationItemView {
        return when (index) {
            0 -> binding.bottomNavigationItem1
            1 -> binding.bottomNavigationItem2
            2 -> binding.bottomNavigationItem3
            3 -> binding.bottomNavigationItem4
            4 -> binding.bottomNavigationItem5
            else -> throw IllegalStateException()
        }
    }

    private fun bindItemColors(
        context: Context,
        isDarkTheme: Boolean,
        index: Int,
        view: BottomNavigationItemView,
    ) {
        // Ends drawable state transitions at once so the recolor does not animate.
        view.jumpDrawablesToCurrentState()
        view.setColors(
            context.resColor(R.color.brandRedTextColor),
            context.resColor(R.color.tertiaryImageTintColor),
            isDarkTheme,
        )
    }

    private fun performItemClick(
        view: BottomNavigationView,
        index: Int,
        isDarkTheme: Boolean,
        v: View,
    ) {
        // Uses the theme captured when setSections attached the click handler.
        view.performSelectedSectionClick(index, isDarkTheme)
    }

    private fun updateItemActivation(
        newIndex: Int,
        isDarkTheme: Boolean,
        animate: Boolean,
        index: Int,
        view: BottomNavigationItemView,
    ) {
        view.setActivated(index == newIndex, isDarkTheme, animate = animate)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With a height of 200 and bottom padding of 48, touches below y = 152 fall in the inset
        // area and are swallowed without reaching items.
        val currentHeight = height - paddingBottom
        if (navigationBarInset > 0 && event.y > currentHeight) {
            return true
        }
        return super.onTouchEvent(event)
    }

    interface OnNavigationItemSelectedListener {
        fun onNavigationItemSelected(index: Int, section: MenuSection): Boolean
    }

    interface OnNavigationItemReselectedListener {
        fun onNavigationItemReselected(index: Int, section: MenuSection)
    }

    fun performSelectedSectionClick(index: Int, isDark: Boolean) {
        // Out-of-range indices are ignored. With no select listener, the selection always
        // proceeds.
        if (index < 0 || index >= sections.size) return

        val menuSection = sections[index]
        // Tapping the selected item only notifies the reselect listener; nothing changes visually.
        if (selectedIndex == index) {
            reselectedListener?.onNavigationItemReselected(index, menuSection)
        } else {
            val shouldSelect =
                selectedListener == null || selectedListener!!.onNavigationItemSelected(
                    index,
                    menuSection
                )
            if (shouldSelect) {
                setSelectedSection(index, isDark)
            }
        }
    }

    fun reselectCurrentMainSection(isDark: Boolean) {
        if (selectedMainSectionIndex != -1) {
            // Not animated, and it returns to the main section even when a modal one is currently
            // selected.
            setSelectedSection(selectedMainSectionIndex, isDark, animate = false)
        }
    }

    fun getCurrentSection(): MenuSection? {
        return if (selectedIndex != -1) sections[selectedIndex] else null
    }

    fun resetColors(isDark: Boolean) {
        val selectedNightContext = context.withNightModeConfiguration(isDark)
        forEachItemView { index, view ->
            bindItemColors(selectedNightContext, isDark, index, view)
        }
    }

    fun setSections(
        sections: List<MenuSection>,
        initialIndex: Int,
        isDark: Boolean,
    ) {
        this.sections = sections
        sections.forEachIndexed { index, menuSection ->
            val view = getItemView(index)
            view.icon = menuSection.icon
            view.title = menuSection.title
            view.setOnClickListener { v ->
                performItemClick(this, index, isDark, v)
            }
        }

        // If initialIndex equals the current non-modal selection, nothing is redrawn.
        setSelectedSection(initialIndex, isDark, animate = false)
    }

    fun setSelectedSection(
        index: Int,
        isDark: Boolean,
        animate: Boolean = true,
    ) {
        if (index < 0 || index >= sections.size) return
        // A modal selection is reapplied even at the same index, so repeating a modal tap rechecks
        // modality and refreshes activation.
        if (selectedIndex != index || selectedIsModal) {
            selectedIsModal = sections[index].isModal()
            selectedIndex = index

            // For example, selecting a modal section at index 3 while index 1 was main leaves
            // selectedMainSectionIndex at 1.
            if (!selectedIsModal) {
                selectedMainSectionIndex = index
            }

            // Passes the new index so that every other item, including unused slots, is
            // deactivated.
            forEachItemView { itemIndex: Int, view: BottomNavigationItemView ->
                updateItemActivation(index, isDark, animate, itemIndex, view)
            }
        }
    }

    companion object {
        private const val MAX_ITEM_COUNT = 5
    }
}
