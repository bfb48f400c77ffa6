// Stand-in for the Notificare SDK's models NotificareApplication and NotificareDevice (re.notifica:notificare).
package re.notifica.models

data class NotificareApplication(val id: String, val name: String)

data class NotificareDevice(val id: String)
