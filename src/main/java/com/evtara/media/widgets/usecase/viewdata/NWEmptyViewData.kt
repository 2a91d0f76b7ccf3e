/*
 * Contract for an empty state with required title and subtitle.
 */
package com.evtara.media.widgets.usecase.viewdata

public interface NWEmptyViewData {
    public val title: String
    public val subtitle: String
}
