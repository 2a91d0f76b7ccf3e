/*
 * Implements VMDViewModelFactory by building each concrete view model from preview classes.
 * Analytics trackers, navigation controllers, the push notification manager and the color provider
 * come from preview classes, and use cases come from one UseCaseFactoryPreview. Every view model
 * gets the injected I18N instance and the one coroutine scope created with the factory. Each
 * create call builds a new view model and new preview helpers, but reuses that scope and use case
 * factory. User callbacks such as search and group navigation are bound to private functions with
 * empty bodies, so triggering them does nothing.
 */
package com.zenvazo.grandpool.factories

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.preview.AnalyticsTrackerPreview
import com.zenvazo.grandpool.preview.GPColorResourceProviderPreview
import com.zenvazo.grandpool.preview.GPPushNotificationManagerPreview
import com.zenvazo.grandpool.preview.UseCaseFactoryPreview
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.viewdata.GPDraftOptionViewData
import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModelImpl
import com.zenvazo.grandpool.viewmodel.draft.GPDraftProcessingViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftProcessingViewModelImpl
import com.zenvazo.grandpool.viewmodel.draft.GPDraftType
import com.zenvazo.grandpool.viewmodel.draftmethod.GPDraftMethodViewModel
import com.zenvazo.grandpool.viewmodel.draftmethod.GPDraftMethodViewModelImpl
import com.zenvazo.grandpool.viewmodel.draftmethod.GPDraftOptionViewModel
import com.zenvazo.grandpool.viewmodel.draftmethod.GPDraftOptionViewModelImpl
import com.zenvazo.grandpool.viewmodel.groups.GPCreateGroupViewModel
import com.zenvazo.grandpool.viewmodel.groups.GPCreateGroupViewModelImpl
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListViewModelImpl
import com.zenvazo.grandpool.viewmodel.home.groups.GPNoGroupsViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPNoGroupsViewModelImpl
import com.zenvazo.grandpool.viewmodel.moresection.notifications.GPManageNotificationPreferencesViewModel
import com.zenvazo.grandpool.viewmodel.moresection.notifications.GPManageNotificationPreferencesViewModelImpl
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationControllerPreview
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationControllerPreview
import com.zenvazo.grandpool.viewmodel.performers.GPCategoryHeaderViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPCategoryHeaderViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.util.CoroutineScopeProvider
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@Instrumented
class VMDViewModelFactoryPreview(private val i18n: I18N) : VMDViewModelFactory {
    /**
     * Created once and passed to every view model below, so all of them run on this same scope
     * instance.
     */
    private val scope = CoroutineScopeProvider.provideMainWithSuperviserJob()
    /**
     * Each use case passed to a view model is read from this one instance rather than from a new
     * factory per call.
     */
    private val useCaseFactory = UseCaseFactoryPreview()

    override fun createGPCategoryHeaderViewModel(): GPCategoryHeaderViewModel {
        // The category name and the "1" are fixed literals, so every header built here shows the
        // same data.
        return GPCategoryHeaderViewModelImpl("Category Name", "1", scope)
    }

    override fun createGPCreateGroupViewModel(): GPCreateGroupViewModel {
        return GPCreateGroupViewModelImpl(
            i18n,
            useCaseFactory.createGroupUse,
            AnalyticsTrackerPreview(),
            GPPoolHubNavigationControllerPreview(),
            scope
        )
    }

    override fun createGPDraftMethodViewModel(): GPDraftMethodViewModel {
        return GPDraftMethodViewModelImpl(
            i18n,
            useCaseFactory.draftMethodUseCase,
            AnalyticsTrackerPreview(),
            GPRootNavigationControllerPreview(),
            scope
        )
    }

