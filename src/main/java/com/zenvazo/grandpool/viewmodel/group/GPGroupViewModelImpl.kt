/*
 * Drives the group details screen: it loads one group, its poolers and its pending invitations
 * through three retryable data flows keyed by groupId, and derives every section, button and
 * search from them. The group data feeds the header, the nav bar title, the private badge and the
 * admin check. The pooler list feeds the poolers table and the local search. The invitations feed
 * the admin invitation section and the invited state of remote search results. User actions (join,
 * leave, delete, remove, invite) call a use case, then either reload the flows or emit a snackbar,
 * and dialog answers come back through onResult.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPDeleteGroupUseCase
import com.zenvazo.grandpool.usecase.GPGroupDataUseCase
import com.zenvazo.grandpool.usecase.GPGroupInvitationsUseCase
import com.zenvazo.grandpool.usecase.GPGroupPoolersUseCase
import com.zenvazo.grandpool.usecase.GPInviteToJoinGroupUseCase
import com.zenvazo.grandpool.usecase.GPLeaveGroupUseCase
import com.zenvazo.grandpool.usecase.GPPoolersSearchUseCase
import com.zenvazo.grandpool.usecase.GPRemovePoolerFromGroupUseCase
import com.zenvazo.grandpool.usecase.GPRequestToJoinGroupUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import com.zenvazo.grandpool.usecase.viewdata.GPSearchResult
import com.zenvazo.grandpool.utils.GPAdViewModelFactory
import com.zenvazo.grandpool.utils.reverse
import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModelImpl
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButton
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonContent
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonStyle
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogPoolerData
import com.zenvazo.grandpool.viewmodel.dialog.getActionId
import com.zenvazo.grandpool.viewmodel.dialog.getPoolerId
import com.zenvazo.grandpool.viewmodel.group.participants.GPGroupPoolerItemViewModel
import com.zenvazo.grandpool.viewmodel.group.participants.GPGroupPoolersTableConfiguration
import com.zenvazo.grandpool.viewmodel.group.participants.GPPoolerSearchResultItemViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListInvitationViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationRouteName
import com.zenvazo.grandpool.viewmodel.search.GPEmptySearch
import com.zenvazo.grandpool.viewmodel.search.GPLocalSearchViewModel
import com.zenvazo.grandpool.viewmodel.search.GPRemoteSearchViewModel
import com.zenvazo.grandpool.viewmodel.search.GPSearchViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.foundation.strings.normalize
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarDuration
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResultHandler
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * View model for one group, built with its collaborators and a coroutineScope that every flow,
 * child view model and launched job shares. It also acts as the navigation result handler for the
 * three confirmation dialogs it opens, and it resolves item view models from Koin with per-item
 * parameters.
 */
