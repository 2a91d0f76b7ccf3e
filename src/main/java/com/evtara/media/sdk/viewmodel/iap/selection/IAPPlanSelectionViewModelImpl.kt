package com.evtara.media.sdk.viewmodel.iap.selection

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.helper.formatter.IapPlanPriceFormatter
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.IapPlanTabsUseCase
import com.evtara.media.sdk.usecase.IapPlansUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.iap.AggregatedSubscriptionData
import com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCase
import com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase
import com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase
import com.evtara.media.sdk.usecase.viewdata.IapPlanSelectionFooterViewData
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationData
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.components.LoadingButtonViewModel
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingButtonViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogButtonType
import com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeAnalyticsListener
import com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalUrlsNavigationData
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactory
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.DowngradeDialogResult
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogNavigationData
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.um.dtc.emailverification.UmVerifyEmailNavigationData
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationStatus
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

/**
 * The plan selection screen: the user picks a plan, accepts the terms and subscribes through the
 * store. A purchase is verified with the back end before the screen closes (or hands over to
 * account linking when a linked token is pending). A failed purchase offers to restore purchases; a
 * failed verification offers to retry it with the same transaction. A user whose email is not
 * verified goes through email verification first, and on the change plan page a plan of a lower
 * tier than the current one asks for the downgrade dialog first.
 *
 * The subscribe button's action also runs the dialogs' choices: with [RESTORE_PURCHASE_ACTION_ID]
 * it restores purchases, with an [InAppPurchaseTransaction] it verifies that transaction again.
 */
