package ca.zenvazo.lib.shared.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import c.m.a.a;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.util.AppCompatUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Fragment with no view, added to the Activity under a tag so it receives the permission results
 * and attach callbacks itself. It tracks one pending request at a time: each new request
 * overwrites requestCallback and requestCode.
 */
public class RuntimePermissionManager extends Fragment
{
	// ---- INTERFACES ---------------------------------------------------------
	/**
	 * Interface used as callback to notify when the {@link RuntimePermissionManager}
	 * is ready to accomplish its tasks.
	 */
	public interface OnManagerReady
	{
		/**
		 * This method is called when the Manager is attached to the Context and
		 * is ready to work.
		 * This is useful for operations that should be started <b>immediately</b>.
		 *
		 * @param manager {@link RuntimePermissionManager} instance which is ready
		 *                                               to work
		 */
		void ready(RuntimePermissionManager manager);
	}


	/**
	 * Interface used as callback for permission request.
	 */
	public interface RequestCallback
	{
		/**
		 * Callback for the permission request.
		 *
		 * @param deniedPermissions The {@link Set} of denied permissions
		 */
		void onRequestPermissionResult(Set<String> deniedPermissions);
	}


	/** 
	 * Callback for the permission request.
	 */
	private RequestCallback requestCallback = null;
	
	/** 
	 * Callback for the manager ready notification.
	 */
	private OnManagerReady onManagerReady = null;

	/** 
	 * Permission request code.
	 */
	private int requestCode = 0;


	/**
	 * Performs conversion of the passed List of String to an array of String, in
	 * the same order of the List items.
	 *
	 * @param permissions    {@link List} of Strings to be parsed to an array
	 *
	 * @return String array, with the same order of the List sequence
	 */
	private String[] convertListToArray(final List<String> permissions)
	{
		// Convert List to array
		final String[] permissionArray = new String[permissions.size()];
		// toArray fills the presized array in place and keeps list order, e.g. [CAMERA,
		// RECORD_AUDIO] stays in that order.
		permissions.toArray(permissionArray);

		return permissionArray;
	}


	/**
	 * Creates a new instance for the {@link RuntimePermissionManager} using
	 * the {@link FragmentManager} of the passed {@link Activity} param.
	 *
	 * @param activity    {@link Activity} object used to create the new 
	 *                    instance
	 * @param onReady     {@link OnManagerReady} callback used to notify when the
	 *                    returned {@link RuntimePermissionManager} is attached
	 *                    to the passed {@link Activity} and is ready to work.
	 * @return new {@link RuntimePermissionManager} instance
	 */
	public static RuntimePermissionManager createInstance(final Activity activity, final OnManagerReady onReady)
	{
		// Create new instance
		final RuntimePermissionManager manager = new RuntimePermissionManager();
		// The ready callback is stored before the commit because commit() is asynchronous and
		// onAttach, which fires it, runs afterwards.
		manager.onManagerReady = onReady;
		
		// Attach the RequestManager to the Activity
		activity
			.getFragmentManager()
			.beginTransaction()
			.add(manager, UUID.randomUUID().toString())
			.commit();
		
		// Each call adds a separate fragment under a fresh random tag, so repeated calls stack
		// managers until release(). The returned manager is not attached yet; until onAttach,
		// getActivity() is null and permission checks throw ActivityNotReadyException.
		return manager;	
	}


	/**
	 * Creates a new instance for the {@link RuntimePermissionManager} without
	 * a ready callback.
	 *
	 * @param activity    {@link Activity} object used to create the new 
	 *                    instance
	 * @return new {@link RuntimePermissionManager} instance
	 */
	public static RuntimePermissionManager createInstance(final Activity activity)
	{
		// With a null ready callback, attaching fires nothing, so the caller learns of attachment
		// some other way.
		return createInstance(activity, null);
	}


