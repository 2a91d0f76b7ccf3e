/*
 * Wraps an ordered list of overlay content items, possibly empty or mixing both cases.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class MinimizedPlayerOverlayContentItems(val items: List<MinimizedPlayerOverlayContentItem>)
