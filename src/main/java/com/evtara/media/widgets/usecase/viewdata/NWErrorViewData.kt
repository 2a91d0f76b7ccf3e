/*
 * Sealed error contract in which every RetryableError is also an Error, so Error checks match
 * both.
 */
package com.evtara.media.widgets.usecase.viewdata

public sealed interface NWErrorViewData {
    public val title: String?
    public val subtitle: String?

    public sealed interface Error : NWErrorViewData

    public sealed interface RetryableError : NWErrorViewData, Error {
        public val retryButtonText: String
    }
}
