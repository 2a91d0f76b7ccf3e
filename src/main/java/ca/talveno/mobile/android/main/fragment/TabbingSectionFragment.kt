/*
 * Hosts a set of pages as child fragments under a tab strip, or under a floating tab bar for some
 * sections, with a Compose top app bar above them. Page keys arrive in the fragment arguments, are
 * resolved to Page objects in onViewCreated and pushed into a behavior subject; its observer
 * rebuilds the tabs, picks the page to show and builds the floating bar model. Tab taps, floating
 * bar taps and title-based navigation all end in replaceFragment, which swaps child fragments by a
 * tag built from page key and event id, and in onPageSelected, which records the index and sends a
 * deduplicated page view. The binding exists only between onCreateView and onDestroyView, and a
 * page chosen while the fragment is not resumed is replayed in onResume.
 */
package ca.talveno.mobile.android.main.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.floatingbar.TabNavigationBarManager
import ca.talveno.mobile.android.common.fragment.BaseFragment
import ca.talveno.mobile.android.common.fragment.NavigationMenuAware
import ca.talveno.mobile.android.common.fragment.TopAppBarContentProvider
import ca.talveno.mobile.android.common.utility.AssetUtils
import ca.talveno.mobile.android.common.utils.AccessibilityUtils
import ca.talveno.mobile.android.common.utils.isInNightMode
import ca.talveno.mobile.android.common.utils.setLightStatusBar
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.common.utils.NavigationAware
import ca.talveno.mobile.android.common.utils.shortHapticFeedback
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout
import ca.talveno.mobile.android.databinding.FragmentTabbingLayoutBinding
import ca.talveno.mobile.android.details.TabNavigationBarViewBehavior
import ca.talveno.mobile.android.main.activity.handleTopSectionDeeplink
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.main.activity.navigator
import ca.talveno.mobile.android.main.view.TabNavigationBarView
import ca.talveno.mobile.android.navigation.menu.PageGenerator
import ca.talveno.mobile.android.notifications.InAppMessage
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsCapable
import ca.talveno.mobile.android.notifications.breakingnews.breakingNewsHostActivity
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView
import ca.talveno.mobile.android.search.SearchActivity
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.floatingBarBottomPadding
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import com.evtara.media.sdk.extensions.filterVisibleWithinDate
import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.factories.MainRiverTopAppBarFactory
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSectionTheme
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.navigation.page.ScoreboardPage
import com.evtara.media.sdk.model.configuration.navigation.page.StatisticsPage
import com.evtara.media.sdk.model.configuration.sports.PagesWithDefaultPage
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel
import com.evtara.media.sdk.viewmodel.common.TabbingSectionViewModelController
import com.evtara.media.sdk.viewmodel.search.SearchNavigationData
import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.zenvazo.grandpool.extensions.orDefault
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.reactivestreams.Publisher
import java.io.Serializable

