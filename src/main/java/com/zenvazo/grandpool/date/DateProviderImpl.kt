/*
 * A Koin singleton that reads the current local time from korlibs DateTime.
 */
package com.zenvazo.grandpool.date

import korlibs.time.DateTime
import korlibs.time.DateTimeTz
import org.koin.core.annotation.Single

@Single
class DateProviderImpl : DateProvider {

    override fun nowLocal(): DateTimeTz = DateTime.nowLocal()
}
