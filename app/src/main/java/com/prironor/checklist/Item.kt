/*
 * Models checklist entries whose checked flag is observable by data binding, and builds them from
 * a remote JSON payload. fromJson parses the JSON with Gson into FirebaseItems, groups the raw
 * items by section and maps each to an Item with plain text, a CHECK action and an optional URL
 * shortcut. Blank or unparsable input yields an empty map.
 */
package com.prironor.checklist

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.prironor.BR
import com.prironor.firebase.LocalizedObject
import com.prironor.views.Text
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class Item(
        val title: Text,
        val text: Text?,
        override val preferencesKey: String,
        override val userPropertyKey: String? = null,
        val shortcut: Shortcut?,
        val checkAction: CheckAction
) : BaseObservable(), Checkable {

    enum class Section {
        TRIP, PREP, SOCIAL, NY
    }

    enum class CheckAction {
        CHECK, SHORTCUT
    }

    @get:Bindable
    override var isChecked = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.checked)
        }

    companion object {
        fun fromJson(json: String): Map<Section, List<Item>> {
            // A blank string returns an empty map before Gson is called.
            return if (json.isBlank()) {
                emptyMap()
            } else try {
                val items = Gson().fromJson(json, FirebaseItems::class.java).items

                items
                        .groupBy {
                            it.section
                        }
                        .mapValues {
                            it.value.map {
                                // If no localized text is present, the title falls back to "<no
                                // title>" and text is null; a missing subtitle also leaves text
                                // null.
                                Item(
                                        title = Text.Raw(it.text.localized?.title ?: "<no title>"),
                                        text = it.text.localized?.let { text ->
                                            text.subtitle?.let { Text.Raw(it) }
                                        },
                                        preferencesKey = it.id,
                                        userPropertyKey = it.userProperty,
                                        checkAction = CheckAction.CHECK,
                                        shortcut = it.deepLinkUrl?.let {
                                            // The shortcut is an OpenUrl only when a deep link is
                                            // given, otherwise it is null; fromJson never produces
                                            // the other Shortcut kinds.
                                            Shortcut.OpenUrl(Shortcut.UrlType.Raw(it))
                                        }
                                )
                            }
                        }
            } catch (e: Exception) {
                // malformed JSON yields no items
                emptyMap()
            }

        }
    }

    /**
     * Gson reads the item list from the "checklist_items" key.
     */
    data class FirebaseItems(@SerializedName("checklist_items") val items: List<FirebaseItem>)

    data class FirebaseItem(val section: Section,
                            val id: String,
                            @SerializedName("user_property") val userProperty: String?,
                            val text: LocalizedObject<Text>,
                            @SerializedName("deep_link") val deepLinkUrl: String?) {
        data class Text(val title: String, val subtitle: String?)
    }

    sealed class Shortcut {
        data object Calendar : Shortcut()
        data object Hotel : Shortcut()
        data object MyFlight : Shortcut()
        data object MyTickets : Shortcut()
        data object Newsletter : Shortcut()
        data class OpenItem(val itemId: String) : Shortcut()
        data class OpenSection(val sectionId: String) : Shortcut()
        data class OpenUrl(val url: UrlType) : Shortcut()
        data object Packing : Shortcut()
        data object Places : Shortcut()
        data object WalkingTours : Shortcut()

        sealed class UrlType {
            data class Raw(val string: String) : UrlType()
            data class Resource(val resource: Int) : UrlType()
        }
    }
}
