package com.prironor.checklist

import com.prironor.R
import com.prironor.views.Text

/**
 * Has no state and no constructor arguments. Text and links are given only as resource IDs, so
 * nothing here needs a Context, and every call builds a fresh list of new Item objects. All four
 * lists use distinct preferenceKey values, and new items should keep them distinct.
 */
class ChecklistRepository {

    /**
     * Each of these three items uses a named in-app shortcut with CheckAction.SHORTCUT, which
     * matches the pattern in every list: named shortcuts pair with SHORTCUT, while OpenItem,
     * OpenSection and OpenUrl pair with CHECK.
     */
    fun getTripItems() =
        listOf(
            Item(
                title = Text.Resource(R.string.checklist_item_dates_title),
                subtitle = Text.Resource(R.string.checklist_item_dates_subtitle),
                preferenceKey = "storage_dates",
                shortcut = Item.Shortcut.Calendar,
                action = Item.CheckAction.SHORTCUT
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_myflight_title),
                subtitle = Text.Resource(R.string.checklist_item_myflight_subtitle),
                preferenceKey = "storage_my_flight",
                shortcut = Item.Shortcut.MyFlight,
                action = Item.CheckAction.SHORTCUT
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_hotel_title),
                subtitle = Text.Resource(R.string.checklist_item_hotel_subtitle),
                preferenceKey = "storage_hotel",
                shortcut = Item.Shortcut.Hotel,
                action = Item.CheckAction.SHORTCUT
            )
        )

    /**
     * The OpenItem and OpenSection ids are passed as strings, not integers, so they must match the
     * target's string form exactly. The eSIM item is the only one in any list that sets
     * listenToUserCheckedKey; every other item leaves it at its default.
     */
    fun getPrepItems() =
        listOf(
            Item(
                title = Text.Resource(R.string.checklist_item_esta_title),
                subtitle = Text.Resource(R.string.checklist_item_esta_subtitle),
                preferenceKey = "storage_esta",
                shortcut = Item.Shortcut.OpenItem("3730"),
                action = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_transfer_title),
                subtitle = Text.Resource(R.string.checklist_item_transfer_subtitle),
                preferenceKey = "storage_transfer",
                shortcut = Item.Shortcut.OpenSection("26"),
                action = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_metrocard_title),
                subtitle = Text.Resource(R.string.checklist_item_metrocard_subtitle),
                preferenceKey = "storage_metro",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_metrocard_link)
                ),
                action = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_esim_title),
                subtitle = Text.Resource(R.string.checklist_item_esim_subtitle),
                preferenceKey = "storage_sim",
                listenToUserCheckedKey = "user_checked_esim",
                shortcut = Item.Shortcut.OpenItem("3352"),
                action = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_discount_title),
                subtitle = Text.Resource(R.string.checklist_item_discount_subtitle),
                preferenceKey = "storage_discount",
                shortcut = Item.Shortcut.OpenSection("3"),
                action = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_packing_title),
                subtitle = Text.Resource(R.string.checklist_item_packing_subtitle),
                preferenceKey = "storage_packing",
                shortcut = Item.Shortcut.Packing,
                action = Item.CheckAction.SHORTCUT
            )
        )

    /**
     * Mixes both kinds of entry. WalkingTours, Places and MyTickets are named shortcuts marked
     * SHORTCUT. Itineraries and evening plans open links held in string resources, and Broadway
     * and sports open sections by id; all four of those are marked CHECK.
     */
    fun getNewYorkItems() =
        listOf(
            Item(
                title = Text.Resource(R.string.checklist_item_tours_title),
                subtitle = Text.Resource(R.string.checklist_item_tours_subtitle),
                preferenceKey = "storage_tours",
                shortcut = Item.Shortcut.WalkingTours,
                action = Item.CheckAction.SHORTCUT
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_itineraries_title),
                subtitle = Text.Resource(R.string.checklist_item_itineraries_subtitle),
                preferenceKey = "storage_itineraries",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_itineraries_link)
                ),
                action = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_eveningplans_title),
                subtitle = Text.Resource(R.string.checklist_item_eveningplans_subtitle),
                preferenceKey = "storage_evening",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_eveningplans_link)
                ),
                action = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_broadway_title),
                subtitle = Text.Resource(R.string.checklist_item_broadway_subtitle),
                preferenceKey = "storage_broadway",
                shortcut = Item.Shortcut.OpenSection("2"),
                action = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_sports_title),
                subtitle = Text.Resource(R.string.checklist_item_sports_subtitle),
                preferenceKey = "storage_sports",
                shortcut = Item.Shortcut.OpenSection("4"),
                action = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_places_title),
                subtitle = Text.Resource(R.string.checklist_item_places_subtitle),
                preferenceKey = "storage_places",
                shortcut = Item.Shortcut.Places,
                action = Item.CheckAction.SHORTCUT
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_tickets_title),
                subtitle = Text.Resource(R.string.checklist_item_tickets_subtitle),
                preferenceKey = "storage_tickets",
                shortcut = Item.Shortcut.MyTickets,
                action = Item.CheckAction.SHORTCUT
            )
        )

    /**
     * Newsletter is the only named shortcut here. The three social entries each open a URL read
     * from its own string resource, so changing a link means editing that resource, not this code.
     */
    fun getSocialItems() =
        listOf(
            Item(
                title = Text.Resource(R.string.checklist_item_newsletter_title),
                subtitle = Text.Resource(R.string.checklist_item_newsletter_subtitle),
                preferenceKey = "storage_newsletter",
                shortcut = Item.Shortcut.Newsletter,
                action = Item.CheckAction.SHORTCUT
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_facebook_title),
                subtitle = Text.Resource(R.string.checklist_item_facebook_subtitle),
                preferenceKey = "storage_facebook",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_facebook_link)
                ),
                action = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_instagram_title),
                subtitle = Text.Resource(R.string.checklist_item_instagram_subtitle),
                preferenceKey = "storage_instagram",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_instagram_link)
                ),
                action = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_youtube_title),
                subtitle = Text.Resource(R.string.checklist_item_youtube_subtitle),
                preferenceKey = "storage_youtube",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_youtube_link)
                ),
                action = Item.CheckAction.CHECK
            )
        )
}
