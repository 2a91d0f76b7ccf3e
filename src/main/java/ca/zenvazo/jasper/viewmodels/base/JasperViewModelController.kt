package ca.zenvazo.jasper.viewmodels.base

import androidx.lifecycle.ViewModel

/**
 * Abstract ViewModel base, whose onCleared only delegates to the superclass.
 */
abstract class JasperViewModelController : ViewModel() {

    override fun onCleared() {
        super.onCleared()
    }
}
