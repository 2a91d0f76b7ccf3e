/*
 * Holds one static notification builder, shared by all code, starting as null.
 */
package com.pelnevel.appanalyzer;

import androidx.core.app.NotificationCompat;

abstract class NotificationHolder {
	static NotificationCompat.Builder notificationBuilder = null;
}
