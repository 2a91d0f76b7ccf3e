/*
 * Enumerates Android and TV device variants, with UNSET as a separate value.
 */
package ca.zenvazo.jasper.player

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperPlatformAndroidTvOS {
    ANDROID,
    BELL_STREAMER,
    FIBE_TV_BOX,
    FIRE,
    GOOGLE,
    SHIELD,
    UNSET;

    companion object
}
