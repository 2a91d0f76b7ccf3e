package ca.talveno.mobile.android.di.components

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.utility.PreferenceHelper
import ca.talveno.mobile.android.di.modules.ApplicationModule
import ca.talveno.mobile.android.di.modules.TsnModule
import ca.talveno.mobile.android.di.modules.builder.ActivityBuilder
import ca.talveno.mobile.android.di.modules.builder.ViewModelBuilder

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * The main component to use for resolving any dependencies in the application
 */
@Component(
    modules = [
        AndroidInjectionModule::class,
        AndroidSupportInjectionModule::class,
        ApplicationModule::class,
        TsnModule::class,
        ActivityBuilder::class,
        ViewModelBuilder::class
    ]
)
@Singleton
interface ApplicationComponent: AndroidInjector<App> {

    /**
     * The factory (Builder) to construct [ApplicationComponent]s
     */
    @Component.Builder
    interface Builder{
        /**
         * Binds the application instance to the component
         */
        @BindsInstance
        fun application(app: App): Builder

        /**
         * Construct the actual [ApplicationComponent] when all modules are provided
         */
        fun build(): ApplicationComponent

        /**
         * Manually provide a [TsnModule] instance
         */
        fun tsnModule(tsnModule: TsnModule): Builder
    }

    /**
     * Provision method for code that is not injected; Dagger must resolve PreferenceHelper from
     * the listed modules or the build fails.
     */
    fun getPreferenceHelper(): PreferenceHelper
}
