/*
 * Marker type for the immersive feature banner label, adding nothing to LabelViewModel.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.immersive

import com.dralanor.trikot.viewmodels.LabelViewModel

interface ImmersiveFeatureBannerLabelViewModel : LabelViewModel
