package ca.talveno.mobile.android.startup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.domain.config.interactor.ConfigurationUseCaseImpl
import com.evtara.media.sdk.factories.ServiceLocator
import com.evtara.media.sdk.model.configuration.Configuration
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Loads the app's configuration for the startup screen: each state of the load is published in
 * [configResponse], and [configReady] once a configuration has arrived.
 */
class StartupViewModel @Inject constructor(
    private val configurationUseCase: ConfigurationUseCaseImpl
) : ViewModel() {

    @Inject
    lateinit var serviceLocator: ServiceLocator

    @Inject
    lateinit var app: App

    private val mutableConfigResponse = MutableLiveData<DataState<Configuration, Throwable>>()
    private val mutableConfigReady = MutableLiveData<Boolean>()

    val configResponse: LiveData<DataState<Configuration, Throwable>> = mutableConfigResponse
    val configReady: LiveData<Boolean> = mutableConfigReady

    private var loadJob: Job? = null

    /**
     * Starts loading again; a load still running is cancelled first (the retry of the error
     * dialog).
     */
    fun loadConfiguration() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            configurationUseCase.getConfiguration().collect { state ->
                mutableConfigResponse.value = state
                if (state is DataState.Data) {
                    mutableConfigReady.value = true
                }
            }
        }
    }
}
