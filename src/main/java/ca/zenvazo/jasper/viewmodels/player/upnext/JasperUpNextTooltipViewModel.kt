/*
 * Marks the tooltip variant of Up Next, adding nothing to the base members.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperUpNextTooltipViewModel : JasperUpNextBaseViewModel
