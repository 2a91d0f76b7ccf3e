/*
 * Shows a grid of BDU providers and starts the BDU login with the serialized data it is given,
 * then passes the login outcome up to its own caller. The real provider list and a shimmer
 * placeholder list are built by the same grid setup, each with an adapter made from its own item
 * layout. A header is shown or hidden by a model stream, which also decides whether the toolbar
 * can collapse. navigateToLogin and onActivityResult must use the same request code for the result
 * to be handled.
 */
package ca.talveno.mobile.android.authentication.bdu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.view.layout.databinding.BduProvidersBinding
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.adapter.createAdapter
import ca.talveno.mobile.android.common.utils.getInteractionName
import ca.talveno.mobile.android.common.view.GridSpacingItemDecoration
import com.evtara.media.sdk.viewmodel.login.bdu.BduProvidersModel
import com.evtara.media.sdk.viewmodel.login.bdu.BduProvidersView
import com.evtara.media.sdk.viewmodel.login.bdu.BduProvidersViewModel
import com.google.android.material.appbar.AppBarLayout
import com.newrelic.agent.android.NewRelic
import shared.ui.core.view.getDimensionValue
import shared.ui.core.view.getIntegerValue
import shared.ui.lib.data.flow.lifecycle.asObservable
import shared.ui.lib.data.flow.lifecycle.observeWithLifecycle
import shared.ui.lib.list.ListItem

internal class BduProvidersActivity : BaseActivity<BduProvidersView, BduProvidersModel>(),
    BduProvidersView {

    private val binding: BduProvidersBinding by lazy { BduProvidersBinding.inflate(layoutInflater) }
    private val viewModel: BduProvidersViewModel by lazy { createViewModel(BduProvidersViewModel::class) }

    companion object {
        fun createIntent(context: Context) = Intent(context, BduProvidersActivity::class.java)
    }

    /**
     * Builds one grid list. The adapter inflates the given layout for each item, and the span
     * count and spacing come from resources, so both grids get the same columns and gaps. Setting
     * itemAnimator to null turns off RecyclerView's item animations.
     */
    private fun <T : ListItem> setupRecyclerView(listView: RecyclerView, view: Int) {
        listView.adapter = createAdapter<T>(view, this)
        val spanCount = listView.getIntegerValue(R.integer.bdu_providers_grid_span_count)
        val padding = listView.getDimensionValue(R.dimen.bdu_providers_grid_spacing)
        listView.layoutManager = GridLayoutManager(this, spanCount)
        listView.addItemDecoration(GridSpacingItemDecoration(spanCount, padding, true))
        listView.itemAnimator = null
    }

    private fun setupRecyclerViews() {
        setupRecyclerView<ListItem>(binding.bduProviders, R.layout.view_bdu_provider)
        setupRecyclerView<ListItem>(binding.bduProvidersShimmer, R.layout.view_bdu_provider_shimmer)
    }

    /**
     * The request code here must equal the one checked in onActivityResult, or this screen ignores
     * the login result.
     */
    override fun navigateToLogin(serializedData: String) {
        // 13464: request code of the BDU login screen
        startActivityForResult(BduLoginActivity.createIntent(this, serializedData), 13464)
    }

    override fun getBinding() = binding
    override fun getViewModel() = viewModel

    /**
     * Only the login request code is handled here, and every other code goes only to super. On
     * success, RESULT_OK is copied to this screen's own result before it closes, so its caller
     * sees the login as done. Any other result code goes to handleCancelAndError. That includes
     * the code 1 that BduLoginActivity sets with an "error_message" extra, and a cancel, where
     * data may be null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13464) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                closeScreen()
            } else {
                handleCancelAndError(data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewRelic.setInteractionName(getInteractionName(BduProvidersActivity::class.java))
        // Makes the layout's toolbar the action bar, so supportActionBar below refers to it.
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.apply {
            v(false)
            s(true)
        }
        setupRecyclerViews()
        // The stream is observed with this activity as lifecycle owner. A false value sets the
        // header to GONE, so it takes no space, and it changes the existing layout params of the
        // collapsing toolbar in place rather than replacing them.
        viewModel.model().headerVisibility().stream().asObservable().observeWithLifecycle(this) {
            binding.bduProvidersHeader.visibility = if (it) View.VISIBLE else View.GONE
            // The toolbar only collapses while the header is shown
            (binding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                if (it) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
    }
}
