/*
 * Abstract base view model for a search drawer: it owns the search field, the clear and cancel
 * buttons, the bottom ad and the expanded state, and picks which child view model is shown as
 * content. The open state lives in the shared isDrawerOpen flow. setIsExpanded writes that flow,
 * and init mirrors it into isExpanded. Subclasses supply result and resetStates, and call
 * bindContent with a flow of content types. Until bindContent is called, content stays a loading
 * view model. The empty and default placeholder view models come from Koin, built with the flows
 * and scope passed in.
 */
package com.zenvazo.grandpool.viewmodel.search

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.utils.GPAdViewModelFactory
import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

abstract class GPBaseSearchViewModelImpl(
    i18N: I18N,
    protected val analyticsTracker: GPAnalyticsTracker,
    emptyViewData: Flow<GPEmptySearchViewData.Value>,
    defaultViewData: Flow<GPEmptySearchViewData>,
    private val isDrawerOpen: MutableStateFlow<Boolean>,
    private val searchContent: String,
    coroutineScope: CoroutineScope,
    trackAnalytics: Boolean,
) : VMDLifecycleViewModelImpl(coroutineScope), GPSearchViewModel, KoinComponent {

    /**
     * Seeded with the drawer's current value. Later changes arrive through the updateProperty
     * binding made in init.
     */
    private val expandedProperty = emit(isDrawerOpen.value, this, coroutineScope)
    /**
     * Shows a loading view model until a subclass calls bindContent and the mapped flow emits.
     */
    private val contentProperty = emit<VMDViewModel>(GPLoadingSearchContentViewModel(coroutineScope), this, coroutineScope)

    val searchIcon: VMDImageViewModelImpl = VMDComponents.Image.local(GPImageResource.SEARCH_GROUP_ICON, coroutineScope)

    val searchTextField: VMDTextFieldViewModelImpl = VMDComponents.TextField.withPlaceholder(
        i18N.get(GPKWordTranslation.SEARCH_PLACEHOLDER),
        coroutineScope,
    ) { configureSearchField(this) }
    /**
     * Emits each change to the field's text. Both the searching state and the clear button's
     * hidden binding read it.
     */
    protected val searchFieldFlow: Flow<String> = searchTextField.flowForProperty(searchTextField::text)
    /**
     * Collapses text to empty or not. Typing "a" then "ab" emits true only once. WhileSubscribed
     * collects upstream only while isSearching has observers, and reports false before that.
     */
    private val searching = searchFieldFlow
        .map { it.isNotEmpty() }
        .distinctUntilChanged()
        .stateIn(coroutineScope, SharingStarted.WhileSubscribed(), false)
    /**
     * The loading flag is fixed at false. The button is hidden while the field is empty, and
     * tapping it runs reset.
     */
    override val clearButton: VMDButtonViewModelImpl<VMDContent> = GPComponents.Button.withLoading(
        VMDImageContent(GPImageResource.CLEAR_ICON),
        flowOf(false),
        coroutineScope,
    ) { configureClearButton(this@GPBaseSearchViewModelImpl, this) }

    /**
     * Delegated injection resolves lazily, so this is created the first time bindContent maps a
     * value to EMPTY.
     */
    private val emptyViewModel by inject<GPEmptySearchViewModel>(
        qualifier = null,
        parameters = { parametersOf(emptyViewData, coroutineScope) }
    )

    private val defaultViewModel by inject<GPEmptySearchViewModel>(
        qualifier = null,
        parameters = { parametersOf(defaultViewData, coroutineScope) }
    )

    override val cancelButton: VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(
        i18N.get(GPKWordTranslation.SEARCH_CANCEL),
        coroutineScope,
    ) { configureCancelButton(this@GPBaseSearchViewModelImpl, this) }

    /**
     * Unlike the injected placeholders, the ad view model is created eagerly during construction.
     */
    override val bottomAd: GPAdViewModel = get<GPAdViewModelFactory>()
        .createFixedAdViewModel(
            GPAdScreenName.SEARCH,
            GPAdPlacement.BOTTOM,
            coroutineScope,
        )

    /**
     * Lazy, so the parent mapping is read on first use rather than during construction. Adds the
     * names these two properties bind under.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf(
            "isExpanded" to expandedProperty,
            "content" to contentProperty,
        )
    }

    /**
     * Final, so subclasses cannot replace the delegation to expandedProperty.
     */
    final override var isExpanded: Boolean by expandedProperty

    override var content: VMDViewModel by contentProperty

    init {
        // Runs after all property initializers, so expandedProperty exists. Any write to the
        // shared flow, from here or elsewhere, updates isExpanded.
        updateProperty(this::isExpanded, isDrawerOpen)

        if (trackAnalytics) {
            // Reports each open/close of the search after the initial state
            coroutineScope.launch {
                // A StateFlow replays its current value to each new collector, so drop(1) skips
                // it. With the drawer starting false, setting true reports shown, and then setting
                // false reports abandoned.
                isDrawerOpen.drop(1).distinctUntilChanged().collectLatest { isExpanded ->
                    if (isExpanded) analyticsTracker.onSearchIntentShown(searchContent)
                    else analyticsTracker.onSearchAbandoned(searchContent)
                }
            }
        }
    }

    /**
     * Subclasses call this to drive content. Each emitted type is translated to one of the three
     * view models below.
     */
    protected fun bindContent(contentType: Flow<GPContentType>) {
        updateProperty(this::content, contentType.map { type ->
            when(type) {
                GPContentType.INITIAL -> defaultViewModel
                // Pending results and results all show the subclass's result list.
                GPContentType.DEFAULT, GPContentType.PENDING_RESULTS, GPContentType.RESULTS -> result
                GPContentType.EMPTY -> emptyViewModel
            }
        })
    }

    protected abstract val result: GPTableListViewModel<VMDListViewModel<VMDIdentifiableContent>>

    open val isSearching: StateFlow<Boolean> = searching

    /**
     * Subclass state is cleared first. Setting the text to an empty string then emits "" through
     * searchFieldFlow, which hides the clear button and turns searching false.
     */
    protected fun reset() {
        resetStates()
        searchTextField.text = ""
    }

    protected abstract fun resetStates()

    override fun setIsExpanded(isExpanded: Boolean) {
        // Written first, so the isExpanded binding and analytics see the change before reset and
        // the lifecycle callbacks run.
        isDrawerOpen.value = isExpanded

        if (!isExpanded) {
            reset()
            onDisappear()
        } else {
            onAppear()
        }
    }

    private fun configureSearchField(searchField: VMDTextFieldViewModelImpl) = searchField.apply {
        keyboardReturnKeyType = VMDKeyboardReturnKeyType.Search
        autoCorrect = false
    }

    /**
     * Each content type carries a hideAd flag, which is true for PENDING_RESULTS, RESULTS and
     * EMPTY.
     */
    protected enum class GPContentType(val hideAd: Boolean) {
        INITIAL(false),
        DEFAULT(false),
        PENDING_RESULTS(true),
        RESULTS(true),
        EMPTY(true)
    }

    companion object {
        /**
         * Receives the instance explicitly because it is called from the button initializer
         * lambda.
         */
        private fun configureClearButton(impl: GPBaseSearchViewModelImpl, button: VMDButtonViewModelImpl<*>) {
            button.bindHidden(impl.searchFieldFlow.map { it.isEmpty() })
            button.setAction { impl.reset() }
        }
        private fun configureCancelButton(impl: GPBaseSearchViewModelImpl, button: VMDButtonViewModelImpl<*>) {
            // Collapsing goes through setIsExpanded, so cancel also resets the field and calls
            // onDisappear.
            button.setAction { impl.setIsExpanded(false) }
        }
    }
}
