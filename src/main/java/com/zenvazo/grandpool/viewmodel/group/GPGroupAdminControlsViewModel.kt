/*
 * Declares the group admin controls: a delete button and an invite button, each showing a text
 * paired with an image.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPGroupAdminControlsViewModel : GPGroupAdminViewModel {
    val deleteButton: VMDButtonViewModel<VMDTextImagePairContent>
    val inviteButton: VMDButtonViewModel<VMDTextImagePairContent>
}
