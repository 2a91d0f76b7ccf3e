package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A value that can be shown in a picker, with a display name and a key.
 */
@Instrumented
@JasperInternalAPI
interface JasperPickerValue {
    /**
     * Text shown to users, e.g. "Staging" in a picker.
     */
    fun displayName(): String
    /**
     * A stable identifier for the value, separate from the display text.
     */
    fun key(): String
}
