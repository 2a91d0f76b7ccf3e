/*
 * Defines the quality level picker: a title, the selectable levels as option rows, and a message
 * label for the unavailable case. Unlike the speed menu, it does not extend the sub-menu contract,
 * so it has no back button.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
public interface JasperQualityLevelsViewModel : ViewModel {
    public val title: LabelViewModel
    public val levels: ListViewModel<JasperOptionListItemViewModel>
    public val unavailableMessage: LabelViewModel
}
