/*
 * Defines one selectable row in a settings option list, with a text label and an icon for the
 * selected state. It is the item type of the quality and playback-speed lists.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
public interface JasperOptionListItemViewModel : ListItemViewModel {
    public val label: LabelViewModel
    public val selectedIcon: ImageViewModel
}