	/**
	 * Generates a pseudo-random request code.
	 * 
	 * @return random request code
	 */
	private int generateRequestCode()
	{
		// Math.random() is in [0, 1), so the product is in [0, 32000), the cast truncates to
		// 0..31999 and the +1 gives 1..32000. The result is never 0, the value that marks no
		// pending request.
		return (((int) (Math.random() * 32000.0)) + 1);
	}


	/**
	 * Returns a {@link List} with all the not granted permissions of the passed
	 * permissions array param.
	 *
	 * @param permissions     Array of String with the permissions to
	 *                        check
	 * @return {@link List} with all the not granted permissions.
	 *
	 * @throws ActivityNotReadyException    if the {@link RuntimePermissionManager}
	 *                                      is not atached to a valid `Activity`.
	 */
	private List<String> getPermissionsToGrant(final String... permissions) throws ActivityNotReadyException
	{
		// Get Activity
		final Activity activity = this.getActivity();
		// Permission checks need the host Activity, which is null before attachment and after
		// detachment.
		if (activity == null)
		{
			throw new ActivityNotReadyException();
		}

		// Prepare array to hold not granted permissions
		final List<String> notGranted = new ArrayList<>(permissions.length);

		// Iterate the permissions and populate the array according to its state
		for (String permission : permissions)
		{
			// Verify if permission is granted
			if (!AppCompatUtil.checkPermission(activity, permission))
			{
				// Order follows the input and duplicates are kept, so passing the same permission
				// twice yields it twice.
				notGranted.add(permission);
			}
		}

		// An empty list means every permission is already granted.
		return notGranted;
	}


	/** 
	 * Fires the {@link OnManagerReady#ready(RuntimePermissionManager)} method of the 
	 * {@link #onManagerReady} callback, if it is not <code>null</code>. After that,
	 * the {@link #onManagerReady} callback is set to <code>null</code>.
	 *
	 * @param context
	 */
	private void onAttachToContext(Context context)
	{
		// Check manager ready callback
		if (onManagerReady != null)
		{
			// Call ready method
			onManagerReady.ready(this);
	
			// Clear the callback to ensure it doesn't being called 
			// more than once
			onManagerReady = null;
		}
	}


	/**
	 * Reset the controlling fields after the request has been completed or 
	 * discarded.
	 */
	private void resetManagerStatus()
	{		
		// After this, results must not be delivered until a new request stores a callback. This
		// also drops a ready callback that has not fired yet.
		requestCallback = null;
		onManagerReady = null;
		// Generated codes are 1..32000, so after a reset a late result never matches.
		requestCode = 0;
	}


	/**
	 * Send the all permissions granted result to the {@link #requestCallback}.
	 */
	private void sendAllGrantedResultWithCallback()
	{
		// An empty set, not null, is the signal that nothing was denied.
		this.sendResultWithCallback(AppCompatUtil.<String>createSet());
	}


	/**
	 * Fires the {@link #requestCallback} passing the result set of denied 
	 * permissions and resets the manager status.
	 * @param deniedPermissions
	 */
	private void sendResultWithCallback(Set<String> deniedPermissions)
	{
		// Fire callback
		requestCallback.onRequestPermissionResult(deniedPermissions);

		// Reset manager status
		this.resetManagerStatus();
	}

	
	/**
	 * Creates and shows a dialog that explain to the user why certain permission
	 * or permissions are required for the application to work properly. 
	 * At the end, it sends the answer using the {@link RequestCallback}.
	 *
	 * @param dialogTitle     Title to be shown in the information dialog
	 * @param dialogMessage   The message to be shown in the dialog
	 * @param callback        The callback to report user response
	 * @param denied          The denied permissions to report if the user
	 *                        don't grant the permissions
	 */
	private void showInfoDialog(String dialogTitle, String dialogMessage, final RequestCallback callback, final Set<String> denied)
	{
		// Create and show dialog
		new AlertDialog.Builder(this.getActivity())
			.setTitle(dialogTitle)
			.setMessage(dialogMessage)
			.setCancelable(false)
			.setPositiveButton(R.string.bmlib_common_ok, new DialogInterface.OnClickListener() {
				// OK only reports the denied set; no new request is made.
				public void onClick(DialogInterface dialog, int id) 
				{
					if (callback != null)
					{
						callback.onRequestPermissionResult(denied);
					}
				}
			})
			.setNegativeButton(R.string.bmlib_common_settings, new DialogInterface.OnClickListener() {
				// Settings reports the denial first and then leaves for the system screen. The
				// result does not wait for the user to return, so a permission granted there is
				// not reported here.
				@Override
				public void onClick(DialogInterface dialog, int id)
				{
					// Fire the callback with the denied permissions
					if (callback != null)
					{
						callback.onRequestPermissionResult(denied);
					}

					// Open the settings to allow the user enable the permission if required
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					// The "package" scheme with this app's own package name targets this app's
					// details screen. The fragment must still be attached when the button is
					// tapped.
					Uri uri = Uri.fromParts("package", RuntimePermissionManager.this.getActivity().getPackageName(), null);
					intent.setData(uri);
					startActivity(intent);
				}
			})
			.create()
			.show();
	}


