// Stand-in for the maker's navigation library (package navigation, not served): the id of a navigation item,
// the per-sport value of the widget configurations a later generation of the SDK's SportsConfiguration reads.
package navigation

import com.evtara.media.sdk.model.configuration.sports.widgets.WidgetsSportConfiguration
import kotlinx.serialization.Serializable

/** The id of the navigation item (page) a sport's widget opens. */
@Serializable
data class NavigationItemId(val id: String) : WidgetsSportConfiguration, java.io.Serializable
