/*
 * Holds optional web player style values: two colour strings and three Font values, each null when
 * unset.
 */
package ca.zenvazo.jasper.player.models

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class JasperPlayerStylesWeb(
    val color: String? = null,
    val seekBarThumbColor: String? = null,
    val mainFont: Font? = null,
    val titleFont: Font? = null,
    val subtitleFont: Font? = null
)
