/*
 * Wraps a menu section in a TabbingSectionFragment, passing the optional analytics context and
 * preselected page title straight to its factory. The object keeps no state.
 */
package ca.talveno.mobile.android.navigation.menu

import androidx.fragment.app.Fragment
import ca.talveno.mobile.android.main.fragment.TabbingSectionFragment
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.domain.AnalyticsContext

object SectionGenerator {

  fun generateFragment(section: MenuSection, analyticsContext: AnalyticsContext? = null, selectedPageTitle: String? = null): Fragment {
    return TabbingSectionFragment.newInstance(analyticsContext, section, selectedPageTitle)
  }
}
