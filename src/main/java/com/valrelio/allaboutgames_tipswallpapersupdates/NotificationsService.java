/*
 * Registers a Firebase Cloud Messaging service that overrides none of its inherited behavior.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import com.google.firebase.messaging.FirebaseMessagingService;

public class NotificationsService extends FirebaseMessagingService {
}
