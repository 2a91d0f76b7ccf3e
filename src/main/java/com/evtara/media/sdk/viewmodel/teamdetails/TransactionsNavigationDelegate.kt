/*
 * Transactions-specific navigation delegate that adds nothing beyond the team sections delegate.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.viewmodel.common.TeamSectionsNavigationDelegate

interface TransactionsNavigationDelegate : TeamSectionsNavigationDelegate
