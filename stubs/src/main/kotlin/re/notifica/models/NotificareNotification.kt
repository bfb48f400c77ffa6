// Stand-in for the Notificare SDK's model NotificareNotification and its Action (re.notifica:notificare),
// Parcelable by hand so they travel as intent extras.
package re.notifica.models

import android.os.Parcel
import android.os.Parcelable

/**
 * This stub holds only id, title, message and actions, while the SDK's model also carries fields
 * such as type, time and attachments.
 */
data class NotificareNotification(
    val id: String,
    val title: String?,
    val message: String,
    val actions: List<Action> = emptyList(),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeTypedList(actions)
    }

    data class Action(val label: String, val target: String? = null) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(label)
            dest.writeString(target)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Action> {
                override fun createFromParcel(source: Parcel) = Action(source.readString()!!, source.readString())
                override fun newArray(size: Int) = arrayOfNulls<Action>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificareNotification> {
            override fun createFromParcel(source: Parcel) = NotificareNotification(
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.createTypedArrayList(Action.CREATOR).orEmpty(),
            )
            override fun newArray(size: Int) = arrayOfNulls<NotificareNotification>(size)
        }
    }
}