	/**
	 * Checks if the informed permissions are granted. Returns <code>true</code>
	 * if all informed permissions are granted. Returns <code>false</code> if any
	 * informed permission is not granted. If the passed param is <code>null</code>
	 * or empty, returns <code>true</code>.
	 *
	 * @param permissions permission or array of permissions to check
	 *
	 * @return <code>true</code> if all permissions are granted,
	 *         <code>false</code> otherwise.
	 *
	 * @throws ActivityNotReadyException    if the {@link RuntimePermissionManager}
	 *                                      is not atached to a valid `Activity`.
	 */
	public boolean checkPermissions(final String... permissions) throws ActivityNotReadyException
	{
		// Check for null or empty param or for API levels below API23.
		// Important: Before API 23, permissions are automatically granted.
		if ((Build.VERSION.SDK_INT < 23) ||
		    (permissions == null || permissions.length == 0))
		{
			// Below API 23 permissions are granted at install, so this returns without needing an
			// attached Activity. A null or empty list counts as all granted.
			return true;
		}
		
		// Throws ActivityNotReadyException when the manager is not attached.
		return this.getPermissionsToGrant(permissions).isEmpty();
	}

	
	/**
	 * Requests permission on Android M or above.
	 *
	 * The callback method {@link RequestCallback#onRequestPermissionResult(Set)} 
	 * will be called with the set of denied permissions.
	 *
	 * If the permission is already granted, {@link RequestCallback#onRequestPermissionResult(Set)}
	 * will be called immediately with an empty set.
	 *
	 * If the Android API level is below Android M, <code>callback#onRequestPermissionResult()</code>
	 * will be called immediately.
	 *
	 * @param permission       Permission of one or more permissions to request.
	 * @param dialogTitle      If title parameter is not <code>null</code>, it defines
	 *                         the title for informative dialog, if the "Don't ask again"
	 *                         is checked.
	 * @param dialogMessage    If message parameter is not <code>null</code>, it defines
	 *                         the message for informative dialog, if the "Don't ask again"
	 *                         is checked.
	 * @param callback         Callback object that will be used for report the
	 *                         response of the user for the permission request.
	 * @throws ActivityNotReadyException     in case of the manager is not attached to
	 *                                       the {@link Activity}
	 * @throws BMNullArgumentException       in case the passed permission param is
	 *                                       <code>null</code>/Empty or the callback is
	 *                                       set to <code>null</code>.
	 */
	public void requestUnclearPermission(final String   permission,
	                                     final String   dialogTitle,
	                                     final String   dialogMessage,
	                                     final           RequestCallback callback) 
			throws ActivityNotReadyException, BMNullArgumentException
	{
		// Check if callback is null
		if (callback == null)
		{
			// The callback is validated before the permission, so a call with both missing reports
			// the callback error.
			throw new BMNullArgumentException("The 'requestCallback' param is mandatory");
		}

		// Check if permission is valid
		if (TextUtils.isEmpty(permission))
		{
			// TextUtils.isEmpty covers both null and "".
			throw new BMNullArgumentException("At least one valid 'permission' is mandatory");
		}

		// Set callback to the local variable
		this.requestCallback = callback;
		
		// Verify if permissions are granted for API M or superior
		if (Build.VERSION.SDK_INT < 23 || this.checkPermissions(permission))
		{
			// Fire the all granted result
			this.sendAllGrantedResultWithCallback();
		}
		else
		{
			/**
			 * Get denied callback for permission request.
			 * Important !!!! shouldShowRequestPermissionRationale return false
			 * the first time (first install or after uninstall of the app).
			 */
			if (!a.b(this, permission))
			{
				// First request or "Don't ask again" checked: request, and show the information
				// dialog only if the permission stays denied without a rationale afterwards.
				this.requestCallback = new RequestCallback() {
					@Override
					public void onRequestPermissionResult(Set<String> deniedPermissions)
					{
						if (deniedPermissions == null || deniedPermissions.isEmpty() || a.b(RuntimePermissionManager.this, permission))
						{
							callback.onRequestPermissionResult(deniedPermissions);
							return;
						}

						// Create Set for holding the denied permissions
						final Set<String> denied = new HashSet<>();

						// Add the requested permission if not granted
						if (!AppCompatUtil.checkPermission(RuntimePermissionManager.this.getActivity(), permission))
						{
							// This branch is only reached when the permission is not granted, so the set
							// normally holds exactly this permission.
							denied.add(permission);
						}

						// Show information dialog
						RuntimePermissionManager.this.showInfoDialog(dialogTitle, dialogMessage, callback, denied);
					}
				};

				// Generate a new request code
				requestCode = generateRequestCode();

				// Call for permission
				a.a(this, new String[]{permission}, requestCode);
			}
			else
			{
				// Generate a new request code
				requestCode = generateRequestCode();

				// Call for permission
				a.a(this, new String[]{permission}, requestCode);
			}
		}
	}