    override fun createGPDraftOptionViewModel(): GPDraftOptionViewModel {
        // The option data is built inline: one manual option whose single button carries a simple
        // draft type of MANUAL, with texts given as translation keys that the view model resolves
        // through i18n.
        return GPDraftOptionViewModelImpl(
            i18n,
            GPDraftOptionViewData.GPDraftOptionManualViewData(
                title = GPKWordTranslation.DRAFT_METHOD_MANUAL_TITLE,
                description = GPKWordTranslation.DRAFT_METHOD_MANUAL_DESCRIPTION,
                actions = listOf(
                    GPDraftOptionViewData.GPDraftOptionButtonViewData(
                        title = GPKWordTranslation.DRAFT_METHOD_MANUAL_ACTION,
                        draftType = GPDraftType.Simple(GPDraftType.Simple.Type.MANUAL)
                    )
                )
            ),
            GPRootNavigationControllerPreview(),
            scope
        )
    }

    override fun createGPDraftProcessingViewModel(): GPDraftProcessingViewModel {
        // With expertId null the view model is built without a specific expert.
        return GPDraftProcessingViewModelImpl(
            i18N = i18n,
            expertUseCase = useCaseFactory.expertUseCase,
            coroutineScope = scope,
            expertId = null
        )
    }

    override fun createGPGroupListViewModel(userGroupsViewData: GPUserGroupsViewData): GPGroupListViewModel {
        // The page title is empty, search is enabled, and every callback goes to an empty private
        // function.
        return GPGroupListViewModelImpl(
            i18N = i18n,
            groupInvitationResponseUseCase = useCaseFactory.groupInvitationResponseUseCase,
            colorResourceProvider = GPColorResourceProviderPreview(),
            analyticsTracker = AnalyticsTrackerPreview(),
            pageTitle = "",
            coroutineScope = scope,
            groupsViewData = userGroupsViewData,
            onNavigateToGroup = { index -> noOpIndexAction(index.toInt()) },
            searchAction = ::noOpFirstAction,
            searchActionEnabled = true,
            onInvitationsChanged = ::noOpSecondAction,
            snackBar = MutableSharedFlow(),

            )
    }

    override fun createGPManageNotificationPreferencesViewModel(): GPManageNotificationPreferencesViewModel {
        // Arguments are positional here, so their order must match the implementation's
        // constructor.
        return GPManageNotificationPreferencesViewModelImpl(
            i18n,
            AnalyticsTrackerPreview(),
            useCaseFactory.notificationItemUseCase,
            GPPushNotificationManagerPreview(),
            useCaseFactory.emailNotificationPreferenceUseCase,
            GPRootNavigationControllerPreview(),
            scope
        )
    }

    override fun createGPNoGroupsViewModel(): GPNoGroupsViewModel {
        // The screen name is empty and search goes to an empty function, so tapping it does
        // nothing.
        return GPNoGroupsViewModelImpl(
            i18N = i18n,
            analyticsTracker = AnalyticsTrackerPreview(),
            poolHubNavigationController = GPPoolHubNavigationControllerPreview(),
            screenName = "",
            searchAction = ::noOpThirdAction,
            coroutineScope = scope
        )
    }

    override fun createGPSectionViewModel(): GPSectionViewModel<*> {
        // The section's default content is a plain VMDViewModelImpl on the shared scope, and its
        // right button pairs the "Créer un groupe" text with the chevron image.
        return GPSectionViewModelImpl(
            coroutineScope = scope,
            title = "Section Title",
            defaultContent = VMDViewModelImpl(scope),
            defaultRightButton = VMDComponents.Button.withTextImage(
                VMDTextImagePairContent(
                    text = "Créer un groupe",
                    image = GPImageResource.CHEVRON
                ),
                coroutineScope = scope
            )
        )
    }

    /**
     * These empty functions serve as callback references above, so each preview interaction
     * returns at once without side effects.
     */
    private fun noOpIndexAction(index: Int) {}
    private fun noOpFirstAction() {}
    private fun noOpSecondAction() {}
    private fun noOpThirdAction() {}
}
