/*
 * Declares a check that reports a failure through a player-error callback.
 */
package ca.zenvazo.jasper.player.validator

import ca.zenvazo.jasper.player.models.JasperPlayerError

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface XboxDeveloperModeValidator {
    fun validate(onError: (JasperPlayerError) -> Unit)
}
