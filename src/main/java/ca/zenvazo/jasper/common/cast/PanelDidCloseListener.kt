/*
 * Single-callback interface notified when a panel has finished closing.
 */
package ca.zenvazo.jasper.common.cast

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PanelDidCloseListener {
    fun panelDidClose()
}
