package ca.talveno.mobile.android.arcxplinear

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ca.talveno.mobile.android.personalized.FavouritesAdapterListener
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.viewmodel.arcxplinear.ArcxpLinearPageFavouritesNavigationDelegate
import com.evtara.media.sdk.viewmodel.arcxplinear.PersonalizedFeedViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The personalized feed's header: the row of the user's favourites, as the view model lists them. */
@RunWith(RobolectricTestRunner::class)
class PersonalizedFeedHeaderViewTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aHeaderThatLeavesTheScreenNoLongerFollowsTheFavourites() {
        val favourites = MutableStateFlow(listOf(Favourite("tor")))
        val lookedUp = mutableListOf<List<String>>()
        val viewModel = object : PersonalizedFeedViewModel() {
            override var navigationDelegate: ArcxpLinearPageFavouritesNavigationDelegate? = null
            override val favouritesPublisher = Publishers.never<List<Favourite>>()
            override val favouritesFlow = favourites
            override val linearFeedViewModel: LinearFeedViewModel get() = error("no feed here")
            override fun getFavouritesEntities(teamIds: List<String>) = emptyList<TeamEntity>().also { lookedUp += teamIds }
        }
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FavouritesAdapterListener::class.java)) { _, _, _ -> null } as FavouritesAdapterListener
        var shown by mutableStateOf(true)
        controller.get().setContent { if (shown) PersonalizedFeedHeaderView(viewModel, listener, DefaultI18N()) }
        shadowOf(Looper.getMainLooper()).idle()

        shown = false
        shadowOf(Looper.getMainLooper()).idle()
        favourites.value = listOf(Favourite("ott"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf("tor")), lookedUp)
    }
}
