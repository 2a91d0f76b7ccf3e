/*
 * Records a create-group analytics event with the title and screen name, then navigates to group
 * creation.
 */
package com.zenvazo.grandpool.viewmodel.home

internal class CreateGroupAction(private val impl: GPHomeTabViewModelImpl) : Function0<Unit> {
    override fun invoke() { impl.run {
        analyticsTracker.onCreateGroup(createGroupTitle, screenName)
        navigationController.navigateToCreateGroup()
    } }
}
