/*
 * Data source contract whose expiring value is a list of NextGenDraftPick, fetched via expiring
 * executable requests.
 */
package com.evtara.media.sdk.datasource

import com.evtara.media.sdk.model.nextgensports.response.NextGenDraftPick
import com.dralanor.trikot.datasources.DataSource

public interface DraftPickResponseDataSource :
    DataSource<ExpiringExecutableDataSourceRequest<List<NextGenDraftPick>>, ExpiringValue<List<NextGenDraftPick>>>
