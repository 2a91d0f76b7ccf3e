/*
 * Declares one callback that implementers run when a tabbing section fragment resumes.
 */
package ca.talveno.mobile.android.main.fragment

interface TabbingSectionFragmentLifecycleAware {
    fun onTabbingSectionFragmentResumed()
}
