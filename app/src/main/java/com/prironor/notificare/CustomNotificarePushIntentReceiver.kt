/*
 * Receives push notification events once CustomNotificareIntentReceiver sets it as the receiver;
 * both overrides have empty bodies and call no super method, so receipt and opening trigger
 * nothing here.
 */
package com.prironor.notificare

import android.content.Context
import re.notifica.models.NotificareNotification
import re.notifica.push.NotificarePushIntentReceiver
import re.notifica.push.models.NotificareNotificationDeliveryMechanism

class CustomNotificarePushIntentReceiver : NotificarePushIntentReceiver() {
    override fun onNotificationReceived(
        context: Context,
        notification: NotificareNotification,
        deliveryMechanism: NotificareNotificationDeliveryMechanism
    ) {

    }

    override fun onNotificationOpened(context: Context, notification: NotificareNotification) {

    }
}
