package ca.talveno.mobile.android.extensions

import androidx.recyclerview.widget.RecyclerView
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Temporarily register observer that will be notified when items in the dataset have changed and remove it after first call
 */
@Instrumented
fun RecyclerView.Adapter<*>.doOnItemRangeChanged(action: () -> Unit){
    val observer = object : RecyclerView.AdapterDataObserver(){
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            action.invoke()
            // Removing itself after the first change makes this one-shot. If no range change is
            // ever notified, the observer stays registered and keeps holding action.
            unregisterAdapterDataObserver(this)
        }
    }
    registerAdapterDataObserver(observer)
}

/**
 * Temporarily register observer that will be notified when items in the dataset have been inserted and remove it after first call
 */
@Instrumented
fun RecyclerView.Adapter<*>.doOnItemRangeInserted(action: () -> Unit){
    val observer = object : RecyclerView.AdapterDataObserver(){
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            action.invoke()
            // Same one-shot rule as above, but for insertions only.
            unregisterAdapterDataObserver(this)
        }
    }
    registerAdapterDataObserver(observer)
}
