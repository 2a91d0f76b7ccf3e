/*
 * Pairs a player view's width and height as integers, compared by value.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
data class JasperPlayerViewSize(val width: Int, val height: Int)
