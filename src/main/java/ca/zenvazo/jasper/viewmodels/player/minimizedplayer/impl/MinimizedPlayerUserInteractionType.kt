/*
 * Kinds of user interaction the minimized overlay reports: play, exit and back.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public enum class MinimizedPlayerUserInteractionType { PLAY, EXIT, BACK }
