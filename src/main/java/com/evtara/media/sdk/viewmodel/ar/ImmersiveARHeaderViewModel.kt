/*
 * Describes an AR header list row with a logo, title, subtitle, phone and tablet background
 * images, and a watch button.
 */
package com.evtara.media.sdk.viewmodel.ar

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ImmersiveARHeaderViewModel : ListItemViewModel {
    val backgroundImage: ImageViewModel
    val logo: ImageViewModel
    val subtitle: LabelViewModel
    val tabletBackgroundImage: ImageViewModel
    val title: LabelViewModel
    val watchButton: ButtonViewModel
}
