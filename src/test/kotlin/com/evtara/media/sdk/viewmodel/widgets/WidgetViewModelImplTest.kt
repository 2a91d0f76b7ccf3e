package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.widget.LeadersWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.widgets.ListWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.lang.reflect.Proxy

/**
 * A widget's state from its data (through the list widget, the plainest widget): loading, data,
 * a retryable error for an HTTP failure, invalid for any other failure or for data with nothing to
 * show, and a widget the page marked invalid staying so only until its state is final.
 */
class WidgetViewModelImplTest {

    private val widgetId = "leaders-1"

    @Test
    fun `a first load shows the loading view, and a widget marked invalid stays invalid while it loads`() {
        val widget = listWidget(DataState.pending(), invalidWidgetIds = setOf(widgetId))

        assertEquals(true, widget.isInvalid)
        assertEquals(false, widget.loading.hidden.latest())
        assertEquals(true, widget.error.hidden.latest())
    }

    @Test
    fun `loaded rows show, and the page's invalid mark no longer counts once the data is in`() {
        val widget = listWidget(DataState.data("leaders"), invalidWidgetIds = setOf(widgetId))

        assertEquals(false, widget.isInvalid)
        assertEquals(false, widget.listItems.hidden.latest())
        assertEquals(true, widget.loading.hidden.latest())
    }

    @Test
    fun `an HTTP failure shows the retryable error view`() {
        val widget = listWidget(DataState.error(HttpResponseException(response(503))))

        assertEquals(false, widget.isInvalid)
        assertEquals(false, widget.error.hidden.latest())
        assertEquals(true, widget.listItems.hidden.latest())
    }

    @Test
    fun `any other failure makes the widget invalid, with no error view`() {
        val widget = listWidget(DataState.error(IllegalStateException("parse")))

        assertEquals(true, widget.isInvalid)
        assertEquals(true, widget.error.hidden.latest())
    }

    @Test
    fun `data that gives no rows makes the widget invalid`() {
        val widget = listWidget(DataState.data("leaders"), rowsFor = { emptyList() })

        assertEquals(true, widget.isInvalid)
        assertEquals(true, widget.listItems.hidden.latest())
    }

    private fun listWidget(
        dataState: DataState<String, Throwable>,
        invalidWidgetIds: Set<String> = emptySet(),
        rowsFor: (String) -> List<ListItemViewModel> = { listOf(stub()) },
    ): ListWidgetViewModelImpl<String> {
        val useCase = object : ListWidgetUseCase<String>() {
            override fun createDataItems(
                data: String?,
                leagueDatacrunchId: String,
                widget: StatsTableWidget,
                listener: WidgetsListener,
                eventId: String,
                logoType: LogoType,
            ): List<ListItemViewModel> = data?.let(rowsFor) ?: emptyList()
        }
        val header = stub<WidgetHeaderViewModel>()
        val factory = stub<WidgetsViewModelFactory> { name, _ -> if (name == "createHeader") header else null }
        @Suppress("UNCHECKED_CAST")
        val params = WidgetParams<String, StatsTableWidget>(
            dataState = dataState,
            retryablePublisher = RetryablePublisher { just(dataState as DataState<Any, Throwable>) },
            widgetItem = WidgetItem(widgetId, LeadersWidget("leaders.json")),
            invalidWidgetIds = invalidWidgetIds,
            i18N = DefaultI18N(),
            widgetsViewModelFactory = factory,
            widgetsListener = stub(),
            deviceWidth = 400,
            visitWidgetSponsorUseCase = stub(),
            logoType = LogoType.values().first(),
        )
        return ListWidgetViewModelImpl(WidgetViewModelType.LEADERS, params, useCase, "nhl", stub(), "event-1")
    }

    private fun response(status: Int) = object : HttpResponse {
        override val statusCode = status
        override val bodyByteArray: ByteArray? = null
        override val headers = emptyMap<String, String>()
        override val source = HttpResponse.ResponseSource.NETWORK
    }

    private inline fun <reified T> stub(noinline answer: (String, Array<out Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, args)
            }
        } as T

    private fun <T> Publisher<T>.latest(): T? {
        var latest: T? = null
        subscribe(object : Subscriber<T> {
            override fun onSubscribe(s: Subscription) = s.request(Long.MAX_VALUE)
            override fun onNext(t: T) { latest = t }
            override fun onError(t: Throwable) {}
            override fun onComplete() {}
        })
        return latest
    }
}
