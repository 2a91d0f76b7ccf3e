/*
 * Fixes the base controller's type parameters to the immersive navigation delegate and view model;
 * concrete subclasses provide the behaviour.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.viewmodel.common.BaseViewModelController

abstract class ImmersivePlayerViewModelController :
    BaseViewModelController<ImmersivePlayerNavigationDelegate, ImmersiveVideoPlayerViewModel>()
