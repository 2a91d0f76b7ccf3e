/*
 * Supplies the current local date and time with its zone offset.
 */
package com.zenvazo.grandpool.date

import korlibs.time.DateTimeTz

interface DateProvider {

    fun nowLocal(): DateTimeTz
}
