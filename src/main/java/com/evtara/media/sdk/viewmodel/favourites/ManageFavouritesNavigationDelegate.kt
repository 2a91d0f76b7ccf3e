/*
 * Navigation contract for the favourites screen, combining base navigation with the
 * keyboard-closing callback.
 */
package com.evtara.media.sdk.viewmodel.favourites

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ManageFavouritesNavigationDelegate : BaseNavigationDelegate, ManageFavouritesListener
