/*
 * Data for an empty state: an image, a translated title and an optional translated description.
 */
package com.evtara.media.sdk.viewmodel.components

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources

data class EmptyViewData(val imageResource: ZenvaZoImageResources,
                         val title: KWordTranslation,
                         val description: KWordTranslation? = null)
