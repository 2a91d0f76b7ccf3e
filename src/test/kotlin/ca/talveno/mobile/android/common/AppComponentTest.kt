package ca.talveno.mobile.android.common

import android.content.Context
import ca.talveno.mobile.android.di.components.DaggerApplicationComponent
import ca.talveno.mobile.android.di.modules.TsnModule
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    /** An App attached to the test's context, before its onCreate (which makes the SDK's service locator). */
    private fun attachedApp() = App().also {
        ReflectionHelpers.callInstanceMethod<Any>(it, "attach", ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
    }

    @Test
    fun theComponentInjectsAppsFieldsWithOneAnalyticsProvidersInstance() {
        val app = attachedApp()
        val component = DaggerApplicationComponent.builder().application(app).tsnModule(TsnModule()).build()

        component.inject(app)
        val providers = app.androidAnalyticsProviders
        component.inject(app)

        // DaggerApplication's own injector (the one its onCreate checks), the activities' injector, and
        // the providers, built once for the component (TsnModule's @Singleton).
        assertNotNull(app.androidInjector())
        assertNotNull(app.mDispatchingAndroidInjector)
        assertSame(providers, app.androidAnalyticsProviders)
    }
}
