/*
 * Adds cast support to an activity. A cast delegate is created whenever a content view is set,
 * connected in onStart and disconnected in onStop. When onCastConfigReady fires, a mini media
 * controls fragment is added to the mini controller container, and fragment lifecycle callbacks
 * watch that fragment's view to report height and visibility changes through two overridable
 * hooks. If the fragment manager has already saved its state, the setup is deferred and retried in
 * onResume. Menus are inflated with a lazily created support menu inflater bound to this activity.
 */
package ca.talveno.mobile.android.common.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.view.SupportMenuInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ca.zenvazo.jasper.common.cast.JasperCastMiniMediaControlsFragment
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.chromecast.CastDelegate
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@SuppressLint("RestrictedApi")
@Instrumented
abstract class CastableBaseActivity : BaseActivity() {
    /**
     * Created in onContentViewSet, so a content view must be set before onStart or connect()
     * throws UninitializedPropertyAccessException; each later setContentView call replaces it.
     */
    private lateinit var mCastDelegate: CastDelegate
    /**
     * Set when configureMiniPlayer had to skip its transaction; onResume checks it to retry.
     */
    private var miniPlayerPending = false
    internal var miniPlayerView: View? = null
    /**
     * Last visibility reported to onMiniPlayerVisibilityChanged, so the hook fires only on
     * changes; isMiniPlayerVisible reads the view directly instead.
     */
    internal var miniPlayerVisible = false

    /**
     * Built on the first getMenuInflater call and reused afterwards.
     */
    private val menuInflaterLazy = lazy { createMenuInflater(this) }

    override fun onResume() {
        super.onResume()
        if (miniPlayerPending) {
            LogInstrumentation.w(TAG, "Mini player configuration was pending, calling configureMiniPlayer from onResume")
            configureMiniPlayer()
        }
    }

    open override fun onStart() {
        super.onStart()
        mCastDelegate.connect()
    }

    override fun onStop() {
        super.onStop()
        mCastDelegate.disconnect()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        onContentViewSet()
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        onContentViewSet()
    }

    // region Init
    private fun initCastDelegate() {
        mCastDelegate = CastDelegate(this)
    }

    // endregion

    private fun configureMiniPlayer() {
        // If the fragment manager state is already saved, no transaction can be committed:
        // flag the configuration as pending so it is finished in onResume().
        if (supportFragmentManager.isStateSaved) {
            LogInstrumentation.w(TAG, "Skipping mini player configuration, support manager is saved and no operations should be done on it")
            miniPlayerPending = true
            return
        }

        miniPlayerPending = false
        val fragment = JasperCastMiniMediaControlsFragment()

        supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_mini_controller_container, fragment)
                .commit()

        // Registered non-recursively, so only fragments of this manager are seen; the identity
        // check below ignores any fragment but the one just added.
        supportFragmentManager
                .registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(
                        fragmentManager: FragmentManager,
                        createdFragment: Fragment,
                        view: View,
                        savedInstanceState: Bundle?
                    ) {
                        super.onFragmentViewCreated(fragmentManager, createdFragment, view, savedInstanceState)
                        if (createdFragment === fragment) {
                            val activity: CastableBaseActivity = this@CastableBaseActivity
                            view.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                                notifyHeightChanged(activity, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                            }
                            view.viewTreeObserver.addOnGlobalLayoutListener {
                                notifyVisibilityChanged(view, activity)
                            }
                            activity.miniPlayerView = view
                        }
                    }

                    private fun notifyHeightChanged(
                        activity: CastableBaseActivity,
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Example: a layout going from 0..0 to top 0, bottom 120 gives oldHeight 0
                        // and newHeight 120, so the hook gets (0, 120); moves that keep the height
                        // are ignored.
                        val newHeight = bottom - top
                        val oldHeight = oldBottom - oldTop
                        if (newHeight != oldHeight) {
                            activity.onMiniPlayerHeightChanged(oldHeight, newHeight)
                        }
                    }

                    private fun notifyVisibilityChanged(
                        view: View,
                        activity: CastableBaseActivity
                    ) {
                        // Global layout passes run often, so visibility is compared against
                        // miniPlayerVisible and reported only when it flips.
                        val isVisible = (view.visibility == View.VISIBLE)
                        if (activity.miniPlayerVisible != isVisible) {
                            activity.miniPlayerVisible = isVisible
                            activity.onMiniPlayerVisibilityChanged(isVisible)
                        }
                    }
                }, false)
    }

    /**
     * Called with the new visibility of the mini player view after it changes; overrides must call
     * super.
     */
    @CallSuper
    protected open fun onMiniPlayerVisibilityChanged(isVisible: Boolean) {
    }

    /**
     * Called with old and new pixel heights whenever a layout of the mini player view changes its
     * height; overrides must call super.
     */
    @CallSuper
    protected open fun onMiniPlayerHeightChanged(oldHeight: Int, newHeight: Int) {
    }

    private fun getLazyMenuInflater(): MenuInflater {
        return menuInflaterLazy.value
    }

    // The super result is ignored; a SupportMenuInflater bound to this activity is returned instead
    override fun getMenuInflater(): MenuInflater {
        super.getMenuInflater()
        return getLazyMenuInflater()
    }

    val isMiniPlayerVisible: Boolean
        get() = miniPlayerView?.visibility == View.VISIBLE

    /**
     * Entry point for the mini player setup; it may be deferred to onResume when the fragment
     * manager state is already saved.
     */
    open fun onCastConfigReady() {
        configureMiniPlayer()
    }

    override fun onContentViewSet() {
        super.onContentViewSet()
        initCastDelegate()
    }

    companion object {
        private const val TAG = "CastableBaseActivity"

        private fun createMenuInflater(activity: CastableBaseActivity): SupportMenuInflater {
            return SupportMenuInflater(activity)
        }
    }
}
