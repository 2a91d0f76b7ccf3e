/*
 * A button view model that can also appear as a list item, combining the library's button and
 * list-item contracts.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperButtonListItemViewModel : ButtonViewModel, ListItemViewModel
