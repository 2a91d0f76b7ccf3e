/*
 * Adds up to three configured top navigation sections to an activity's options menu as
 * always-visible items and returns a map from each generated item id to its section. A section
 * without an icon shows its title right away. A section with an icon gets an item at once, while
 * the icon loads in a coroutine tied to the activity's lifecycle and updates the item each time
 * the icon flow emits.
 */
package ca.talveno.mobile.android.main.activity

import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.utility.AssetUtils
import ca.talveno.mobile.android.common.utility.ConfigImageUtils
import coil3.size.Size
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.dralanor.coffeeshop.extensions.resDimen
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * take keeps fewer items when the configuration lists fewer than this many top sections.
 */
const val TOP_NAV_SECTION_COUNT = 3

fun AppCompatActivity.configureOptionsMenu(
    menu: Menu,
    darkTheme: Boolean,
    @ColorInt pressedIconColor: Int,
    @ColorInt iconColor: Int
): Map<Int, MenuSection> {
    val activity = this
    // If the configuration or any link down to topSections is null, the menu is left untouched and
    // an empty map is returned.
    val navigationSection =
        App.instance.configuration?.navigation?.menu?.topSections?.take(TOP_NAV_SECTION_COUNT)
            ?: return emptyMap()
    // The key selector adds the menu item as a side effect and yields its fresh generated id, so
    // each section is keyed by its own item.
    return navigationSection.associateBy({
        View.generateViewId().let { id ->
            val item = menu.add(Menu.NONE, id, 0, "")
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            if (it.icon == null) {
                item.title = it.title
            } else {
                // The item is already in the menu and its id already returned before this
                // coroutine sets any icon.
                activity.lifecycleScope.launch {
                    val iconSize = activity.resDimen(R.dimen.toolbar_icon_size)
                    val size = Size(iconSize, iconSize)
                    val image = it.icon!!
                    try {
                        // collectLatest applies each new drawable in turn; a null emission leaves
                        // the item unchanged.
                        ConfigImageUtils.loadIconDrawable(activity, image, darkTheme, size)
                            .collectLatest { drawable ->
                                if (drawable != null) {
                                    var finalDrawable: Drawable = drawable
                                    // Icons backed by a bundled resource are rasterized at toolbar size and tinted
                                    val resource = image.variant(darkTheme).resourceKey()
                                    // Only icons whose resource key resolves to a bundled drawable
                                    // are redrawn as an iconSize square bitmap and tinted.
                                    if (resource != null && AssetUtils.getDrawableResourceFromEnum(
                                            activity,
                                            resource
                                        ) != null
                                    ) {
                                        val bitmap = drawable.toBitmap(iconSize, iconSize)
                                        finalDrawable = BitmapDrawable(activity.resources, bitmap)
                                        finalDrawable.setTint(iconColor)
                                    }
                                    // mutate keeps this tint list from reaching other users of the
                                    // drawable's shared state; the empty state set matches any
                                    // state, so iconColor applies whenever the item is not
                                    // pressed.
                                    finalDrawable = finalDrawable.mutate()
                                    finalDrawable.setTintList(
                                        ColorStateList(
                                            arrayOf(
                                                intArrayOf(android.R.attr.state_pressed),
                                                intArrayOf()
                                            ),
                                            intArrayOf(pressedIconColor, iconColor)
                                        )
                                    )
                                    item.icon = finalDrawable
                                    item.title = it.title
                                    item.contentDescription = it.title
                                }
                            }
                    } catch (e: Exception) {
                        // On failure the item falls back to showing its text title.
                        LogInstrumentation.e("TopNavigationActivity", "Error loading icon", e)
                        item.title = it.title
                    }
                }
            }
            id
        }
    }, {
        it
    })
}
