// Stand-in for the Notificare SDK's NotificareNotificationDeliveryMechanism (re.notifica:notificare-push).
package re.notifica.push.models

enum class NotificareNotificationDeliveryMechanism { STANDARD }