	/**
	 * Requests permission on Android M or above.
	 *
	 * The callback method {@link RequestCallback#onRequestPermissionResult(Set)} 
	 * will be called with the set of denied permissions.
	 *
	 * If all permissions are already granted, {@link RequestCallback#onRequestPermissionResult(Set)}
	 * will be called immediately with an empty set.
	 *
	 * If the Android API level is below Android M, <code>callback#onRequestPermissionResult()</code>
	 * will be called immediately.
	 *
	 * @param callback     Callback object to report the permission result.
	 * @param permissions  Permission or permissions to be requested.
	 *
	 * @throws ActivityNotReadyException     in case of the manager is not attached to
	 *                                       the {@link Activity}
	 * @throws BMNullArgumentException       in case no permission is passed
	 */
	private void requestClearPermissions(final RequestCallback callback, final String... permissions) throws ActivityNotReadyException, BMNullArgumentException
	{
		// Check if callback is null
		if (callback == null)
		{
			throw new BMNullArgumentException("The 'requestCallback' param is mandatory");
		}

		// Check if permission is null or empty
		if (permissions == null || permissions.length == 0)
		{
			// Because of varargs, a single null String arrives as a one-element array holding
			// null, which passes this check.
			throw new BMNullArgumentException("At least one 'permission' is mandatory");
		}

		// Set callback to the local variable
		this.requestCallback = callback;

		// Verify if permission request is needed
		if ((Build.VERSION.SDK_INT < 23))
		{
			// Fire the all granted result
			this.sendAllGrantedResultWithCallback();
		}
		else
		{
			// Request permissions to grant
			final List<String> notGranted = this.getPermissionsToGrant(permissions);

			// Check if all permissions are granted
			if (notGranted.isEmpty())
			{
				// Nothing needs asking, so the callback fires synchronously, before this method
				// returns.
				this.sendAllGrantedResultWithCallback();
			}
			else
			{
				// Generate a new request code
				requestCode = generateRequestCode();

				// Call for permission
				a.a(this, this.convertListToArray(notGranted), requestCode);
			}
		}
	}
	

