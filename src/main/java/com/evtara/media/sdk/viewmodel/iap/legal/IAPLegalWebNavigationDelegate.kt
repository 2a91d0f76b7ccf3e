/*
 * Navigation delegate for the legal web page; it adds no members to its base.
 */
package com.evtara.media.sdk.viewmodel.iap.legal

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate

interface IAPLegalWebNavigationDelegate : BaseNavigationDelegate
