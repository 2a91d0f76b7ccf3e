/*
 * Chooses how InfoOverlay sizes its panel: a fixed width or the parent's full width.
 */
package ca.zenvazo.jasper.common.ui.overlay

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class InfoOverlayStyle { PANEL, FULLSCREEN }
