package ca.talveno.mobile.android.analytics

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AndroidAnalyticsPlatformAttributesProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun genericAttributesDescribeThePlatformAndTheScreen() {
        val attributes = AndroidAnalyticsPlatformAttributesProvider(context).createGenericAttributes()

        assertEquals("android", attributes["app.platform"])
        assertEquals("1080x1920", attributes["screen.resolution"])
        assertTrue((attributes["app.currentDate"] as String).matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
        assertTrue(attributes.values.none { it.toString().isBlank() })
    }
}
