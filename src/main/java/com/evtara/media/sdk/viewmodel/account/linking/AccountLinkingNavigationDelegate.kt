/*
 * Merges the base navigation delegate with the linking listener callbacks into one type.
 */
package com.evtara.media.sdk.viewmodel.account.linking

import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate

interface AccountLinkingNavigationDelegate : BaseVMDNavigationDelegate, AccountLinkingListener
