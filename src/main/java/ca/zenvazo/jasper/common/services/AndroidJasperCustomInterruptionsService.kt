/*
 * Reports playback interruptions from the device: HDMI audio output on Android TV, and the app
 * leaving the foreground on Fire TV. The ColdPublisher block calls createPublisher with the
 * cancellable manager it is given. createPublisher starts both monitors on this service, registers
 * stopListening for cancellation, and returns the shared BehaviorSubject. Both monitors write to
 * that one subject, so the latest event from either source is the current value. The receiver and
 * observer are kept in nullable fields so stopListening can find and detach them. On a device of
 * neither type, nothing writes to the subject.
 */
package ca.zenvazo.jasper.common.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import ca.zenvazo.jasper.common.utils.isAndroidTv
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.services.JasperCustomInterruption
import ca.zenvazo.jasper.services.JasperCustomInterruptionsService

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class AndroidJasperCustomInterruptionsService(application: ContextWrapper) : JasperCustomInterruptionsService {

    companion object {
        private fun createPublisher(
            service: AndroidJasperCustomInterruptionsService,
            wrapper: ContextWrapper,
            cancellableManager: CancellableManager
        ): Publisher<JasperCustomInterruption> {
            service.startHdmiMonitoring(wrapper)
            service.startFireTvOverlayMonitoring(wrapper)
            cancellableManager.add {
                stopListening(service, wrapper)
            }
            // Every subscription gets this same subject, so a value set before a subscriber
            // arrives is still available as the current value.
            return service.interruptionSubject
        }

        private fun stopListening(
            service: AndroidJasperCustomInterruptionsService,
            wrapper: ContextWrapper
        ) {
            // The receiver is unregistered only when one exists, because on devices that are not
            // Android TV none was ever registered.
            service.hdmiReceiver?.let {
                wrapper.unregisterReceiver(it)
            }
            service.hdmiReceiver = null
            // The observer is copied into a local and the field is cleared now. The UI-thread
            // block then removes exactly this observer, even if monitoring restarts and stores a
            // new one first.
            val observer = service.lifecycleObserver
            service.lifecycleObserver = null
            // Removal is posted to the UI thread because the process lifecycle expects observer
            // changes on the main thread.
            UIThreadDispatchQueue().dispatch {
                observer?.let {
                    service.lifecycle.removeObserver(it)
                }
            }
        }
    }

    internal val interruptionSubject: BehaviorSubject<JasperCustomInterruption> = Publishers.behaviorSubject<JasperCustomInterruption>()
    private var hdmiReceiver: BroadcastReceiver? = null

    private var lifecycleObserver: DefaultLifecycleObserver? = null
    /**
     * This is the process-wide lifecycle, so pause and resume follow the app as a whole rather
     * than a single activity.
     */
    private val lifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle

    private val customInterruptionPublisher = ColdPublisher {
        createPublisher(this, application, it)
    }

    override val customInterruption: Publisher<JasperCustomInterruption>
        get() = customInterruptionPublisher

    private fun startHdmiMonitoring(application: ContextWrapper) {
        // Only Android TV devices are watched for HDMI changes.
        if (!application.isAndroidTv()) return

        hdmiReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == AudioManager.ACTION_HDMI_AUDIO_PLUG) {
                    // A missing extra reads as -1. Only a state of 1 yields HDMI_OUTPUT; any other
                    // value yields NONE.
                    val state = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1)
                    interruptionSubject.value = when (state) {
                        1 -> JasperCustomInterruption.HDMI_OUTPUT
                        else -> JasperCustomInterruption.NONE
                    }
                }
            }
        }
        // The receiver is registered before the device query below, so plug changes from this
        // point on still reach the subject.
        application.registerReceiver(hdmiReceiver, IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG))

        // The subject is seeded from the current outputs so a state exists before any plug
        // broadcast. For example, a TYPE_HDMI_ARC output yields HDMI_OUTPUT, while built-in
        // speakers alone yield NONE.
        val audioManager = application.getSystemService("audio") as AudioManager
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        // TYPE_HDMI_EARC is checked only on Android 12 (S) and later. On older releases
        // listOfNotNull drops the null, leaving two types.
        val hdmiDevices = listOfNotNull(
            AudioDeviceInfo.TYPE_HDMI,
            AudioDeviceInfo.TYPE_HDMI_ARC,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) AudioDeviceInfo.TYPE_HDMI_EARC else null
        )

        val isHdmiConnected = devices.any { it.type in hdmiDevices }
        interruptionSubject.value = if (isHdmiConnected) JasperCustomInterruption.HDMI_OUTPUT else JasperCustomInterruption.NONE
    }

    private fun startFireTvOverlayMonitoring(application: ContextWrapper) {
        // On devices that are not Fire TV, no observer is added and stopListening has nothing
        // to remove.
        if (!application.isFireTv()) return

        lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                // Going to the background is reported as a system overlay, and returning to the
                // foreground resets the value to NONE.
                interruptionSubject.value = JasperCustomInterruption.SYSTEM_OVERLAY
            }

            override fun onResume(owner: LifecycleOwner) {
                interruptionSubject.value = JasperCustomInterruption.NONE
            }
        }

        lifecycleObserver?.let {
            lifecycle.addObserver(it)
        }
    }

}
