/*
 * Each call builds a new PelneVelService for the given activity.
 */
package ca.talveno.mobile.android.pelnevel

import androidx.appcompat.app.AppCompatActivity

fun pelneVel(activity: AppCompatActivity) = PelneVelService(activity)
