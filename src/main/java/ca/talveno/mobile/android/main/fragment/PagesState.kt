/*
 * Holds an optional list of pages inside a ViewModel, null until assigned.
 */
package ca.talveno.mobile.android.main.fragment

import androidx.lifecycle.ViewModel
import com.evtara.media.sdk.model.configuration.navigation.page.Page

data class PagesState(
    var pages: List<Page>? = null
) : ViewModel()
