/*
 * Describes the views a tabbing section exposes: a header app bar, a Compose toolbar, an optional
 * tab layout, a page container and a breaking news view.
 */
package ca.talveno.mobile.android.main.fragment

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView
import com.google.android.material.appbar.AppBarLayout

interface TabbingSectionViews {

    val headerAppBar: AppBarLayout

    val composeToolbar: ComposeView

    /**
     * Nullable, so callers must handle a section that has no tab layout.
     */
    val contentTabLayout: DynamicTabTabLayout?

    val pageContainer: ViewGroup

    val breakingNews: BreakingNewsView
}
