/*
 * Firebase messaging service whose new-token and message-received callbacks are both empty, so
 * neither event is acted on here.
 */
package com.ixritec.common.network.tools

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmDefaultService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
    }
}
