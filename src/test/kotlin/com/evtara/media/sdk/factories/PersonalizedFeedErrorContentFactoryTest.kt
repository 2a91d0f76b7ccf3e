package com.evtara.media.sdk.factories

import android.content.Context
import com.evtara.media.feed.factories.FeedErrorContentFactoryImpl
import com.evtara.media.feed.usecase.FeedErrorUseCaseImpl
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.repository.impl.FavouritesRepositoryImpl
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.russhwolf.settings.SharedPreferencesSettings
import com.dralanor.trikot.kword.DefaultI18N
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The personalized feed's empty screen: an invitation to add favourites while the user has none, the
 * custom feed's message once there are some; either button goes to the listener's empty-screen action.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalizedFeedErrorContentFactoryTest {
    private val i18N = DefaultI18N()
    private val settings = SharedPreferencesSettings(
        RuntimeEnvironment.getApplication().getSharedPreferences("personalized-feed", Context.MODE_PRIVATE),
    )
    private var emptyScreenClicks = 0
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PageFeedViewNavigationListener::class.java)) { _, method, _ ->
        if (method.name == "emptyScreenButtonClicked") emptyScreenClicks++ else error(method.name)
    } as PageFeedViewNavigationListener

    /** A new factory reads the favourites the settings hold now, as the feed's Koin factory does for each feed. */
    private fun factory() = PersonalizedFeedErrorContentFactory(
        i18N,
        FeedErrorContentFactoryImpl(i18N, FeedErrorUseCaseImpl(i18N)),
        FavouritesRepositoryImpl(settings, Json),
    )

    @Test
    fun anEmptyFeedInvitesToAddFavouritesUntilThereAreSome() {
        val withoutFavourites = factory().createEmptyContent(listener)
        assertEquals(i18N.get(KWordTranslation.EMPTY_FAVOURITES_TITLE), withoutFavourites.title)
        assertEquals(ZenvaZoImageResources.ADD_FAVOURITES, withoutFavourites.icon.imageResource)

        FavouritesRepositoryImpl(settings, Json).toggleFavourite("team-leafs")
        val withFavourites = factory().createEmptyContent(listener)
        assertEquals(i18N.get(KWordTranslation.EMPTY_CUSTOM_FEED_TITLE), withFavourites.title)
        assertEquals(i18N.get(KWordTranslation.EMPTY_CUSTOM_FEED_DESCRIPTION), withFavourites.message)
        assertEquals(ZenvaZoImageResources.ERROR_ICON, withFavourites.icon.imageResource)

        withoutFavourites.retryButton!!.action()
        withFavourites.retryButton!!.action()
        assertEquals(2, emptyScreenClicks)
    }
}
