/*
 * Joins the sports and articles location contracts into one type for AndroidLocationService.
 */
package ca.talveno.mobile.android.location

import com.evtara.media.articles.service.AcAndroidLocationService
import com.evtara.media.sdk.service.SportsLocationService

interface IAndroidLocationService : SportsLocationService, AcAndroidLocationService
