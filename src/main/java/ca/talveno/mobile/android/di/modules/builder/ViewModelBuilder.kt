package ca.talveno.mobile.android.di.modules.builder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ca.talveno.mobile.android.audio.radio.RadioViewModel
import ca.talveno.mobile.android.common.ViewModelFactory
import ca.talveno.mobile.android.di.ViewModelKey
import ca.talveno.mobile.android.startup.viewmodel.StartupViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelBuilder {
    @Binds
    protected abstract fun bindViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Here is where you bind/provide your ViewModels to your dependency graph. We need to use the
     * `ViewModelKey` annotation here so we can use the annotation to retrieve the correct view
     * model from the map of view models that Dagger creates for the given class calling this
     * method.
     *
     * So if needed we can now refer to the annotation @ViewModelKey(SomeViewModel::class) to
     * fetch this particular view model
     */
    @IntoMap
    @Binds
    @ViewModelKey(RadioViewModel::class)
    protected abstract fun postRadioViewModel(viewModel: RadioViewModel): ViewModel

    /**
     * Each view model class needs its own key; binding the same key twice fails the Dagger build.
     */
    @IntoMap
    @Binds
    @ViewModelKey(StartupViewModel::class)
    protected abstract fun postStartupViewModel(viewModel: StartupViewModel): ViewModel
}