	/**
	 * Requests permission on Android M or above.
	 *
	 * The callback method {@link RequestCallback#onRequestPermissionResult(Set)}
	 * will be called with the set of denied permissions.
	 *
	 * If all permissions are already granted, {@link RequestCallback#onRequestPermissionResult(Set)}
	 * will be called immediately with an empty set.
	 *
	 * If the Android API level is below Android M, <code>callback#onRequestPermissionResult()</code>
	 * will be called immediately.
	 *
	 * @param callback       Callback object to report the permission result.
	 * @param permissions    Permission or permissions to be requested.
	 *
	 * @throws ActivityNotReadyException     in case of the manager is not attached to
	 *                                       the {@link Activity}
	 * @throws BMNullArgumentException       in case no permission is passed
	 */
	public void requestClearPermissions(final String[] permissions, final RequestCallback callback) throws ActivityNotReadyException, BMNullArgumentException
	{
		// Only reorders the arguments into the varargs form; a null array is rejected there.
		this.requestClearPermissions(callback, permissions);
	}
	

	/**
	 * Requests permission on Android M or above. This is an overload method to 
	 * request for just one permission. For more information see the method 
	 * {@link RuntimePermissionManager#requestClearPermissions(RequestCallback, String...)}.
	 *
	 * @param permission     Permission or permissions to be requested.
	 * @param callback       Callback object to report the permission result.
	 *
	 * @throws ActivityNotReadyException     in case of the manager is not attached to
	 *                                       the {@link Activity}
	 * @throws BMNullArgumentException       in case no permission is passed
	 */
	public void requestClearPermission(final String permission, final RequestCallback callback) throws ActivityNotReadyException, BMNullArgumentException
	{
		// Varargs wraps the single permission into a one-element array.
		this.requestClearPermissions(callback, permission);
	}

	
	/**
	 * Release the {@link RuntimePermissionManager} instance.
	 */
	public void release()
	{
	    // Reset data
		this.resetManagerStatus();
		
		// Detach from parent
		if (getActivity() != null)
		{
			// commitAllowingStateLoss lets release run after the Activity has saved its state,
			// where commit() would throw IllegalStateException. The status is reset first, so a
			// result arriving during the asynchronous removal no longer matches.
			getActivity().getFragmentManager()
				.beginTransaction()
				.remove(this)
				.commitAllowingStateLoss();
		}
	}
	

	/**
	 * onAttach(Context) only exists from API 23 onward.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onAttach(final Context context)
	{
		super.onAttach(context);
		// On API 23 and above, this is the path that fires the ready callback.
		this.onAttachToContext(context);
	}
	
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		// Check API level for API < M.
		if (Build.VERSION.SDK_INT < 23)
		{
			// Below API 23 only this overload is called, so ready fires here. The SDK check keeps
			// newer devices from firing it from both overloads.
			this.onAttachToContext(activity);
		}
	}
	
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	
	@Override
	public void onStop()
	{
		super.onStop();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Verify request code
		if (this.requestCode == requestCode)
		{
			// Check available results
			if (grantResults.length == 0)
			{
				// Empty arrays mean the request was interrupted. The callback then receives null,
				// not a set, so callers must handle null as well as empty.
				this.sendResultWithCallback(null);
			}
			else
			{
				// Create set for denied permissions,
				final Set<String> denied = AppCompatUtil.createSet();

				// Get only denied permissions
				for (int index = 0; index < grantResults.length; index++)
				{
					// Verify if the permission was denied
					if (grantResults[index] != PackageManager.PERMISSION_GRANTED)
					{
						// Add permission name to set
						denied.add(permissions[index]);
					}
				}
				
				// Fire callback
				this.sendResultWithCallback(denied);
			}
		}
	}
}
