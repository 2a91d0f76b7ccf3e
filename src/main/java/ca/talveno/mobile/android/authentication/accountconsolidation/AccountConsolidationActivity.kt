/*
 * Shows the account consolidation screen and moves the user on to the confirmation screen. The
 * view model is obtained through viewModelFor. It drives navigation by calling
 * navigateToConsolidationConfirmation on this activity, which acts as its view, and the serialized
 * data string is passed unchanged into the next activity's intent. The binding and view model are
 * each created lazily on first use and handed to the base class through the provide overrides.
 * onCreate then sets up the list that displays the layout rows.
 */
package ca.talveno.mobile.android.authentication.accountconsolidation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.login.account.databinding.ActivityAccountConsolidationBinding
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.recycler.createLayoutAdapter
import ca.talveno.mobile.android.common.utils.putSerializedData
import ca.talveno.mobile.android.common.utils.screenNameOf
import ca.talveno.mobile.android.common.view.SpacingItemDecoration
import com.evtara.media.sdk.viewmodel.login.consolidation.AccountConsolidationView
import com.evtara.media.sdk.viewmodel.login.consolidation.AccountConsolidationViewModel
import com.evtara.media.sdk.viewmodel.login.consolidation.AccountConsolidationViewModelImpl
import com.newrelic.agent.android.NewRelic
import common.ui.util.dimension.toPixels

class AccountConsolidationActivity : BaseViewModelActivity<AccountConsolidationView, AccountConsolidationViewModel>(), AccountConsolidationView {

    /**
     * Starts the confirmation screen on top without finishing this one, so pressing back returns
     * here.
     */
    override fun navigateToConsolidationConfirmation(serializedData: String) {
        startActivity(AccountConsolidationConfirmationActivity.createIntent(this, serializedData))
    }

    private val binding: ActivityAccountConsolidationBinding by lazy {
        ActivityAccountConsolidationBinding.inflate(layoutInflater)
    }
    private val viewModel: AccountConsolidationViewModelImpl by lazy {
        // The cast assumes viewModelFor returns an instance of the requested Impl class; any other
        // type throws ClassCastException on first access.
        viewModelFor(AccountConsolidationViewModelImpl::class) as AccountConsolidationViewModelImpl
    }

    override fun provideBinding(): ActivityAccountConsolidationBinding = binding

    override fun provideViewModel(): AccountConsolidationViewModelImpl = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Names the monitoring interaction after this screen's class, so recorded activity is
        // grouped per screen.
        NewRelic.setInteractionName(screenNameOf(this.javaClass))

        with(binding.includedLayout.recyclerView) {
            layoutManager = LinearLayoutManager(this@AccountConsolidationActivity)
            // The gap of 12 goes through toPixels before it is used as the spacing between list
            // items.
            addItemDecoration(SpacingItemDecoration(12.toPixels()))
            adapter = createLayoutAdapter(R.layout.view_create_password_rule, this@AccountConsolidationActivity)
        }
    }

    companion object Launcher {

        /**
         * Attaches the string with putSerializedData, the same helper the confirmation screen's
         * launcher uses, so both screens carry the data the same way.
         */
        fun createIntent(context: Context, serializedData: String): Intent {
            return Intent(context, AccountConsolidationActivity::class.java).apply {
                putSerializedData(this, serializedData)
            }
        }
    }
}
