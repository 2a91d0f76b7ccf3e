/*
 * Selects LanguageOverlay layout: content-sized panel with fixed-width lists, or full width.
 */
package ca.zenvazo.jasper.common.ui.overlay

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class LanguageOverlayStyle {
    PANEL,
    FULLSCREEN,
}
