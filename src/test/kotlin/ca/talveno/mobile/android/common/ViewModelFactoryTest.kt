package ca.talveno.mobile.android.common

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {
    open class Screen : ViewModel()
    class StartScreen : Screen()
    class Other : ViewModel()

    private val screen = Screen()
    private val start = StartScreen()

    private fun factory(vararg creators: Pair<Class<out ViewModel>, () -> ViewModel>) =
        ViewModelFactory(creators.associate { (key, make) -> key to Provider { make() } })

    @Test
    fun anExactKeyWinsElseARegisteredSubtypeIsMade() {
        val both = factory(StartScreen::class.java to { start }, Screen::class.java to { screen })
        assertSame(screen, both.create(Screen::class.java))
        assertSame(start, both.create(StartScreen::class.java))

        val subtypeOnly = factory(StartScreen::class.java to { start })
        assertSame(start, subtypeOnly.create(Screen::class.java))
    }

    @Test
    fun anUnregisteredClassOrAFailingProviderThrows() {
        val failing = factory(Screen::class.java to { throw IllegalStateException("no graph") })
        assertThrows(IllegalArgumentException::class.java) { failing.create(Other::class.java) }
        val error = assertThrows(RuntimeException::class.java) { failing.create(Screen::class.java) }
        assertSame(IllegalStateException::class.java, error.cause!!.javaClass)
    }
}
