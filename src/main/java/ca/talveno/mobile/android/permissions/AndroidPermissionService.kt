package ca.talveno.mobile.android.permissions

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.evtara.media.feed.permissions.FeedPermissionState
import com.evtara.media.feed.permissions.FeedPermissionType
import com.evtara.media.sdk.permission.BasePermissionService
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.permission.PermissionType
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

import kotlinx.coroutines.flow.first

@Instrumented
class AndroidPermissionService(
    private val context: Context
) : BasePermissionService() {

    /**
     * These stay null until setCurrentActivity runs, and a launch through a null launcher does
     * nothing.
     */
    private var singlePermissionLauncher: ActivityResultLauncher<String>? = null
    private var multiplePermissionsLauncher: ActivityResultLauncher<Array<String>>? = null
    private var currentActivity: ComponentActivity? = null
    /**
     * Holds one launcher pair per activity, so each activity registers for results only once.
     */
    private val launchers: MutableMap<ComponentActivity, Pair<ActivityResultLauncher<String>, ActivityResultLauncher<Array<String>>>> =
        mutableMapOf()

    //region Public API

    override suspend fun requestPermission(
        permissionType: PermissionType
    ) {
        // If permission already granted, then there is no reason to request it
        if (permissionType.isPermissionGranted()) {
            return
        }

        when (permissionType) {
            // This permission is special, it isn't a real permission but a user setting
            // So for this reason it requires a special path to handle it
            PermissionType.SCHEDULE_EXACT_ALARM -> requestExactAlarmPermission()

            // Other permissions go through the system permission request dialog
            else -> {
                val permissionName = permissionType.getPermissionName()
                if (permissionName != null) {
                    // Below API 33 NOTIFICATIONS has no permission name, so nothing is launched.
                    singlePermissionLauncher?.launch(permissionName)
                }
            }
        }
    }

    /**
     * Exact alarms go through the settings screen. All other ungranted permissions are batched
     * into one system dialog, and nothing is launched when none are left.
     */
    override suspend fun requestPermissions(permissionTypes: List<PermissionType>) {
        // This first series of filtering logic is there to extract any permissions that
        // has already been granted and to refresh the status of those permissions
        // and from there we'll extract what to do next
        if (permissionTypes.contains(PermissionType.SCHEDULE_EXACT_ALARM) &&
            !PermissionType.SCHEDULE_EXACT_ALARM.isPermissionGranted()) {
            requestExactAlarmPermission()
        }

        // Keep only non granted permissions
        val permissionsToRequest = permissionTypes.filter {
            !it.isPermissionGranted()
        }

        // Filter out permissions that require user settings modification
        val permissionsThatDoNeedToBeHandledByAndroid = permissionsToRequest.filter {
            it != PermissionType.SCHEDULE_EXACT_ALARM
        }

        // mapNotNull drops permissions with no runtime request on this API level.
        val permissions = permissionsThatDoNeedToBeHandledByAndroid
            .mapNotNull { it.getPermissionName() }
            .toTypedArray()

        if (permissions.isNotEmpty()) {
            multiplePermissionsLauncher?.launch(permissions)
        }
    }

    /**
     * launch returns without waiting for the user's answer, so first() yields whatever state the
     * flow holds at that moment.
     */
    override suspend fun requestPermission(permissionType: FeedPermissionType): FeedPermissionState {
        requestPermission(permissionType.asPermissionType())
        val permissionState = permissionState(permissionType.asPermissionType()).first()
        return permissionState.asFeedPermissionState()
    }

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this has to be
     * called early, e.g. from onCreate.
     */
    fun setCurrentActivity(activity: ComponentActivity) {
        if (!launchers.containsKey(activity)) {
            // 1. Single permission request launcher
            val singleLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                onSinglePermissionResult(isGranted)
            }

            // 2. Multiple permissions request launcher
            val multipleLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                onMultiplePermissionsResult(result)
            }

            launchers[activity] = Pair(singleLauncher, multipleLauncher)
        }

        // Whether newly registered or reused, this activity's launchers become the current ones.
        launchers[activity]?.let {
            singlePermissionLauncher = it.first
            multiplePermissionsLauncher = it.second
        }

        attachActivity(activity)
    }

    fun unsetCurrentActivity(activity: ComponentActivity) {
        launchers.remove(activity)
        // mutableMapOf keeps insertion order, so the most recently added remaining activity
        // becomes current. With none left, the current activity and launchers are cleared.
        val remaining = launchers.keys.lastOrNull()
        if (remaining != null) {
            setCurrentActivity(remaining)
        } else {
            currentActivity = null
            singlePermissionLauncher = null
            multiplePermissionsLauncher = null
        }
    }

    //endregion Public API

    //region Private API

    private fun PermissionType.isPermissionGranted(): Boolean {
        // Reads cached flow values, which are only as fresh as the last refreshPermissions call or
        // receiver update.
        return when (this) {
            PermissionType.SCHEDULE_EXACT_ALARM -> scheduleExactAlarmPermissionStateFlow.value == PermissionState.GRANTED
            PermissionType.NOTIFICATIONS -> notificationsPermissionStateFlow.value == PermissionState.GRANTED
            PermissionType.LOCATION -> locationPermissionStateFlow.value == PermissionState.GRANTED
        }
    }

    // This broadcast receiver is meant to "delegate" the Android System event to this specific Service
    // Only for permissions (user settings) that a listener is needed
    private val alarmPermissionReceiver = object : BroadcastReceiver() {
        // Keeps the exact-alarm state in sync when the user toggles the setting outside the app.
        override fun onReceive(ctx: Context, intent: Intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                intent.action == AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED) {

                // Now we know our intent is for an Alarm Permission State change
                val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if (alarmManager.canScheduleExactAlarms()) {
                    // If the permission has been granted, then we can update the state
                    scheduleExactAlarmPermissionStateFlow.value = PermissionState.GRANTED
                } else {
                    scheduleExactAlarmPermissionStateFlow.value = PermissionState.DENIED
                }
            }
        }
    }

    private fun registerAlarmReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intentFilter =
                IntentFilter(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)
            // Registered on the application context so it outlives any single activity.
            ContextCompat.registerReceiver(
                context.applicationContext,
                alarmPermissionReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Below API 31 this does nothing.
     */
    private fun requestExactAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (!am.canScheduleExactAlarms()) {
                Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                    // A package URI opens this app's own entry in the exact-alarm settings screen.
                    data = Uri.fromParts("package", context.packageName, null)
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(this)
                }.also {
                    // Now we need a receiver to listen for the exact alarm permission state change
                    registerAlarmReceiver()
                }
            } else {
                scheduleExactAlarmPermissionStateFlow.value = PermissionState.GRANTED
            }
        }
    }

    private fun attachActivity(activity: ComponentActivity) {
        currentActivity = activity
        refreshPermissions()
    }

    private fun onSinglePermissionResult(isGranted: Boolean) {
        refreshPermissions()
    }

    private fun onMultiplePermissionsResult(permissions: Map<String, Boolean>) {
        permissions.forEach {
            LogInstrumentation.d("Android Permission Service", "Permission ${it.key} granted = ${it.value}")
        }
        refreshPermissions()
    }

    /**
     * Null means this permission has no runtime request on the current API level.
     */
    private fun PermissionType.getPermissionName(): String? {
        return when (this) {
            // Only coarse location is requested, never fine.
            PermissionType.LOCATION -> Manifest.permission.ACCESS_COARSE_LOCATION
            PermissionType.NOTIFICATIONS -> {
                // Notifications do not require a "manual" request for older versions of Android devices
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.POST_NOTIFICATIONS
                } else {
                    null
                }
            }
            PermissionType.SCHEDULE_EXACT_ALARM -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Manifest.permission.SCHEDULE_EXACT_ALARM
                } else {
                    null
                }
            }
        }
    }

    /**
     * DENIED only when the system would show a rationale, meaning the user declined before. Any
     * other denial, and any denial with no current activity, maps to UNKNOWN.
     */
    private fun toPermissionState(result: Int, permission: String): PermissionState {
        return when (result) {
            PackageManager.PERMISSION_GRANTED -> PermissionState.GRANTED
            PackageManager.PERMISSION_DENIED -> {
                if (currentActivity?.shouldShowRequestPermissionRationale(permission) == true) {
                    PermissionState.DENIED
                } else {
                    PermissionState.UNKNOWN
                }
            }
            else -> PermissionState.UNKNOWN
        }
    }

    /**
     * Each "?: return" would skip all remaining checks. The names read here are non-null on the
     * API levels where they are used.
     */
    fun refreshPermissions() {
        // Location permission, that one should work on all versions of android
        locationPermissionStateFlow.value = toPermissionState(
            ContextCompat.checkSelfPermission(
                context,
                PermissionType.LOCATION.getPermissionName() ?: return
            ),
            PermissionType.LOCATION.getPermissionName() ?: return
        )

        // Notification permission (depends on the version of Android)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationsPermissionStateFlow.value = toPermissionState(
                ContextCompat.checkSelfPermission(
                    context,
                    PermissionType.NOTIFICATIONS.getPermissionName() ?: return
                ),
                PermissionType.NOTIFICATIONS.getPermissionName() ?: return
            )
        } else {
            // Below API 33 the state comes from the app's notification setting. Without a current
            // activity the state is left unchanged.
            currentActivity?.let {
                val notificationManager = NotificationManagerCompat.from(it)
                val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
                if (areNotificationsEnabled) {
                    notificationsPermissionStateFlow.value = PermissionState.GRANTED
                } else {
                    notificationsPermissionStateFlow.value = PermissionState.DENIED
                }
            }
        }

        // Schedule exact alarm
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            if (alarmManager.canScheduleExactAlarms()) {
                scheduleExactAlarmPermissionStateFlow.value = PermissionState.GRANTED
            } else {
                scheduleExactAlarmPermissionStateFlow.value = PermissionState.DENIED
            }
        } else {
            // Before API 31 exact alarms need no grant, so they are reported as GRANTED.
            scheduleExactAlarmPermissionStateFlow.value = PermissionState.GRANTED
        }
    }

//endregion Private API

    companion object
}
