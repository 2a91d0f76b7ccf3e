/*
 * Chooses which end-of-content overlay to present from the first mapped end content item.
 * Watch-next items always get the watch-next component, while up-next items get the up-next
 * component only when the view type counts as full screen for the item's lock state. Any other
 * case yields an empty optional. Both sub-components are created lazily, share the mapped items
 * and context, and use this object as their action delegate, whose methods Kotlin delegation
 * forwards to actionDelegate. onFirstPresentation must run for monitoring to start, and viewModel
 * exposes the chosen overlay's view model.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl

import ca.zenvazo.jasper.player.models.isFullScreen
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegateImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlay
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayHelper
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.UpNextMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.impl.UpNextMinimizedPlayerOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.WatchNextMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.impl.WatchNextMinimizedPlayerOverlayComponentImpl

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class MinimizedPlayerOverlayComponentImpl(
    i18N: I18N,
    private val context: MinimizedPlayerOverlayContext,
    cancellableManager: CancellableManager,
    private val actionDelegate: MinimizedPlayerOverlayActionDelegate =
        MinimizedPlayerOverlayActionDelegateImpl(
            player = context.player,
            context = context,
            userInteractionMonitor = context.userInteractionMonitor,
            cancellableManager = cancellableManager
        )
) : JasperMinimizedPlayerOverlayComponent,
    MinimizedPlayerOverlayActionDelegate by actionDelegate {

    /**
     * Shared so that overlay selection and both sub-components reuse one mapping of the end
     * content items.
     */
    private val mappedContentItems =
        MinimizedPlayerOverlayHelper.mapEndContentItems(context.endContentItem, i18N).shared()

    /**
     * Each cancelPreviousAndCreate call cancels the manager it handed out before, so only one
     * sub-component monitors at a time.
     */
    private val cancellableProvider = CancellableManagerProvider()

    /**
     * A component is constructed only when an item of its kind first appears, and the same
     * instance is reused afterwards.
     */
    private val upNextComponent =
        lazy { createUpNextComponent(i18N) }

    private val upNextOverlay: UpNextMinimizedPlayerOverlayComponent
        get() = upNextComponent.value

    private val watchNextComponent =
        lazy { createWatchNextComponent(i18N) }

    private val watchNextOverlay: WatchNextMinimizedPlayerOverlayComponent
        get() = watchNextComponent.value

    /**
     * Only the first item is considered; an empty list falls through to the empty optional.
     */
    private val overlayOptionals: Publisher<JasperOptional<MinimizedPlayerOverlay<*>>> = mappedContentItems.map { contentItems ->
        when (val item = contentItems.items.firstOrNull()) {
            is MinimizedPlayerOverlayContentItem.WatchNext -> JasperOptional(watchNextOverlay)
            is MinimizedPlayerOverlayContentItem.UpNext -> {
                if (context.upNextViewType.isFullScreen(item.item.isLocked)) {
                    JasperOptional(upNextOverlay)
                } else {
                    JasperOptional()
                }
            }

            else -> JasperOptional()
        }
    }

    private val overlayViewModel =
        overlayOptionals.map {
            // An empty overlay optional maps to an empty view-model optional, and consecutive
            // equal values are suppressed below.
            JasperOptional(it.value?.viewModel)
        }.distinctUntilChanged()
            .shared()

    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        cancellableManager.add(cancellableProvider)
        overlayOptionals.subscribe(cancellableManager) {
            // Switching from watch next to up next cancels watch next's subscriptions before up
            // next starts; an empty emission cancels the previous one and starts nothing.
            val cm = cancellableProvider.cancelPreviousAndCreate()
            it.value?.startMonitoring(cm)
        }
    }

    override val viewModel: Publisher<JasperOptional<JasperMinimizedPlayerOverlayViewModel>>
        get() = overlayViewModel

    /**
     * Passing this as the delegate sends sub-component actions through this object and on to
     * actionDelegate.
     */
    private fun createUpNextComponent(i18N: I18N): UpNextMinimizedPlayerOverlayComponentImpl {
        return UpNextMinimizedPlayerOverlayComponentImpl(
            i18N = i18N,
            contentItems = mappedContentItems,
            context = context,
            actionDelegate = this
        )
    }

    private fun createWatchNextComponent(i18N: I18N): WatchNextMinimizedPlayerOverlayComponentImpl {
        return WatchNextMinimizedPlayerOverlayComponentImpl(
            i18N = i18N,
            contentItems = mappedContentItems,
            context = context,
            actionDelegate = this
        )
    }
}
