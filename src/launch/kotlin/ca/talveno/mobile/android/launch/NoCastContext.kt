// The host's Cast framework, for the start command and the tests: Google Play services, which give a
// CastContext on a device, are not on this host, so no Cast device is around and there is no cast context.
package ca.talveno.mobile.android.launch

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Name it with `instrumentedPackages = [NoCastContext.PACKAGE]` (the Cast framework is not Android's own). */
@Implements(CastContext::class)
class NoCastContext {
    companion object {
        const val PACKAGE = "com.google.android.gms.cast.framework"

        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context, executor: Executor): Task<CastContext?> = Tasks.forResult(null)
    }
}
