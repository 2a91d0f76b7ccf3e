/*
 * Root view model of the legal web page, exposing its single web view.
 */
package com.evtara.media.sdk.viewmodel.iap.legal

import com.evtara.media.sdk.viewmodel.common.RootViewModel
import com.evtara.media.sdk.viewmodel.components.WebViewModel

interface IAPLegalWebViewModel : RootViewModel {
    val webView: WebViewModel
}