@Instrumented
open class TabbingSectionFragment : BaseFragment(), TabLayout.OnTabSelectedListener,
    BreakingNewsCapable,
    NavigationMenuAware,
    BaseNavigationDelegate,
    NavigationAware,
    TabbingSectionViews {

    /**
     * Starts true, so the border shows until the first offset callback reports that the header app
     * bar is expanded.
     */
    private val showBorderState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val showBorderOnTopAppBar: StateFlow<Boolean> = showBorderState.asStateFlow()
    override val classTag: String = "TabbingSectionFragment"
    /**
     * Non-null only between inflateBinding and unbindBinding; the view getters below use !! and so
     * must not be read outside that window.
     */
    private var binding: FragmentTabbingLayoutBinding? = null
    private var pageChangeListener: TabLayout.TabLayoutOnPageChangeListener? = null
    /**
     * True whenever the navigator has a previous entry; onCreateOptionsMenu then hides the menu
     * items.
     */
    protected open val hideOptionMenuItems: Boolean
        get() = navigator?.previous != null
    var section: MenuSection? = null
        private set
    var sportIdentifier: SportIdentifier? = null

    open val forceDarkTopNavigation: Boolean = false


    private var eventId: String? = null
    protected var titleOverride: String? = null
    protected var logoOverride: String? = null
    protected open val observeWithDistinctUntilChanged: Boolean = false
    private lateinit var pagesState: PagesState
    private var savedPageIndex: Int? = null
    private var analyticsPageContext: AnalyticsContext? = null
    private var tabNavigationViewModel: TabNavigationViewModel? = null

    /**
     * Home sections use the floating bar unless any page asks for the floating league bar, and
     * fall back to false while pages is null; any other section uses it only when it is of type
     * "tv". For example, a Home section whose three pages all have showFloatingLeagueBar false
     * gets the floating bar.
     */
    protected open val useFloatingBarNavigation: Boolean
        get() = if (section?.isOfType("Home") == true) {
            pages?.none { it.showFloatingLeagueBar } ?: false
        } else {
            section?.isOfType("tv") == true
        }
    /**
     * -1 until a tab is selected; populateTabs and onTabSelected keep it equal to the position of
     * the selected tab.
     */
    private var currentTabIndex = -1
    /**
     * -1 means nothing is pending; onPause stores the selected index here and onResume replays it,
     * then resets it to -1.
     */
    private var pendingResumePageIndex: Int = -1

    /**
     * Lazily resolved so that it is only requested after the fragment can reach its view model
     * store.
     */
    private val tabbingViewModelController by lazy {
        getViewModelController(TabbingSectionViewModelController::class)
    }

    /**
     * Subclasses may replace the controller; createViewModelController casts this value back to
     * TabbingSectionViewModelController.
     */
    protected open val viewModelController: BaseSharedViewModelController<BaseNavigationDelegate>?
        get() = tabbingViewModelController

    override val breakingNews: BreakingNewsView
        get() = binding!!.breakingNews

    override val composeToolbar: ComposeView
        get() = binding!!.composeToolbar

    override val contentTabLayout: DynamicTabTabLayout?
        get() = binding!!.contentTabLayout

    override val headerAppBar: AppBarLayout
        get() = binding!!.headerAppBar

    override val pageContainer: ViewGroup
        get() = binding!!.pageContainer

    protected open val tabNavigationBar: ComposeView?
        get() = binding?.tabNavigationBar

    /**
     * Looks up the child fragment that attachPageFragment registered under currentPageTag, so it
     * is null before the first page is attached.
     */
    private fun getCurrentPageFragment(): Fragment? = childFragmentManager.findFragmentByTag(currentPageTag)

    /**
     * Uses getOrNull, so an index of -1 or an index past the end gives null instead of throwing.
     */
    private fun getCurrentPage(): Page? = pages?.getOrNull(selectedPageIndex)

    fun currentPageTitle(): String? = getCurrentPage()?.title

    val currentPages: List<Page>?
        get() = pages

    /**
     * Scoreboard pages emit a page context per variation key from the controller, so the
     * experiment id travels with the page view; every other page emits one fixed context. The page
     * name is the analytics tag when present, otherwise the page title, otherwise an empty string.
     */
    fun getCurrentPageAnalyticsContext(): Publisher<AnalyticsContext.PageContext> {
        if (getCurrentPage() is ScoreboardPage) {
            return createViewModelController().variationKey.map { buildPageContextForVariation(it) }
        }
        return just(
            AnalyticsContext.PageContext(
                parentContext = analyticsContext,
                pageName = getCurrentPage()?.analyticsInfo?.tag ?: getCurrentPage()?.title.orEmpty(),
                pageType = getCurrentPage()?.type.orEmpty(),
            )
        )
    }

    private fun buildPageContextForVariation(variationKey: String): AnalyticsContext.PageContext {
        return AnalyticsContext.PageContext(
            parentContext = analyticsContext,
            pageName = getCurrentPage()?.analyticsInfo?.tag ?: getCurrentPage()?.title.orEmpty(),
            pageType = getCurrentPage()?.type.orEmpty(),
            extraAttributes = mapOf("experiment_id" to variationKey)
        )
    }

    protected open fun getPagesWithDefaultPage(): Publisher<PagesWithDefaultPage> = pagesWithDefaultPagePublisher

    /**
     * Throws when the argument is absent or not a map; instances built through args always carry
     * at least an empty HashMap under this key.
     */
    private fun getDefaultPageForStatus(): Map<EventStatus, String> {
        return arguments?.getSerializable(ARG_DEFAULT_PAGE_FOR_STATUS) as? Map<EventStatus, String>
            ?: throw IllegalArgumentException("defaultPageForStatus must be provided")
    }

    /**
     * Dark-themed sections force night mode; the same test is passed to each generated page
     * fragment as forceNightMode.
     */
    override fun forceNightMode(): Boolean = section?.theme == MenuSectionTheme.DARK

    override val sectionAdTag get() = section?.adInfo?.tag

    override val adTag
        get() = getCurrentPage()?.adInfo?.tag

    override val adTagOverride
        get() = getCurrentPage()?.sectionAdInfo?.tag

    override val baseViewModelController: BaseSharedViewModelController<*>?
        get() = viewModelController

    /**
     * Built anew on every read from the parent context and the section's analytics title, so it
     * follows section changes and becomes an empty section name once onDestroy clears section.
     */
    override val analyticsContext: AnalyticsContext?
        get() = AnalyticsContext.SectionContext.RegularSectionContext(
            parentContext = parentAnalyticsContext,
            sectionName = section?.analyticsTitle.orEmpty()
        )

    override fun vibrate() {
        requireContext().shortHapticFeedback()
    }


    /**
     * Bound to the main looper; onDestroyView drops every callback and message queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var pages: List<Page>? = null
    /**
     * Index into pages of the page being shown; it can be -1 only when a page list arrives empty
     * and the index is clamped.
     */
    private var selectedPageIndex: Int = 0
    /**
     * Taken from the arguments and used once, on the first page delivery, then cleared.
     */
    private var targetPageTitle: String? = null
    protected var targetSubPageTitle: String? = null
    /**
     * Tag of the child fragment that is attached or about to be attached; set inside
     * attachPageFragment before its transaction is committed.
     */
    private var currentPageTag: String? = null
    private var hasSelectedPage = false
    /**
     * A behavior subject seeded with an empty list and index -1, so every observer gets the latest
     * page list as soon as it subscribes.
     */
    private val pagesWithDefaultPagePublisher: MutablePublisher<PagesWithDefaultPage> = Publishers.behaviorSubject(
        PagesWithDefaultPage(
            pages = emptyList(),
            defaultPageListIndex = -1
        )
    )

    /**
     * Kept in a field so both observe calls in onViewCreated register the same function instance.
     */
    private val pagesObserver: (PagesWithDefaultPage) -> Unit = { onPagesWithDefaultPageReceived(it) }

    /**
     * Works out which index to show, replaces pages and eventId, then rebuilds tabs, runs the
     * subclass hook, rebuilds the floating bar model and selects the target tab. The steps depend
     * on this order: populateTabs and initFloatingBarModel read the new pages field and the chosen
     * selectedPageIndex.
     */
    private fun onPagesWithDefaultPageReceived(pagesWithDefaultPage: PagesWithDefaultPage) {
        val newPages = pagesWithDefaultPage.pages

        // A pending target title wins over the current index and is consumed here; a title that
        // matches no page resolves to index 0.
        targetPageTitle?.let {
            selectedPageIndex = indexOfPageTitle(newPages, it)
            targetPageTitle = null
        }

        // Keep the currently shown page selected when the page list changes
        if (pages == null || newPages.size != pages?.size) {
            // getCurrentPage still reads the previous list here, so the title of the page on
            // screen is searched in the new list and its new index is kept. On the first delivery
            // pages is null, so only the default index branch can apply, and a default index other
            // than -1 replaces any index taken from the target title.
            if (getCurrentPage() != null) {
                val selectedTitle = getCurrentPage()?.title
                for ((i, page) in newPages.withIndex()) {
                    if (page.title.equals(selectedTitle, true)) {
                        selectedPageIndex = i
                    }
                }
            } else if (pagesWithDefaultPage.defaultPageListIndex != -1) {
                selectedPageIndex = pagesWithDefaultPage.defaultPageListIndex
            }
            // Clamps an index left over from a longer list. For example, an old list of 5 pages
            // with index 4 and a new list of 3 pages without the old title gives index 2; an empty
            // new list gives -1.
            if (selectedPageIndex >= newPages.size) {
                selectedPageIndex = newPages.size - 1
            }
        }

        pages = newPages
        eventId = pagesWithDefaultPage.eventId

        populateTabs(newPages)
        onPagesReceived()
        initFloatingBarModel()

        // A page index saved by saveMemoryState takes precedence once and is then cleared.
        // Selecting the tab goes through the listener registered in onViewCreated, so
        // onTabSelected swaps the child fragment.
        val targetPageIndex = savedPageIndex ?: selectedPageIndex
        contentTabLayout?.getTabAt(targetPageIndex)?.select()
        savedPageIndex = null
    }
    /**
     * Case-insensitive; a null title or no match gives 0, because coerceAtLeast turns the -1 from
     * indexOfFirst into 0.
     */
    private fun indexOfPageTitle(pages: List<Page>, title: String?) = title?.let { pages.indexOfFirst { it.title.equals(title, true) }.coerceAtLeast(0) } ?: 0

    /**
     * Null only when pages is null; no match gives -1.
     */
    private fun indexOfPageTitleOrNull(title: String) = pages?.indexOfFirst { it.title.equals(title, true) }

    /**
     * With a tab strip the page is switched through selectPageTab without animation. Without a
     * tab, for example when the floating bar is used, the fragment is replaced and the selection
     * recorded directly; both of those calls ignore an index of -1.
     */
    fun navigateToPageOfTitle(title: String, navigationData: Serializable? = null) {
        indexOfPageTitleOrNull(title)?.let { pageIndex ->
            contentTabLayout?.getTabAt(pageIndex)?.let {
                selectPageTab(pageIndex, it, false, navigationData)
            } ?: run {
                replaceFragment(pageIndex, false, navigationData)
                onPageSelected(pageIndex)
                hasSelectedPage = true
            }
        }
    }

    /**
     * Selecting the tab hands the work to onTabSelected; the type must match exactly, and getTabAt
     * returns null for -1, so an unknown type does nothing.
     */
    protected fun navigateToPageOfType(typeName: String) {
        indexOfPageType(typeName)?.let { pageIndex ->
            contentTabLayout?.getTabAt(pageIndex)?.select()
        }
    }

    private fun indexOfPageType(type: String) = pages?.indexOfFirst {
        it.type == type
    }

    /**
     * Ignores out-of-range positions. Otherwise it records the index, keeps the tab strip in step
     * without re-selecting an already selected tab, sends a page view, tells the floating bar
     * model, then calls the onPageChanged hook.
     */
    private fun onPageSelected(position: Int) {
        pages?.let {
            if (position < 0 || position >= it.size) {
                return
            }
            selectedPageIndex = position

            val tab = contentTabLayout?.getTabAt(position)
            currentTabIndex = position

            if (tab != null && !tab.isSelected) {
                tab.select()
            }
            trackPageView(getCurrentPageAnalyticsContext())

            tabNavigationViewModel?.updateSelectedPage(position)
            onPageChanged(it[position], position)
        }
    }

    protected open fun onPagesReceived() {}

    protected open fun onPageChanged(page: Page?, position: Int) {}

    /**
     * Only the first emitted context is used; for scoreboard pages that is the first variation
     * key.
     */
    private fun trackPageView(analyticsContextPublisher: Publisher<AnalyticsContext.PageContext>) {
        Promise
            .from(analyticsContextPublisher)
            .onSuccess { analyticsContext -> sendPageViewIfChanged(analyticsContext) }
    }

    /**
     * Compares with the last sent context by equality, so selecting the same page twice in a row
     * sends one page view.
     */
    private fun sendPageViewIfChanged(analyticsContext: AnalyticsContext.PageContext) {
        if (analyticsContext != this.analyticsPageContext) {
            analyticsUseCase.onPageView(analyticsContext)
            this.analyticsPageContext = analyticsContext
        }
    }

    private fun createViewModelController() = viewModelController as TabbingSectionViewModelController

    /**
     * The offset listener is registered before the Compose content is set, so the border state
     * follows scrolling from the start.
     */
    private fun setupToolbar() {
        observeAppBarOffset()
        composeToolbar.setContent {
            composeToolbarContent()
        }
    }


    @Composable
    private fun composeToolbarContent() {
        SportsTheme {
            composeTopAppBar()
        }
    }


    /**
     * A page fragment that implements TopAppBarContentProvider supplies its own bar content;
     * otherwise the main river top bar built from the configuration is used. The border is read
     * from showBorderOnTopAppBar as Compose state, so it recomposes when the header collapses or
     * expands.
     */
    @Composable
    private fun composeTopAppBar() {
        val topAppBarContent = (getCurrentPageFragment() as? TopAppBarContentProvider)
            ?.getTopAppBarContent()
            ?: createTopAppBarContent()
        val showBorder by showBorderOnTopAppBar.collectAsState()

        SportsTopAppBar(
            modifier = Modifier.fillMaxWidth(),
            content = topAppBarContent,
            showBorder = showBorder
        )
    }

    private fun observeAppBarOffset() {
        headerAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                updateBorderVisibility(appBarLayout, verticalOffset)
            }
        })
    }

    /**
     * The header counts as collapsed once it has scrolled its full range. With totalScrollRange
     * 150, an offset of -150 shows the border and -80 hides it.
     */
    private fun updateBorderVisibility(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = verticalOffset <= -appBarLayout.totalScrollRange
        showBorderState.value = collapsed
    }

    /**
     * Subclasses may inflate a different layout; this one also creates a page change listener
     * bound to the content tab layout when that layout exists.
     */
    protected open fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTabbingLayoutBinding.inflate(inflater, container, false)

        binding?.contentTabLayout?.let {
            pageChangeListener = TabLayout.TabLayoutOnPageChangeListener(it)
        }

        return requireNotNull(binding).root
    }

    /**
     * The section bar is built from the configured top sections; the TOP_SECTION mode with a close
     * action applies only when the fragment is modal and has a section.
     */
    private fun createTopAppBarContent() = MainRiverTopAppBarFactory.createMainRiverTopAppBar(
        menuSections = App.instance.configuration?.navigation?.menu?.topSections,
        onSectionClick = this::handleTopSectionClick,
        presentationMode = if (isModal && section != null)
            MainRiverTopAppBarFactory.PresentationMode.TOP_SECTION
        else
            MainRiverTopAppBarFactory.PresentationMode.NORMAL,
        sectionTitle = section?.title.orEmpty(),
        onCloseAction = { finishActivity() },
        i18N = serviceLocator.defaultI18N
    )

    private fun finishActivity() {
        activity?.finishAfterTransition()
    }

    /**
     * Does nothing unless the host is MainActivity; a section of type "Search" opens the search
     * screen and every other section is handed to the deeplink handler.
     */
    private fun handleTopSectionClick(section: MenuSection) {
        val mainActivity = activity as? MainActivity ?: return
        return when {
            section.isOfType("Search") ->
                mainActivity.startActivitySafely(SearchActivity.intent(mainActivity, SearchNavigationData()))

            else -> mainActivity.handleTopSectionDeeplink(section)
        }
    }

    /**
     * Rebuilds every tab from scratch. Adding tabs is animated only when the layout had no
     * children, that is on the first population; the tab at selectedPageIndex is selected while
     * being added and becomes currentTabIndex.
     */
    private fun populateTabs(pages: List<Page>) {
        val contentTabLayout = contentTabLayout ?: return
        val shouldAnimate = contentTabLayout.childCount == 0

        contentTabLayout.removeAllTabs()

        for ((index, page) in pages.withIndex()) {
            val tab = contentTabLayout.newTab().apply {
                text = page.title
            }
            contentTabLayout.addTab(tab, index, shouldAnimate)

            if (index == selectedPageIndex) {
                tab.select()
                currentTabIndex = index
            }

            // The tab was just appended, so its index is tabCount - 1; the custom view must exist
            // before updateTabAppearance looks up its text and image views.
            contentTabLayout.applyCustomViewToTab(contentTabLayout.tabCount - 1)

            updateTabAppearance(index, tab, index == currentTabIndex)
        }

        contentTabLayout.updateVisibility()
    }

    /**
     * Reads the pages field, so it must run after pages has been replaced. Icon modes need a
     * non-null icon: the icon variant follows night mode, ICON hides the text while ICON_AND_TITLE
     * leaves it as it is, and the icon-tab padding is used; every other case hides the image,
     * shows the text and uses the plain padding.
     */
    private fun updateTabAppearance(position: Int, tab: TabLayout.Tab, isSelected: Boolean) {
        val pages = pages ?: return
        val tabLayout = contentTabLayout ?: return

        val page = pages.getOrNull(position) ?: return
        val textView = tabLayout.getTextViewForTab(tab)
        val imageView = tabLayout.getImageViewForTab(tab)

        if ((page.tabType == Page.TabType.ICON || page.tabType == Page.TabType.ICON_AND_TITLE) && page.icon != null) {
            imageView?.apply {
                page.icon?.let { asset ->
                    AssetUtils.loadDrawableIntoImageView(
                        asset = asset.variant(themedContext?.isInNightMode() ?: false),
                        imageView = this,
                        showLoading = isSelected
                    )
                }
                visibility = View.VISIBLE
            }
            if (page.tabType == Page.TabType.ICON) {
                textView?.visibility = View.GONE
            }

            tabLayout.setPaddingForTab(tab, resources.getDimensionPixelSize(R.dimen.tab_padding_with_icon))
        } else {
            imageView?.visibility = View.GONE
            textView?.visibility = View.VISIBLE
            tabLayout.setPaddingForTab(tab, resources.getDimensionPixelSize(R.dimen.tab_padding_without_icon))
        }
    }

    /**
     * Shows a breaking news message that the host activity already holds, so one received before
     * this view existed still appears.
     */
    private fun showPendingBreakingNews() {
        breakingNewsHostActivity?.breakingNewsInAppMessage?.let { message ->
            showBreakingNewsInAppMessage(message)
        }
    }

    override fun showBreakingNewsInAppMessage(inAppMessage: InAppMessage) = breakingNews.showBreakingNewsInAppMessage(inAppMessage)

    override fun onBreakingNewsDismissed() = breakingNews.onBreakingNewsDismissed()

    /**
     * Large insets are used only when the fragment is not modal, and the theme follows the night
     * mode of the themed context.
     */
    @Composable
    private fun composeFloatingBarContent(model: TabNavigationViewModel) {
        SportsTheme(
            darkTheme = themedContext?.isInNightMode() ?: false,
            largeInsets = isModal.not()
        ) {
            composeTabNavigationBar(model)
        }
    }

    @Composable
    private fun composeTabNavigationBar(model: TabNavigationViewModel) {
        TabNavigationBarView(
            viewModel = model,
            modifier = Modifier.padding(
                bottom = SportsTheme.insets.floatingBarBottomPadding(
                    TAB_BAR_ADDITIONAL_BOTTOM_PADDING.dp
                )
            )
        )
    }


    /**
     * Runs on every page delivery and replaces the model each time; when the floating bar is used
     * the top tab strip is hidden, and nothing happens for an empty or missing page list.
     */
    private fun initFloatingBarModel() {
        val pages = this.pages
        if (useFloatingBarNavigation && pages != null && pages.isNotEmpty()) {
            contentTabLayout?.visibility = View.GONE
            val model = serviceLocator.tabNavigationViewModelFactory.create(
                pages = pages,
                selectedPageIndex = selectedPageIndex,
                onTabSelected = { index, title ->
                    selectPageFromFloatingBar(index, title)
                }
            )

            setupFloatingBarNavigation(model)
            tabNavigationViewModel = model
        }
    }

    /**
     * Passes the model to the bar's coordinator behavior when it is a
     * TabNavigationBarViewBehavior, and registers a TabNavigationBarManager with the view
     * lifecycle so it lives only as long as the view.
     */
    protected fun setupFloatingBarNavigation(viewModel: TabNavigationViewModel) {
        val tabNavigationBar = tabNavigationBar ?: return

        val layoutParams = tabNavigationBar.layoutParams as? CoordinatorLayout.LayoutParams
        (layoutParams?.behavior as? TabNavigationBarViewBehavior)?.setViewModel(viewModel)

        TabNavigationBarManager(
            context = requireContext(),
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            viewModel = viewModel
        ).also { manager ->
            viewLifecycleOwner.lifecycle.addObserver(manager)
        }

        tabNavigationBar.setContent {
            composeFloatingBarContent(viewModel)
        }
    }

    /**
     * Floating bar taps skip the tab strip: the index is set first, then the fragment is swapped
     * without animation and the selection is recorded.
     */
    private fun selectPageFromFloatingBar(index: Int, title: String) {
        selectedPageIndex = index
        replaceFragment(index, false)
        onPageSelected(index)
    }

    /**
     * Final so that the argument parsing in onCreateInner always runs before the base class
     * onCreate. onReady is sent only on a fresh creation, not when the fragment is restored from
     * saved state.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInner(savedInstanceState)
        super.onCreate(savedInstanceState)
        viewModelController?.analyticsContextPublisher?.value = analyticsContext
        if (savedInstanceState == null) {
            viewModelController?.onReady()
        }
    }

    /**
     * Reads every argument into fields; PagesState comes from this fragment's ViewModelProvider,
     * so it survives configuration changes and keeps the last resolved page list.
     */
    protected open fun onCreateInner(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        section = arguments?.getString(ARG_SECTION_KEY)?.let(App.instance::getSectionEntity)
        pagesState = ViewModelProvider(this)[PagesState::class.java]
        titleOverride = arguments?.getString(ARG_TITLE)
        logoOverride = arguments?.getString(ARG_LOGO)
        eventId = arguments?.getString(ARG_EVENT_ID)
        targetPageTitle = arguments?.getString(ARG_TARGET_PAGE_TITLE, null)
        targetSubPageTitle = arguments?.getString(ARG_TARGET_SUB_PAGE_TITLE, null)
        sportIdentifier = arguments?.getSerializable(ARG_SPORT_ID) as? SportIdentifier
    }

    /**
     * The tab listener is added before the pages are observed, so the first delivery's tab
     * selection reaches onTabSelected.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        contentTabLayout?.addOnTabSelectedListener(this)
        // Page keys are resolved against the sport identifier, or the section key when there is
        // none; keys that resolve to nothing are dropped, and missing page arguments throw.
        var restoredPages = (arguments?.getSerializable(ARG_PAGES_KEY) as? ArrayList<String>
            ?: throw IllegalArgumentException("Pages must be provided"))
            .mapNotNull { App.instance.getPageEntity(sportIdentifier?.identifier.orDefault(section?.key.orEmpty()), it) }


        // When no key resolves, the list held in PagesState is used; otherwise the resolved list
        // is stored there for later recreations.
        if (restoredPages.isEmpty()) {
            restoredPages = pagesState.pages ?: restoredPages
        } else {
            pagesState.pages = restoredPages
        }

        setPages(
            pages = restoredPages,
            defaultPageForStatus = getDefaultPageForStatus()
        )

        val pagesWithDefaultPage = getPagesWithDefaultPage()
        // Subclasses that expect page updates observe every distinct value; the default takes only
        // the first value from the subject.
        if (observeWithDistinctUntilChanged) {
            pagesWithDefaultPage.distinctUntilChanged().observe(viewLifecycleOwner, pagesObserver)
        } else {
            pagesWithDefaultPage.observeFirst(viewLifecycleOwner, pagesObserver)
        }
        showPendingBreakingNews()
        viewModelController?.setNavigationDelegate(this)
        AccessibilityUtils.preventChildFragmentFromReceivingInitialFocus(childFragmentManager)
    }

    /**
     * In modal mode, or when hideOptionMenuItems is true, every item except the cast route item is
     * hidden.
     */
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (isModal || hideOptionMenuItems) {
            for (item in menu.children) {
                val id = item.itemId
                if (id != com.evtara.media.sports.jasper.R.id.cast_media_route_menu_item) {
                    item.isVisible = false
                }
            }
        }
    }

    /**
     * Status bar icons are set to the non-light style each time the view is created.
     */
    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflateBinding(inflater, container, savedInstanceState).also {
        requireActivity().setLightStatusBar(false)
    }

    override fun onDestroy() {
        section = null
        super.onDestroy()
    }

    /**
     * Listeners and the navigation delegate are cleared before the binding is dropped, so no
     * callback reaches a view that is gone.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        contentTabLayout?.clearOnTabSelectedListeners()
        unbindBinding()
        viewModelController?.setNavigationDelegate(null)
        super.onDestroyView()
    }

    protected open fun unbindBinding() {
        binding?.unbind()
        binding = null
    }

    /**
     * Forwards the reselect to the visible page fragment only when it implements
     * NavigationMenuAware.
     */
    override fun onNavigationItemReselectedAtRoot() {
        getCurrentPageFragment()?.let {
            when (it) {
                is NavigationMenuAware -> it.onNavigationItemReselectedAtRoot()
            }
        }
    }

    /**
     * Replays a selection deferred by selectPageWhenResumed, or the index stored by onPause; when
     * the page is unchanged, replaceFragment finds the same tag and commits nothing.
     */
    override fun onResume() {
        super.onResume()
        (activity as? TabbingSectionFragmentLifecycleAware)?.onTabbingSectionFragmentResumed()
        if (pendingResumePageIndex != -1) {
            selectPageWhenResumed(pendingResumePageIndex, false)
            pendingResumePageIndex = -1
        }
        viewModelController?.onVisible()
    }

    override fun onPause() {
        viewModelController?.onHidden()
        pendingResumePageIndex = selectedPageIndex
        super.onPause()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        updateTabAppearance(tab.position, tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * Any target sub-page data is consumed on the first selection, so it reaches only the page
     * shown first.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (!tab.isSelected) {
            tab.select()
        }
        currentTabIndex = tab.position
        selectPageTab(
            position = tab.position,
            tab = tab,
            animated = true,
            navigationData = consumeTargetNavigationData(tab.position)
        )
    }

    /**
     * Read once by the next page delivery, which selects this index instead of the computed one.
     */
    override fun saveMemoryState() {
        savedPageIndex = selectedPageIndex
    }

    /**
     * Drops pages that are not visible at the current time before publishing; the default index is
     * always -1 here, so subclasses that need a default page for a status override this.
     */
    protected open fun setPages(pages: List<Page>, defaultPageForStatus: Map<EventStatus, String>) {
        pagesWithDefaultPagePublisher.value = PagesWithDefaultPage(
            pages = pages.filterVisibleWithinDate(Clock.System.now().toEpochMilliseconds()),
            defaultPageListIndex = -1
        )
    }

    /**
     * An unknown or null title selects the first page; the header is expanded without animation so
     * the new page starts at the top.
     */
    fun setPageSelected(targetPageTitle: String?, animated: Boolean) {
        val pages = pages ?: return
        val index = indexOfPageTitle(pages, targetPageTitle)
        selectPageWhenResumed(index, animated)
        onPageSelected(index)
        headerAppBar.setExpanded(true, false)
    }

    /**
     * Fragment transactions are committed only while resumed; otherwise the index is kept for
     * onResume.
     */
    private fun selectPageWhenResumed(targetPageIndex: Int, animated: Boolean) {
        val pages = pages ?: return
        if (targetPageIndex < 0 || targetPageIndex >= pages.size) {
            return
        }

        if (isResumed) {
            replaceFragment(targetPageIndex, animated)
        } else {
            pendingResumePageIndex = targetPageIndex
        }
    }

    /**
     * Clears targetSubPageTitle as soon as a page exists at the index, even when that page is not
     * a statistics page, so the sub-page target is tried only once.
     */
    private fun consumeTargetNavigationData(pageIndex: Int): Serializable? {
        val targetSubPageTitle = targetSubPageTitle ?: return null
        val page = pages?.getOrNull(pageIndex) ?: return null
        this.targetSubPageTitle = null

        if (page !is StatisticsPage) {
            return null
        }
        return findStatisticsTableData(page, targetSubPageTitle)
    }

    /**
     * Matches the table title case-insensitively and carries only the page title and column
     * template; no match gives null.
     */
    private fun findStatisticsTableData(
        page: StatisticsPage,
        subPageTitle: String
    ): TableNavigationData? = page.statisticsTableConfigurations
        .firstOrNull { it.title.equals(subPageTitle, true) }
        ?.let { tableConfiguration ->
            TableNavigationData(
                page = page.title,
                columnsTemplate = tableConfiguration.columnsTemplate,
            )
        }

    /**
     * Compares the tag of the target page with the current one and commits nothing when they
     * match. Otherwise the current page is detached, not removed, and the target is attached or
     * added in one reordering-allowed transaction, which commit runs asynchronously.
     */
    private fun replaceFragment(
        targetPageIndex: Int,
        animated: Boolean,
        navigationData: Serializable? = null
    ) {
        val currentTag = currentPageTag
        val pages = pages ?: return
        if (targetPageIndex < 0 || targetPageIndex >= pages.size) {
            return
        }
        val page = pages[targetPageIndex]
        val targetTag = buildPageTag(page, eventId)
        if (targetTag != currentTag) {
            childFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                if (animated) {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                }
                detachCurrentPage()
                attachPageFragment(page, navigationData)
            }.commit()
        }
    }

    private fun selectPageTab(
        position: Int,
        tab: TabLayout.Tab,
        animated: Boolean,
        navigationData: Serializable? = null
    ) {
        replaceFragment(
            targetPageIndex = position,
            animated = animated,
            navigationData = navigationData
        )
        onPageSelected(position)
        hasSelectedPage = true
        updateTabAppearance(position, tab, true)
    }

    /**
     * Detaching keeps the fragment in the manager under its tag, so attachPageFragment can
     * reattach it with its state.
     */
    private fun FragmentTransaction.detachCurrentPage() {
        val currentTag = currentPageTag ?: return
        childFragmentManager.findFragmentByTag(currentTag)?.let {
            detach(it)
        }
    }

    /**
     * Sets currentPageTag before the lookup. A fragment already registered under the tag is
     * reattached as is and does not receive navigationData; only a newly generated fragment gets
     * it.
     */
    private fun FragmentTransaction.attachPageFragment(
        page: Page,
        navigationData: Serializable? = null
    ) {
        val targetTag = buildPageTag(page, eventId).also { currentPageTag = it }
        childFragmentManager.findFragmentByTag(targetTag)?.let {
            attach(it)
            return
        }

        add(
            pageContainer.id,
            PageGenerator.generateFragment(
                context = requireContext(),
                page = page,
                sectionAdTag = sectionAdTag,
                sectionKey = section?.key,
                sportIdentifier = sportIdentifier,
                isModal = isModal,
                forceNightMode = section?.theme == MenuSectionTheme.DARK,
                eventId = eventId,
                navigationData = navigationData
            ),
            targetTag
        )
    }

    /**
     * The event id is appended to the page key, so the same page for two events gets two
     * fragments; a page key of "standings" and event id "42" gives "standings42", and a null event
     * id gives "standings".
     */
    private fun buildPageTag(page: Page, eventId: String?): String = "${page.getKey()}${eventId.orEmpty()}"

    companion object {

        private const val ARG_SECTION_KEY = "sectionKey"

        private const val ARG_PAGES_KEY = "pagesKey"

        private const val ARG_DEFAULT_PAGE_FOR_STATUS = "defaultPageForStatus"

        private const val ARG_TARGET_PAGE_TITLE = "targetPageTitle"

        private const val ARG_TARGET_SUB_PAGE_TITLE = "targetSubPageTitle"

        const val ARG_TITLE = "title"

        const val ARG_LOGO = "logo"

        const val ARG_EVENT_ID = "eventId"

        private const val ARG_SPORT_ID = "SportIdentifier"

        private const val TAB_BAR_ADDITIONAL_BOTTOM_PADDING = 8

        /**
         * Builds a fragment for a menu section with all of its pages, optionally opening on the
         * page with the given title.
         */
        @JvmStatic
        fun newInstance(
            parentAnalyticsContext: AnalyticsContext?,
            section: MenuSection,
            selectedPageTitle: String? = null
        ): TabbingSectionFragment {
            val fragment = TabbingSectionFragment()
            fragment.arguments = Bundle().apply(
                args(
                    parentAnalyticsContext = parentAnalyticsContext,
                    pages = section.pages,
                    section = section,
                    targetPageTitle = selectedPageTitle
                )
            )
            return fragment
        }

        /**
         * Builds a fragment for a bare page list without a section, with an optional title and
         * logo override.
         */
        @JvmStatic
        fun newInstance(
            parentAnalyticsContext: AnalyticsContext?,
            pages: List<Page>,
            title: String? = null,
            logo: String? = null
        ): TabbingSectionFragment {
            val fragment = TabbingSectionFragment()
            fragment.arguments = Bundle().apply(
                args(
                    parentAnalyticsContext = parentAnalyticsContext,
                    pages = pages,
                    title = title,
                    logo = logo
                )
            )
            return fragment
        }

        /**
         * Returns a Bundle receiver lambda so callers can apply it to any Bundle. Pages are stored
         * as their keys and resolved again in onViewCreated; a null default page map is stored as
         * an empty HashMap so getDefaultPageForStatus finds a map.
         */
        fun args(
            parentAnalyticsContext: BmAnalyticsContext?,
            pages: List<Page>,
            section: MenuSection? = null,
            targetPageTitle: String? = null,
            targetSubPageTitle: String? = null,
            title: String? = null,
            logo: String? = null,
            eventId: String? = null,
            defaultPageForStatus: Map<EventStatus, String>? = null,
            sportIdentifier: SportIdentifier? = null
        ): Bundle.() -> Unit = {
            putSerializable("InstanceState.AnalyticsParentContext", parentAnalyticsContext)
            putString(ARG_SECTION_KEY, section?.key)
            putSerializable(ARG_PAGES_KEY, ArrayList(pages.map { it.getKey() }))
            putString(ARG_TARGET_PAGE_TITLE, targetPageTitle)
            putString(ARG_TARGET_SUB_PAGE_TITLE, targetSubPageTitle)
            putString(ARG_TITLE, title)
            putString(ARG_LOGO, logo)
            putString(ARG_EVENT_ID, eventId)
            putSerializable(ARG_DEFAULT_PAGE_FOR_STATUS, defaultPageForStatus as? Serializable ?: HashMap<EventStatus, String>())
            putSerializable(ARG_SPORT_ID, sportIdentifier)
        }
    }


}
