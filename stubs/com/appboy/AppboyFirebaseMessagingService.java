// Stand-in for the old com.appboy names of the Braze SDK (Braze 25, the version the registry serves,
// has only the com.braze names): the Braze Firebase service, with its static
// isBrazePushNotification and handleBrazeRemoteMessage, under its old name.
package com.appboy;

import com.braze.push.BrazeFirebaseMessagingService;

public class AppboyFirebaseMessagingService extends BrazeFirebaseMessagingService {
}
