package com.zenvazo.grandpool.viewmodel.createpooler

import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The form a new pooler fills in: email, age group, names, phone number and the notifications
 * opt-in, with the rules link and the submit button.
 */
@Instrumented
interface GPCreatePoolerViewModel : VMDLifecycleViewModel {
    val navBar: GPNavBarViewModel
    val snackBar: VMDFlow<VMDSnackbarViewData>
    val titleLabel: VMDTextViewModel
    val emailLabel: VMDTextViewModel
    val emailInput: VMDTextFieldViewModel
    val emailIcon: VMDImageViewModel
    val ageGroupLabel: VMDTextViewModel
    val ageGroupPicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>
    val ageGroupValue: VMDTextViewModel
    val ageGroupPickerIcon: VMDImageViewModel
    val firstNameLabel: VMDTextViewModel
    val firstNameInput: VMDTextFieldViewModel
    val lastNameLabel: VMDTextViewModel
    val lastNameInput: VMDTextFieldViewModel
    val phoneNumberLabel: VMDTextViewModel
    val phoneNumberInput: VMDTextFieldViewModel
    val notificationsToggle: VMDToggleViewModel<VMDTextContent>
    val rulesLabel1: VMDTextViewModel
    val rulesLabel2: VMDButtonViewModel<VMDTextContent>
    val submitButton: VMDButtonViewModel<VMDContent>
}
