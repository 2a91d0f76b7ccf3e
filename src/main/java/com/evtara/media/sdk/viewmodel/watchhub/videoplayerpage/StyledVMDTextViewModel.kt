/*
 * Extends the text view model with a nullable background style, so text can carry filled or
 * outlined styling alongside its content.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage

import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.liveeventschedule.BackgroundStyle
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface StyledVMDTextViewModel : VMDTextViewModel {
    val backgroundStyle: BackgroundStyle?
}
