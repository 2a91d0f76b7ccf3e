/*
 * Holds no state of its own.
 */
package ca.talveno.mobile.android.common;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.vipulasri.kachetor.FileSystemProvider;

// Initializes Kachetor's FileSystemProvider explicitly with the given context.
@Instrumented
public class KachetorContentProviderWorkaround {
    /**
     * The whole effect depends on the initialize call of the library's shared INSTANCE.
     */
    public static void apply(Context context) {
        FileSystemProvider.INSTANCE.initialize(context);
    }
}