@Instrumented
class IAPPlanSelectionViewModelImpl(
    private val cancellableManager: CancellableManager,
    pageSection: String,
    i18nUseCase: DynamicI18N,
    private val brand: Brand,
    private val platform: Platform,
    numberFormatter: NumberFormatter,
    planTabsUseCase: IapPlanTabsUseCase,
    plansUseCase: IapPlansUseCase,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val listener: IAPPlanSelectionListener,
    private val buyIAPProductUseCase: BuyIAPProductUseCase,
    private val restorePurchaseUseCase: RestorePurchaseUseCase,
    private val emailConfirmationStatusUseCase: UmEmailConfirmationStatusUseCase,
    private val umTokenUseCase: TokenUseCase,
    viewModelFactory: ViewModelFactory,
    toolbarListener: ToolbarListener,
    selectedSku: BehaviorSubject<String?> = Publishers.behaviorSubject(""),
    separatorFactory: PlanListItemSeparatorViewModelFactory,
    subscriberSubscriptionFilter: IAPSubscriptionFilter,
    private val planChangeAnalyticsListener: IAPPlanChangeAnalyticsListener? = null,
    private val changePlanPage: Boolean = false,
    private val aggregatorUseCase: SubscriptionDataAggregatorUseCase,
    private val code: Token.Value? = null,
    private val entitlements: List<String> = emptyList(),
    topAppBarContentFactory: TopAppBarContentFactory,
) : BaseIAPPlanViewModelImpl(
    pageSection,
    i18nUseCase,
    numberFormatter,
    planTabsUseCase,
    plansUseCase,
    errorUseCase,
    analyticsUseCase,
    toolbarListener,
    separatorFactory,
    selectedSku,
    subscriberSubscriptionFilter,
    null,
), IAPPlanSelectionViewModel {

    companion object {
        const val RESTORE_PURCHASE_ACTION_ID = "RestorePurchase"
        const val CLOSE_ACTION_ID = "Close"
        const val RETRY_RECEIPT_VALIDATION_ACTION_ID = "RetryReceiptValidation"
    }

    override var lastInAppPurchaseTransaction: InAppPurchaseTransaction? = null
        private set

    /**
     * The state of the purchase in progress (buy, verify or restore): the subscribe button loads
     * while it is pending.
     */
    private val purchaseState: BehaviorSubject<DataState<Unit, Throwable>> = Publishers.behaviorSubject(DataState.data(Unit))

    private val confirmed: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * The current subscription, read on the change plan page to tell a downgrade.
     */
    private var currentSubscription: AggregatedSubscriptionData? = null

    /**
     * The plan the user chose, waiting for the email verification or the downgrade dialog.
     */
    private var pendingPlan: IapPlanViewData? = null

    private val selectedPlan: Publisher<IapPlanViewData?> =
        listPlan.safeCombine(selectedSku).map { (state, sku) -> state.value()?.firstOrNull { it.sku == sku } }

    override val planSelectionFooter = viewModelFactory.createIapPlanSelectionFooter(
        selectedPlan.safeCombine(i18N.language).map { (plan, _) -> footerViewData(plan) }
    )

    override val confirmCheckbox = button {
        selected = confirmed
        action = just(ViewModelAction { confirmed.value = !(confirmed.value ?: false) })
    }

    override val checkBoxLabel = label {
        text = i18N[KWordTranslation.IAP_PLAN_SELECTION_CHECKBOX_LABEL]
    }

    /**
     * Shared because the subtitle is read twice, for the text and for the hidden state.
     */
    private val subtitle = plansUseCase.subtitle.shared()

    override val subtitleLabel = label {
        text = subtitle
        // An empty subtitle hides the label instead of leaving a blank row.
        hidden = subtitle.map { it.isEmpty() }
    }

    override val legalDescription = label {
        text = plansUseCase.legalDescription
        hidden = plansUseCase.legalDescription.map { it.isEmpty() }
    }

    override val termsButton = button {
        text = i18N[KWordTranslation.IAP_PLAN_SELECTION_CHECKBOX_TERMS_LABEL]
        accessibilityLabel = i18N[KWordTranslation.IAP_PLAN_SELECTION_CHECKBOX_TERMS_FULL_LABEL]
        action = just(ViewModelAction { navigateToLegal(IAPLegalUrlsNavigationData.TERMS_AND_CONDITIONS) })
    }

    override val privacyButton = button {
        text = i18N[KWordTranslation.IAP_PLAN_SELECTION_CHECKBOX_PRIVACY_LABEL]
        accessibilityLabel = i18N[KWordTranslation.IAP_PLAN_SELECTION_CHECKBOX_PRIVACY_FULL_LABEL]
        action = just(ViewModelAction { navigateToLegal(IAPLegalUrlsNavigationData.PRIVACY_POLICY) })
    }

    override val subscribeButton: LoadingButtonViewModel = MutableLoadingButtonViewModel(
        purchaseState,
        i18N[
            if (platform == Platform.IOS) KWordTranslation.IAP_PLAN_SELECTION_SUBSCRIBE_BUTTON_APP_STORE
            else KWordTranslation.IAP_PLAN_SELECTION_SUBSCRIBE_BUTTON_PLAY_STORE
        ],
        tapAction = just(ViewModelAction { context -> onSubscribeAction(context) }),
    ).apply {
        // A plan must be chosen and the terms accepted.
        enabled = selectedPlan.safeCombine(confirmed).map { (plan, isConfirmed) -> plan != null && isConfirmed }
    }

    override val topAppBarContent: TopAppBarContent =
        topAppBarContentFactory.iAPPlanSelectionTopAppBar(
            title = null,
            imageResource = ZenvaZoImageResources.BRAND_NAV_BAR_LOGO,
            imageContentDescription = "",
            coroutineScope = cancellableManager.createMainScope(),
            goBackAction = { toolbarListener.navigateBack() }
        )

    override fun onReady() {
        if (changePlanPage) {
            aggregatorUseCase.getAggregatedSubscriptionData().asPublisher()
                .subscribe(cancellableManager) { state -> state.value()?.let { currentSubscription = it } }
        }
    }

    override fun handleEmailVerificationSuccess() {
        pendingPlan?.let { plan ->
            pendingPlan = null
            purchaseOrAskDowngrade(plan)
        }
    }

    override fun handleDowngradeDialogResult(result: DowngradeDialogResult) {
        val plan = pendingPlan ?: return
        pendingPlan = null
        if (result == DowngradeDialogResult.CONFIRM) buy(plan)
    }

    private fun onSubscribeAction(context: Any?) {
        when (context) {
            RESTORE_PURCHASE_ACTION_ID -> restorePurchase()
            is InAppPurchaseTransaction -> verifyReceipt(context)
            else -> selectedPlan.first().subscribe(cancellableManager) { plan -> plan?.let(::checkEmailThenPurchase) }
        }
    }

    /**
     * A signed-in user whose email is not verified verifies it first; the purchase goes on from
     * [handleEmailVerificationSuccess].
     */
    private fun checkEmailThenPurchase(plan: IapPlanViewData) {
        val token = umTokenUseCase.currentToken as? Token.Value ?: return purchaseOrAskDowngrade(plan)
        emailConfirmationStatusUseCase.emailConfirmationStatus(token)
            .filter { !it.isPending() }
            .first()
            .subscribe(cancellableManager) { state ->
                val response = state.value()
                if (response == null || response.status == UmEmailVerificationStatus.VERIFIED) {
                    purchaseOrAskDowngrade(plan)
                } else {
                    pendingPlan = plan
                    listener.navigateToEmailVerification(
                        JsonParserFactory.navigation.encodeToString(
                            UmVerifyEmailNavigationData.serializer(),
                            UmVerifyEmailNavigationData(response.token, token.accessTokenInfo.username.orEmpty(), response.status)
                        )
                    )
                }
            }
    }

    /**
     * On the change plan page, a plan of a lower tier than the current one is a downgrade, which the
     * user confirms in the downgrade dialog first.
     */
    private fun purchaseOrAskDowngrade(plan: IapPlanViewData) {
        val current = currentSubscription?.configurationPlan
        if (changePlanPage && current != null && plan.tier < current.productTier) {
            pendingPlan = plan
            listener.navigateToDowngradeDialog(
                JsonParserFactory.navigation.encodeToString(
                    IAPPlanSelectionDowngradeDialogNavigationData.serializer(),
                    IAPPlanSelectionDowngradeDialogNavigationData(
                        currentPlanSubscriptionName = current.name[brand],
                        currentPlanProductName = current.productName.orEmpty(),
                        newPlanSubscriptionName = plan.title,
                        newPlanProductName = plan.productName.orEmpty(),
                        newPlanPrice = plan.price,
                        newPlanPriceLocaleIdentifier = plan.priceLocaleIdentifier,
                    )
                )
            )
        } else {
            buy(plan)
        }
    }

    private fun buy(plan: IapPlanViewData) {
        purchaseState.value = DataState.pending()
        buyIAPProductUseCase.buyProduct(plan.sku)
            .filter { !it.isPending() }
            .first()
            .subscribe(cancellableManager) { state ->
                when (state) {
                    is DataState.Data -> onPurchased(state.value)
                    else -> {
                        purchaseState.value = DataState.data(Unit)
                        showPurchaseError(KWordTranslation.IAP_PLAN_SELECTION_NATIVE_PURCHASE_FAILED_MESSAGE, restoreButton = true)
                    }
                }
            }
    }

    private fun onPurchased(transaction: InAppPurchaseTransaction) {
        lastInAppPurchaseTransaction = transaction
        if (transaction.isDeferred) {
            // The store completes the purchase later (a parent's approval, a pending payment).
            purchaseState.value = DataState.data(Unit)
            listener.showDialog(
                i18N.currentI18N[KWordTranslation.IAP_PLAN_SELECTION_DEFERRED_PURCHASE_TITLE],
                i18N.currentI18N[KWordTranslation.IAP_PLAN_SELECTION_DEFERRED_PURCHASE_MESSAGE],
                arrayOf(closeButton()),
                null
            )
        } else {
            verifyReceipt(transaction)
        }
    }

    private fun verifyReceipt(transaction: InAppPurchaseTransaction) {
        purchaseState.value = DataState.pending()
        buyIAPProductUseCase.verifyReceipt(transaction)
            .filter { !it.isPending() }
            .first()
            .subscribe(cancellableManager) { state ->
                purchaseState.value = DataState.data(Unit)
                when (state) {
                    is DataState.Data -> onPurchaseVerified(state.value)
                    else -> showPurchaseError(KWordTranslation.IAP_PURCHASE_PLAN_BACKEND_ERROR_MESSAGE, restoreButton = false)
                }
            }
    }

    private fun onPurchaseVerified(transaction: InAppPurchaseTransaction) {
        transaction.productId?.let { planChangeAnalyticsListener?.onModifyPlanCompleted(it) }
        val linkedToken = code
        if (linkedToken != null) {
            listener.navigateToAccountLinking(
                JsonParserFactory.navigation.encodeToString(
                    AccountLinkingNavigationData.serializer(),
                    AccountLinkingNavigationData(linkedToken, entitlements, AccountLinkingNavigationData.Type.LINK)
                )
            )
        } else {
            listener.closePlanSelection()
        }
    }

    private fun restorePurchase() {
        purchaseState.value = DataState.pending()
        restorePurchaseUseCase.restorePurchase()
            .filter { !it.isPending() }
            .first()
            .subscribe(cancellableManager) { state ->
                purchaseState.value = DataState.data(Unit)
                if (state is DataState.Error) {
                    listener.showDialog(
                        i18N.currentI18N[KWordTranslation.IAP_RESTORE_PURCHASE_ERROR_TITLE],
                        restorePurchaseUseCase.getErrorMessage(state),
                        arrayOf(closeButton()),
                        null
                    )
                } else {
                    listener.showDialog(
                        i18N.currentI18N[KWordTranslation.IAP_RESTORE_PURCHASE_SUCCESS_TITLE],
                        i18N.currentI18N[KWordTranslation.IAP_RESTORE_PURCHASE_SUCCESS_MESSAGE],
                        arrayOf(DialogButton(i18N.currentI18N[KWordTranslation.CANCEL_BUTTON], DialogButtonType.CANCEL, CLOSE_ACTION_ID)),
                        null
                    )
                }
            }
    }

    /**
     * A failed purchase offers to restore purchases; a failed verification offers to retry it.
     */
    private fun showPurchaseError(message: KWordTranslation, restoreButton: Boolean) {
        val retry = if (restoreButton) {
            DialogButton(i18N.currentI18N[KWordTranslation.IAP_PLAN_SELECTION_RESTORE_PURCHASE_BUTTON], DialogButtonType.CONFIRM_NORMAL, RESTORE_PURCHASE_ACTION_ID)
        } else {
            DialogButton(i18N.currentI18N[KWordTranslation.RETRY_BUTTON], DialogButtonType.CONFIRM_NORMAL, RETRY_RECEIPT_VALIDATION_ACTION_ID)
        }
        listener.showDialog(
            i18N.currentI18N[KWordTranslation.IAP_PURCHASE_PLAN_ERROR_TITLE],
            i18N.currentI18N[message],
            arrayOf(retry, closeButton()),
            null
        )
    }

    private fun closeButton() = DialogButton(i18N.currentI18N[KWordTranslation.CANCEL_BUTTON], DialogButtonType.CANCEL)

    private fun navigateToLegal(data: IAPLegalUrlsNavigationData) {
        listener.navigateToWebView(JsonParserFactory.navigation.encodeToString(IAPLegalUrlsNavigationData.serializer(), data))
    }

    /**
     * Without a chosen plan the texts are empty, which hides the footer.
     */
    private fun footerViewData(plan: IapPlanViewData?): IapPlanSelectionFooterViewData {
        plan ?: return IapPlanSelectionFooterViewData("", "", "", "")
        val i18n = i18N.currentI18N
        val total = i18n[KWordTranslation.IAP_PLAN_BILLING_TOTAL]
        val price = numberFormatter.formatCurrency(plan.price, plan.priceLocaleIdentifier)
        val billingCycle = IapPlanPriceFormatter.formatBillingCycle(i18n, plan.subscriptionPeriod, plan.includeTaxLabel, true, false)
        val spokenCycle = IapPlanPriceFormatter.formatBillingCycle(
            i18N = i18n,
            subscriptionPeriod = plan.subscriptionPeriod,
            includeTax = plan.includeTaxLabel,
            useAbbreviation = false,
            taxInUppercase = false,
            accessibility = true
        )
        return IapPlanSelectionFooterViewData(total, price, billingCycle, "$total $price$spokenCycle")
    }
}
