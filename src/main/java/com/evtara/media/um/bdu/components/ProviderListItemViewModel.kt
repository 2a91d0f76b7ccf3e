package com.evtara.media.um.bdu.components

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One provider of the BDU provider grid: its logo and name. Its action opens the provider's sign-in.
 */
@Instrumented
interface ProviderListItemViewModel : ListItemViewModel {
    val logo: ImageViewModel
    val nameLabel: LabelViewModel
}
