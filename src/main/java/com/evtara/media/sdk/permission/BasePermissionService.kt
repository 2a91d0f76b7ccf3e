/*
 * Keeps one state flow per permission kind, each starting at UNKNOWN, and runs a registered
 * suspend callback once that kind becomes GRANTED. Subclasses push states through the protected
 * mutable flows, and each callback setter launches a coroutine that collects the matching flow.
 * Because a StateFlow replays its current value, a callback set after GRANTED runs at once, and
 * one set after DENIED or NEVER is dropped without running.
 */
package com.evtara.media.sdk.permission

import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Instrumented
abstract class BasePermissionService : PermissionService {

    /**
     * Created on first access; the protected getters and permissionState always return this single
     * instance.
     */
    private val notificationsStateFlow by lazy { createNotificationsStateFlow() }
    private val locationStateFlow by lazy { createLocationStateFlow() }
    private val scheduleExactAlarmStateFlow by lazy { createScheduleExactAlarmStateFlow() }

    /**
     * Collector coroutine for each kind's current callback, replaced or cancelled whenever that
     * callback property is set.
     */
    private var notificationsJob: Job? = null
    private var locationJob: Job? = null
    private var scheduleExactAlarmJob: Job? = null

    private fun createLocationStateFlow(): MutableStateFlow<PermissionState> =
        MutableStateFlow(PermissionState.UNKNOWN)

    private fun createNotificationsStateFlow(): MutableStateFlow<PermissionState> =
        MutableStateFlow(PermissionState.UNKNOWN)

    private fun createScheduleExactAlarmStateFlow(): MutableStateFlow<PermissionState> =
        MutableStateFlow(PermissionState.UNKNOWN)

    /**
     * Mutable view for subclasses: writing GRANTED, DENIED or NEVER here is what fires or drops a
     * pending callback.
     */
    protected val locationPermissionStateFlow: MutableStateFlow<PermissionState>
        get() = locationStateFlow

    protected val notificationsPermissionStateFlow: MutableStateFlow<PermissionState>
        get() = notificationsStateFlow

    protected val scheduleExactAlarmPermissionStateFlow: MutableStateFlow<PermissionState>
        get() = scheduleExactAlarmStateFlow

    // Each callback runs at most once: it is cleared as soon as the permission is granted or denied.
    override var onLocationGranted: (suspend () -> Unit)? = null
        set(value) {
            // Locks on the service instance, the same monitor the collector takes when clearing,
            // so setting and clearing never interleave. The monitor is reentrant, which lets the
            // collector's clear call back into this setter.
            synchronized(this) {
            field = value
            // Cancelling first means a replaced callback, or one overwritten with null, never
            // runs.
            locationJob?.cancel()
            value?.let {
                locationJob = MainScope().launch(SportsDispatchers.default) {
                    locationPermissionStateFlow.collect {
                        when (it) {
                            PermissionState.GRANTED -> {
                                // Runs outside the lock, so the callback may itself set a new
                                // callback on this property without deadlocking.
                                value()
                                synchronized(this@BasePermissionService) {
                                    // The identity check keeps a callback registered in the
                                    // meantime, for example by value() itself, from being wiped.
                                    // Clearing goes through the setter, which cancels this very
                                    // job and ends the collection.
                                    if (onLocationGranted === value) onLocationGranted = null
                                }
                            }

                            PermissionState.DENIED, PermissionState.NEVER -> {
                                synchronized(this@BasePermissionService) {
                                    if (onLocationGranted === value) onLocationGranted = null
                                }
                            }

                            // Keeps collecting until a decisive state arrives.
                            PermissionState.UNKNOWN -> Unit
                        }
                    }
                }
            }
            }
        }

    /**
     * Same scheme as onLocationGranted, driven by the notifications flow.
     */
    override var onNotificationsGranted: (suspend () -> Unit)? = null
        set(value) {
            synchronized(this) {
            field = value
            notificationsJob?.cancel()
            value?.let {
                notificationsJob = MainScope().launch(SportsDispatchers.default) {
                    notificationsPermissionStateFlow.collect {
                        when (it) {
                            PermissionState.GRANTED -> {
                                value()
                                synchronized(this@BasePermissionService) {
                                    if (onNotificationsGranted === value) onNotificationsGranted = null
                                }
                            }

                            PermissionState.DENIED, PermissionState.NEVER -> {
                                synchronized(this@BasePermissionService) {
                                    if (onNotificationsGranted === value) onNotificationsGranted = null
                                }
                            }

                            PermissionState.UNKNOWN -> Unit
                        }
                    }
                }
            }
            }
        }

    /**
     * Same scheme as onLocationGranted, driven by the exact alarm flow.
     */
    override var onScheduleExactAlarmGranted: (suspend () -> Unit)? = null
        set(value) {
            synchronized(this) {
            field = value
            scheduleExactAlarmJob?.cancel()
            value?.let {
                scheduleExactAlarmJob = MainScope().launch(SportsDispatchers.default) {
                    scheduleExactAlarmPermissionStateFlow.collect {
                        when (it) {
                            PermissionState.GRANTED -> {
                                value()
                                synchronized(this@BasePermissionService) {
                                    if (onScheduleExactAlarmGranted === value) onScheduleExactAlarmGranted = null
                                }
                            }
                            PermissionState.DENIED, PermissionState.NEVER -> {
                                synchronized(this@BasePermissionService) {
                                    if (onScheduleExactAlarmGranted === value) onScheduleExactAlarmGranted = null
                                }
                            }
                            PermissionState.UNKNOWN -> Unit
                        }
                    }
                }
            }
            }
        }

    /**
     * Returns the same instance a subclass writes to, typed as a read-only StateFlow.
     */
    override fun permissionState(type: PermissionType): StateFlow<PermissionState> =
        when (type) {
            PermissionType.NOTIFICATIONS -> notificationsPermissionStateFlow
            PermissionType.LOCATION -> locationPermissionStateFlow
            PermissionType.SCHEDULE_EXACT_ALARM -> scheduleExactAlarmPermissionStateFlow
        }

}
