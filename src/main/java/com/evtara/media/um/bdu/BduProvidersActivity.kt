package com.evtara.media.um.bdu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.databinding.ViewDataBinding
import com.evtara.media.um.android.BR
import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ActivityLoginBduProvidersBinding
import com.evtara.media.um.android.databinding.ViewBduProviderItemBinding
import com.evtara.media.um.bdu.components.ProviderListItemViewModel
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.ListBinding
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.dralanor.trikot.viewmodels.bindAction
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The BDU provider list (BduLoginProvidersViewModelController): a chosen provider's sign-in is
 * launched for a result, and a successful one ends this screen with the same result.
 */
@Instrumented
class BduProvidersActivity : BaseViewModelActivity(), BduLoginProvidersNavigationDelegate {
    override val binding by lazy { ActivityLoginBduProvidersBinding.inflate(layoutInflater) }

    // Opened without navigation data (from the login portal), the controller takes the defaults.
    override val viewModelController by lazy {
        getViewModelController(BduLoginProvidersViewModelController::class, extraSerializedData.orEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableUMEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding.root.applyUMWindowInsets()

        val viewModel = viewModelController.viewModel
        binding.grid.apply {
            layoutManager = GridLayoutManager(this@BduProvidersActivity, GRID_SPAN_COUNT)
            adapter = object : ViewModelAdapter<ProviderListItemViewModel>(
                R.layout.view_bdu_provider_item, BR.viewModel, BR.lifecycleOwnerWrapper, this@BduProvidersActivity, GenericViewModelDiffCallback()
            ) {
                // Each provider shows its logo and name and opens its sign-in when tapped.
                override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
                    super.onBindViewHolder(holder, position)
                    val owner = LifecycleOwnerWrapper(this@BduProvidersActivity)
                    val item = holder.binding as ViewBduProviderItemBinding
                    bindImage(item.logo, getItem(position).logo)
                    LabelViewModelBinder.bind(item.name, getItem(position).nameLabel, owner)
                    holder.binding.root.bindAction(getItem(position), owner)
                }
            }
        }
        ListBinding.bind(binding.grid, viewModel.grid)
        // The search field, with its icon (user management's image, by the drawable the app's provider gives).
        InputTextViewModelBinder.bind(binding.searchInput, viewModel.searchInput, LifecycleOwnerWrapper(this))
        bindImage(binding.searchIcon, viewModel.searchIcon)
        binding.legalFooter.setViewModel(viewModel.legalFooter, this)
    }

    override fun navigateToBduLogin(serializedData: String) {
        activityResultLauncher.launch(BduLoginActivity.intent(this, serializedData))
    }

    companion object {
        private const val GRID_SPAN_COUNT = 2

        fun intent(activity: Activity, serializedData: String? = null): Intent =
            Intent(activity, BduProvidersActivity::class.java).apply {
                serializedData?.let { extraSerializedData(it) }
            }
    }
}