@Instrumented
internal class GPGroupViewModelImpl(
    internal val i18n: I18N,
    private val groupDataUseCase: GPGroupDataUseCase,
    private val requestToJoinGroupUseCase: GPRequestToJoinGroupUseCase,
    private val leaveGroupUseCase: GPLeaveGroupUseCase,
    private val deleteGroupUseCase: GPDeleteGroupUseCase,
    private val groupPoolersUseCase: GPGroupPoolersUseCase,
    private val inviteToJoinGroupUseCase: GPInviteToJoinGroupUseCase,
    private val groupInvitationsUseCase: GPGroupInvitationsUseCase,
    private val removePoolerFromGroupUseCase: GPRemovePoolerFromGroupUseCase,
    private val analyticsTracker: GPAnalyticsTracker,
    private val groupId: Int,
    private val poolHubNavigationController: GPPoolHubNavigationController,
    coroutineScope: CoroutineScope,
) : VMDLifecycleViewModelImpl(coroutineScope),
    GPGroupViewModel,
    VMDNavigationResultHandler,
    KoinComponent {
    /**
     * Shared with both search view models and set by openSearch and clearOverlay.
     */
    private val searchVisible = MutableStateFlow(value = false)

    // true: local search in the group's poolers, false: remote search to invite poolers
    private val overlayVisible = MutableStateFlow(value = false)
    /**
     * Feeds both the pooler item view models and the column headers, so flipping it rebuilds the
     * rows and the header together.
     */
    private val isRemovingPoolers = MutableStateFlow(value = false)
    /**
     * Each snackbar is a one-shot event, so it goes through a shared flow with no replay, and
     * snackBar exposes it wrapped.
     */
    private val snackBarEvents = MutableSharedFlow<VMDSnackbarViewData>()
    override val snackBar: VMDFlow<VMDSnackbarViewData> = snackBarEvents.wrap()

    /**
     * Every load and every retry asks for the group with refreshCache = true, so a retry after
     * join, leave or removal fetches fresh status and admin data rather than a cached copy.
     */
    private val groupData =
        RetryableDataFlow(coroutineScope = coroutineScope) {
            groupDataUseCase.getGroupData(
                groupId = groupId,
                refreshCache = true,
            )
        }

    /**
     * Pooler list for the group. It is reloaded by retryAll and feeds the table, the local search
     * and the list of ids that remote search receives.
     */
    private val poolersData =
        RetryableDataFlow(coroutineScope = coroutineScope) {
            groupPoolersUseCase.getGroupPoolersData(groupId = groupId)
        }

    /**
     * Invitations for the group. invite reloads only this flow after a successful invite, so the
     * invited state of search results and the admin invitation list both update.
     */
    private val invitationsData =
        RetryableDataFlow(coroutineScope = coroutineScope) {
            groupInvitationsUseCase.getPoolerInvitations(groupId = groupId)
        }

    /**
     * Pairs group and pooler states. The loading indicator and the error view watch this pair, so
     * invitation failures do not show in them.
     */
    private val combinedData = combineData(groupData, poolersData) { group, poolers -> group to poolers }

    /**
     * Only Data values pass filterValue, so the pool period and the column headers built from it
     * wait for the first loaded group.
     */
    private val poolPeriodFlow = groupData.filterValue().map { group -> group.poolPeriod }
    /**
     * Every emission of the pooler list, and every change of isRemovingPoolers, builds a new set
     * of item view models. The mapping runs on the default dispatcher. The list is empty until the
     * first value loads.
     */
    private val poolers =
        poolersData
            .filterValue()
            .combine(isRemovingPoolers) { poolers, isRemovingPoolers ->
                poolers.map { poolerData ->
                    get<GPGroupPoolerItemViewModel> {
                        // Each row gets its pooler data, the navigation controller, the current
                        // isRemovingPoolers value, this view model and the shared scope. A change
                        // of mode therefore replaces every row instead of updating rows in place.
                        parametersOf(
                            poolerData,
                            poolHubNavigationController,
                            isRemovingPoolers,
                            this@GPGroupViewModelImpl,
                            coroutineScope,
                        )
                    }
                }
            }
            .flowOn(GPDispatchers.Default)
            .stateIn(coroutineScope, started = SharingStarted.WhileSubscribed(), emptyList())
    /**
     * A member whose isAdministrator is true counts as admin. Any other status, or a Member with
     * the flag false, gives false. The initial value true holds until the group loads, so the
     * admin sections follow the admin case during loading.
     */
    private val isAdmin =
        groupData
            .filterValue()
            .map { group -> (group.status as? GPGroupStatus.Member)?.isAdministrator == true }
            .stateIn(coroutineScope, started = SharingStarted.WhileSubscribed(), initialValue = true)
    private val deleteInProgress = MutableStateFlow(value = false)

    /**
     * The header receives the raw groupData states, this view model and deleteInProgress, so it
     * can react to a delete that is still running.
     */
    override val header: GPGroupHeaderViewModel by inject {
        parametersOf(groupData, this, deleteInProgress, coroutineScope)
    }

    /**
     * Resolved lazily by Koin on first access. The second argument maps the pooler state to the
     * list of member ids: [3, 8] once loaded, and an empty list while the state is Pending or
     * Error. searchContentBuilder turns each remote result into a row that carries an invite
     * action.
     */
    internal val remoteSearch: GPRemoteSearchViewModel by inject {
        parametersOf(
            get<GPPoolersSearchUseCase>(),
            poolersData.map { state ->
                when (state) {
                    is DataState.Data -> state.value.map { pooler -> pooler.id }
                    else -> emptyList()
                }
            },
            flowOf(GPEmptySearch.Generic.noResult()),
            flowOf(GPEmptySearch.Pooler.inviteDefault()),
            searchVisible,
            "user",
            coroutineScope,
            this::searchContentBuilder,
            true,
        )
    }

    /**
     * The column headers are rebuilt whenever the pool period or isRemovingPoolers changes.
     */
    private val headerText =
        poolPeriodFlow.combine(isRemovingPoolers) { poolPeriod, isRemovingPoolers ->
            GPGroupPoolersTableConfiguration.buildColumns(coroutineScope, i18n, poolPeriod, isRemovingPoolers)
        }
    /**
     * Filters the already built pooler rows with poolerMatchesSearch and shows headerText as its
     * columns. Unlike remoteSearch, it takes no content builder.
     */
    internal val localSearch: GPLocalSearchViewModel by inject {
        parametersOf(
            flowOf(GPEmptySearch.Generic.noResult()),
            flowOf(GPEmptySearch.Pooler.groupDefault()),
            poolers,
            this::poolerMatchesSearch,
            headerText,
            searchVisible,
            "user",
            coroutineScope,
            false,
        )
    }
    /**
     * Calling emit here resolves remoteSearch at construction time, so every field remoteSearch
     * captures must be declared above this line. The property starts out holding the remote
     * search.
     */
    private val searchProperty: VMDFlowProperty<GPSearchViewModel> = remoteSearch.emit(this, coroutineScope)

    /**
     * Lazy, so super.propertyMapping is read after construction. The search property is added
     * under the key "search", next to the inherited entries.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping
            .toMutableMap()
            .also {
                it["search"] = searchProperty
            }
    }

    /**
     * isRemovingPoolers is not written anywhere in this class. It is handed to the admin controls
     * as a MutableStateFlow along with clearOverlay.
     */
    override val adminControlsSection =
        GPComponents.Section.groupAdminControls(
            coroutineScope,
            title = i18n.get(key = GPKWordTranslation.GROUP_SECTION_ADMIN),
        ) {
            // The section's hidden state is bound to the reversed isAdmin flow, which starts from
            // the initial value true.
            bindHidden(isAdmin.reverse())
            // The admin controls get clearOverlay as a callback and the isRemovingPoolers flow
            // itself, not a snapshot, so they can switch the table into removal mode.
            content =
                get<GPGroupAdminControlsViewModel> {
                    parametersOf(
                        this@GPGroupViewModelImpl::clearOverlay,
                        isRemovingPoolers,
                        coroutineScope,
                    )
                }
        }

    /**
     * The list is bound to the loaded invitations only, while the section's hidden state below
     * also looks at Pending and Error states.
     */
    override val adminInvitationsSection =
        GPComponents.Section.groupInvitationSection(
            coroutineScope,
            title = i18n.get(key = GPKWordTranslation.GROUP_INVITATION_SECTION_TITLE),
            list =
                VMDComponents.List.empty(coroutineScope) {
                    // Each emission maps every invitation to a new item view model, and onEach
                    // then attaches the callbacks to that fresh set.
                    val flow =
                        invitationsData
                            .filterValue()
                            .map { invitations ->
                                invitations.invitations.map { invitation ->
                                    get<GPGroupListInvitationViewModel> {
                                        parametersOf(invitation, coroutineScope)
                                    }
                                }
                            }
                            .onEach { invitations ->
                                invitations.forEach { viewModel ->
                                    viewModel.onAccept = { viewModel.hide() }
                                    // Accepting or declining only hides that row locally;
                                    // invitationsData is not reloaded here.
                                    viewModel.onDecline = { viewModel.hide() }
                                }
                            }
                    bindElements(flow)
                },
        ) {
            // Hidden = list empty or not admin. For example, Data with 0 invitations gives true
            // (hidden), Pending gives true, and Error gives false, which then shows the section
            // only while isAdmin is true. Until the first state arrives, the initial value true
            // keeps it hidden.
            bindHidden(
                invitationsData
                    .map { invitations ->
                        when (invitations) {
                            is DataState.Data -> invitations.value.invitations.isEmpty()

                            is DataState.Pending -> true

                            is DataState.Error -> false
                        }
                    }
                    .combine(isAdmin) { isEmpty, isAdmin ->
                        isEmpty || !isAdmin
                    }
                    .stateIn(coroutineScope, started = SharingStarted.WhileSubscribed(), initialValue = true),
            )
        }

    /**
     * The first header is built with pool period 0 and the current isRemovingPoolers value, so a
     * header exists before the group loads. bindHeader(headerText) below then replaces it once the
     * pool period is known.
     */
    override val poolersSection =
        GPComponents.Section.groupPoolers(
            coroutineScope,
            title = i18n.get(key = GPKWordTranslation.GROUP_SECTION_POOLERS),
            header = GPGroupPoolersTableConfiguration.buildColumns(coroutineScope, i18n, 0, isRemovingPoolers.value),
            content =
                VMDComponents.List.empty(coroutineScope) {
                    // The StateFlow of rows starts as an empty list, so the table starts empty and
                    // refills on every pooler or mode change.
                    val flow = poolers
                    bindElements(flow)
                },
        ) {
            // Hidden while the row list is empty, which includes the time before the first pooler
            // load.
            bindHidden(poolers.map { pooler -> pooler.isEmpty() })
            (content as GPTableListViewModelImpl<VMDListViewModel<GPGroupPoolerItemViewModel>>).bindHeader(headerText)
            // The search icon opens the local search over this group's poolers.
            rightButton =
                VMDComponents.Button.withImage(GPImageResource.SEARCH_GROUP_ICON, coroutineScope) {
                    setAction { openSearch() }
                }
        }

    /**
     * A disabled badge that shows the private label with a lock icon and has no action.
     */
    private val privateButton =
        VMDComponents.Button.withTextImage(
            VMDTextImagePairContent(text = i18n.get(key = GPKWordTranslation.GROUP_PRIVATE), image = GPImageResource.LOCK_ICON),
            coroutineScope = coroutineScope,
        ) {
            // Disabled so the badge cannot be tapped.
            isEnabled = false
            // Shown only when the group is loaded and its status is private. While loading or on
            // error, it stays hidden.
            bindHidden(
                groupData.map { state ->
                    when (state) {
                        is DataState.Data -> !state.value.status.isPrivate
                        else -> true
                    }
                },
            )
        } as VMDButtonViewModel<VMDContent>

    /**
     * Gives the group name once loaded and null for any other state.
     */
    private val navBarTitle =
        groupData
            .map { state ->
                when (state) {
                    is DataState.Data -> state.value
                    else -> null
                }
            }
            .map { group -> group?.name }
    /**
     * The title falls back to an empty string while nothing is loaded, and the back button pops
     * the pool hub navigation stack.
     */
    override val navBar: GPNavBarViewModel =
        GPComponents.Navbar.withTitle(
            titleFlow = navBarTitle.map { title -> title.orEmpty() },
            coroutineScope = coroutineScope,
            backButtonHidden = false,
            backActionBlock = poolHubNavigationController::pop,
            rightButtons = listOf(privateButton),
        )
    /**
     * The spinner is on only while the combined group-and-poolers state is Pending.
     */
    override val loading: VMDLoadingViewModel =
        VMDComponents.Loading.active(coroutineScope) {
            bindIsLoading(combinedData.map { state -> state is DataState.Pending })
        }

    /**
     * The error view watches the same pair as the loading view, and its retry only reruns the
     * flows that failed.
     */
    override val error: GPErrorViewModel by inject {
        parametersOf(
            combinedData,
            this::retryFailed,
            coroutineScope,
        )
    }

    /**
     * Delegated to searchProperty, so reading or binding search goes through the property
     * registered under "search".
     */
    override var search: GPSearchViewModel by searchProperty

    /**
     * A fixed ad for the group details screen at the top placement, created through the ad factory
     * resolved from Koin.
     */
    override val topAd: GPAdViewModel =
        get<GPAdViewModelFactory>().createFixedAdViewModel(
            GPAdScreenName.GROUP_DETAILS,
            GPAdPlacement.TOP,
            coroutineScope,
        )

    /**
     * This runs after every property above is set. It binds search to overlayVisible, so each
     * change of that flag swaps the search view model: openSearch selects the local search and
     * clearOverlay selects the remote search.
     */
    init {
        updateProperty(
            this::search,
            overlayVisible.map { isLocalSearch -> if (isLocalSearch) localSearch else remoteSearch },
        )
    }

    /**
     * On success all three flows reload, so the new member status, admin rights and lists appear.
     * A Pending result is ignored, and an Error shows a long snackbar.
     */
    override fun joinGroup() {
        coroutineScope.launch {
            when (requestToJoinGroupUseCase.requestToJoinGroup(groupId)) {
                is DataState.Data -> {
                    retryAll()
                }

                is DataState.Pending -> Unit

                is DataState.Error -> {
                    snackBarEvents.emit(
                        VMDSnackbarViewData(
                            text = i18n.get(key = GPKWordTranslation.JOIN_GROUP_ERROR),
                            duration = VMDSnackbarDuration.LONG,
                        ),
                    )
                }
            }
        }
    }

    /**
     * The parent hook runs first, then the screen view is logged with two labels.
     */
    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        analyticsTracker.onScreenViewed("group page", "page de groupe")
    }

    /**
     * The dialog is matched on both its navigation id and the button id. A cancel button, or any
     * other result, matches no branch and does nothing.
     */
    override fun onResult(result: VMDNavigationResult) {
        when {
            // The ids must stay equal to those set in showLeaveGroupDialog.
            result.navigationId == "leaveGroupDialogId" && result.getActionId() == "leaveGroupDialogActionIdContinue" -> {
                coroutineScope.launch {
                    when (leaveGroupUseCase.leaveGroup(groupId)) {
                        is DataState.Data -> {
                            retryAll()
                        }

                        is DataState.Pending -> Unit

                        is DataState.Error -> {
                            snackBarEvents.emit(
                                VMDSnackbarViewData(
                                    text = i18n.get(key = GPKWordTranslation.LEAVE_GROUP_ERROR),
                                    duration = VMDSnackbarDuration.LONG,
                                ),
                            )
                        }
                    }
                }
            }

            // The ids must stay equal to those set in showDeleteGroupDialog.
            result.navigationId == "deleteGroupDialogId" && result.getActionId() == "deleteGroupDialogActionIdContinue" -> {
                coroutineScope.launch {
                    // Set before the call and passed to the header, so the header can reflect the
                    // running delete.
                    deleteInProgress.value = true

                    when (deleteGroupUseCase.deleteGroup(groupId)) {
                        is DataState.Data -> {
                            // On success it pops back to the root route with a result id that
                            // other handlers can react to. deleteInProgress is left true, because
                            // the screen is left.
                            poolHubNavigationController.pop(
                                result = VMDNavigationResult(navigationId = "navigationIdDidDeleteGroup"),
                                options = VMDNavigationOptions(routePath = GPPoolHubNavigationRouteName.ROOT),
                            )
                        }

                        is DataState.Pending -> Unit

                        is DataState.Error -> {
                            // Only an error clears the flag, which re-enables the screen before
                            // the snackbar appears. A Pending result leaves the flag set.
                            deleteInProgress.value = false
                            snackBarEvents.emit(
                                VMDSnackbarViewData(
                                    text = i18n.get(key = GPKWordTranslation.DELETE_GROUP_ERROR),
                                    duration = VMDSnackbarDuration.LONG,
                                ),
                            )
                        }
                    }
                }
            }

            // The ids must stay equal to those set in showRemovePoolerDialog.
            result.navigationId == "removePoolerDialogId" && result.getActionId() == "removePoolerDialogActionIdContinue" -> {
                // The pooler id is read back from the result as a string and parsed. Values like
                // "12a" or a missing id give null.
                val poolerId = result.getPoolerId()?.toIntOrNull()

                // Without a valid id, nothing is launched and no snackbar is shown.
                if (poolerId == null) return
                coroutineScope.launch {
                    // The pooler is removed, then on success all flows reload so the row
                    // disappears and counts update.
                    when (removePoolerFromGroupUseCase.removePoolerFromGroup(poolerId, groupId)) {
                        is DataState.Data -> {
                            retryAll()
                        }

                        is DataState.Pending -> Unit

                        is DataState.Error -> {
                            snackBarEvents.emit(
                                VMDSnackbarViewData(
                                    text = i18n.get(key = GPKWordTranslation.GROUP_REMOVE_POOLER_ERROR),
                                    duration = VMDSnackbarDuration.LONG,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a confirmation dialog whose navigation id and continue button id are the exact strings
     * onResult matches. The cancel button uses the border style, and both labels are uppercased.
     */
    override fun showDeleteGroupDialog() {
        poolHubNavigationController.navigateToDialog(
            dialogData =
                GPDialogData(
                    navigationId = "deleteGroupDialogId",
                    title = i18n.get(key = GPKWordTranslation.GROUP_DELETE_DIALOG_TITLE),
                    subtitle = i18n.get(key = GPKWordTranslation.GROUP_DELETE_DIALOG_MESSAGE),
                    buttons =
                        listOf(
                            GPDialogButton(
                                id = "deleteGroupDialogActionIdCancel",
                                content =
                                    GPDialogButtonContent(
                                        translationKey = GPKWordTranslation.GROUP_DELETE_DIALOG_CANCEL_BUTTON.translationKey,
                                        text = i18n.get(key = GPKWordTranslation.GROUP_DELETE_DIALOG_CANCEL_BUTTON).uppercase(),
                                        style = GPDialogButtonStyle.BORDER,
                                    ),
                            ),
                            GPDialogButton(
                                id = "deleteGroupDialogActionIdContinue",
                                content =
                                    GPDialogButtonContent(
                                        translationKey = GPKWordTranslation.GROUP_DELETE_DIALOG_DELETE_BUTTON.translationKey,
                                        text = i18n.get(key = GPKWordTranslation.GROUP_DELETE_DIALOG_DELETE_BUTTON).uppercase(),
                                    ),
                            ),
                        ),
                ),
        )
    }

    /**
     * Same shape as the delete dialog but with a title and no subtitle. Only the continue id
     * triggers leaveGroup in onResult.
     */
    override fun showLeaveGroupDialog() {
        poolHubNavigationController.navigateToDialog(
            dialogData =
                GPDialogData(
                    navigationId = "leaveGroupDialogId",
                    title = i18n.get(key = GPKWordTranslation.GROUP_LEAVE_DIALOG_TITLE),
                    buttons =
                        listOf(
                            GPDialogButton(
                                id = "leaveGroupDialogActionIdCancel",
                                content =
                                    GPDialogButtonContent(
                                        translationKey = GPKWordTranslation.GROUP_LEAVE_DIALOG_CANCEL_BUTTON.translationKey,
                                        text = i18n.get(key = GPKWordTranslation.GROUP_LEAVE_DIALOG_CANCEL_BUTTON).uppercase(),
                                        style = GPDialogButtonStyle.BORDER,
                                    ),
                            ),
                            GPDialogButton(
                                id = "leaveGroupDialogActionIdContinue",
                                content =
                                    GPDialogButtonContent(
                                        translationKey = GPKWordTranslation.GROUP_LEAVE_DIALOG_LEAVE_BUTTON.translationKey,
                                        text = i18n.get(key = GPKWordTranslation.GROUP_LEAVE_DIALOG_LEAVE_BUTTON).uppercase(),
                                    ),
                            ),
                        ),
                ),
        )
    }

    /**
     * Like the other dialogs, but it attaches poolerData to the dialog data. onResult then reads a
     * pooler id from the returned result with getPoolerId.
     */
    override fun showRemovePoolerDialog(poolerData: GPDialogPoolerData) {
        poolHubNavigationController.navigateToDialog(
            dialogData =
                GPDialogData(
                    navigationId = "removePoolerDialogId",
                    title = i18n.get(key = GPKWordTranslation.GROUP_REMOVE_POOLER_DIALOG_TITLE),
                    subtitle = i18n.get(key = GPKWordTranslation.GROUP_REMOVE_POOLER_DIALOG_MESSAGE),
                    buttons =
                        listOf(
                            GPDialogButton(
                                id = "removePoolerDialogActionIdCancel",
                                content =
                                    GPDialogButtonContent(
                                        translationKey = GPKWordTranslation.GROUP_REMOVE_POOLER_DIALOG_CANCEL_BUTTON.translationKey,
                                        text = i18n.get(key = GPKWordTranslation.GROUP_REMOVE_POOLER_DIALOG_CANCEL_BUTTON).uppercase(),
                                        style = GPDialogButtonStyle.BORDER,
                                    ),
                            ),
                            GPDialogButton(
                                id = "removePoolerDialogActionIdContinue",
                                content =
                                    GPDialogButtonContent(
                                        translationKey = GPKWordTranslation.GROUP_REMOVE_POOLER_DIALOG_CONTINUE_BUTTON.translationKey,
                                        text = i18n.get(key = GPKWordTranslation.GROUP_REMOVE_POOLER_DIALOG_CONTINUE_BUTTON).uppercase(),
                                    ),
                            ),
                        ),
                    data = poolerData,
                ),
        )
    }

    /**
     * Reloads all three flows, even those already loaded. It is used after join, leave and
     * removal, because each of these changes the group, the poolers and the invitations.
     */
    private fun retryAll() {
        groupData.retry()
        poolersData.retry()
        invitationsData.retry()
    }

    /**
     * Bound to the error view's retry. It calls retryIfError instead of retry, so it targets only
     * the failed flows.
     */
    private fun retryFailed() {
        groupData.retryIfError()
        poolersData.retryIfError()
        invitationsData.retryIfError()
    }

    /**
     * Receives the row's own action state flow, so the button state of that search result follows
     * the invite request.
     */
    private fun invite(
        poolerId: Int,
        actionState: MutableStateFlow<GPPoolerSearchResultItemViewModel.ActionState>,
    ) {
        // The click is logged before the request is sent, so failed invites are counted too.
        analyticsTracker.onInviteParticipant(
            name = i18n.get(key = GPKWordTranslation.SEARCH_POOLERS_INVITE_BUTTON),
            pageTitle = "group page",
        )
        // The outcome sets the row state. Data reloads the invitations and then sets INVITED.
        // Error shows a snackbar and resets to NONE so the user can retry. Pending sets PENDING.
        coroutineScope.launch {
            when (inviteToJoinGroupUseCase.invite(poolerId, groupId)) {
                is DataState.Data -> {
                    // The reload makes invitationsSent contain this id, which feeds the invited
                    // flow built in searchContentBuilder.
                    invitationsData.retry()
                    actionState.emit(GPPoolerSearchResultItemViewModel.ActionState.INVITED)
                }

                is DataState.Error -> {
                    snackBarEvents.emit(
                        VMDSnackbarViewData(
                            text = i18n.get(key = GPKWordTranslation.GROUP_INVITE_POOLER_ERROR),
                            duration = VMDSnackbarDuration.LONG,
                        ),
                    )
                    actionState.emit(GPPoolerSearchResultItemViewModel.ActionState.NONE)
                }

                is DataState.Pending -> {
                    actionState.emit(GPPoolerSearchResultItemViewModel.ActionState.PENDING)
                }
            }
        }
    }

    /**
     * Selects the local search, then marks search visible.
     */
    private fun openSearch() {
        overlayVisible.value = true
        searchVisible.value = true
    }

    /**
     * Switches search back to the remote search used to invite poolers, while searchVisible stays
     * true.
     */
    private fun clearOverlay() {
        overlayVisible.value = false
        searchVisible.value = true
    }

    /**
     * Both sides pass through normalize before a case-insensitive contains, so input "ann" matches
     * the name "Ann Lee". An empty input matches every row.
     */
    private fun poolerMatchesSearch(
        input: String,
        item: GPGroupPoolerItemViewModel,
    ): Boolean {
        return item.name.text.normalize().contains(input.normalize(), ignoreCase = true)
    }

    /**
     * Builds one remote result row. It passes this::invite and a flow that is true when the loaded
     * invitations list this result's id among those sent, and false while invitations are pending
     * or failed.
     */
    private fun searchContentBuilder(viewData: GPSearchResult): VMDIdentifiableContent {
        return get<GPPoolerSearchResultItemViewModel> {
            parametersOf(
                viewData,
                this::invite,
                invitationsData.map { state ->
                    when (state) {
                        is DataState.Data -> state.value.invitationsSent.contains(viewData.id)
                        else -> false
                    }
                },
                coroutineScope,
            )
        }
    }

    companion object
}
