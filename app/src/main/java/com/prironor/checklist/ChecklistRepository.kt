/*
 * Builds the four fixed checklists (trip, preparation, New York, social) as lists of Item values,
 * 20 items in all: 3, 6, 7 and 4. Each Item pairs title and subtitle string resources with a
 * preferencesKey, a Shortcut and a CheckAction. Nothing here resolves a Text.Resource or
 * UrlType.Resource or acts on a shortcut; that is left to whoever reads the lists. Shortcuts come
 * in two shapes. Some are bare values such as Calendar or Packing. Others are OpenItem,
 * OpenSection or OpenUrl, which carry a ChecklistManager id or a link resource. In every item
 * shown, the second shape is paired with CheckAction.CHECK and the bare values with
 * CheckAction.SHORTCUT.
 */
package com.prironor.checklist

import com.prironor.R
import com.prironor.views.Text

/**
 * Has no state and no constructor arguments. Text and links are given only as resource IDs, so
 * nothing here needs a Context, and every call builds a fresh list of new Item objects. All four
 * lists use distinct preferencesKey values, and new items should keep them distinct.
 */
class ChecklistRepository {

    /**
     * Returns three items, all bare shortcuts (Calendar, MyFlight, Hotel) paired with
     * CheckAction.SHORTCUT, so this list has no id or link targets. Each call allocates a new
     * list, so callers comparing results from two calls should compare contents rather than
     * identity. Every preferencesKey in the repository starts with "storage_", but the suffix does
     * not always mirror the resource name; here checklist_item_myflight maps to storage_my_flight.
     */
    fun getTripItems() =
        listOf(
            Item(
                title = Text.Resource(R.string.checklist_item_dates_title),
                text = Text.Resource(R.string.checklist_item_dates_subtitle),
                preferencesKey = "storage_dates",
                shortcut = Item.Shortcut.Calendar,
                checkAction = Item.CheckAction.SHORTCUT
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_myflight_title),
                text = Text.Resource(R.string.checklist_item_myflight_subtitle),
                preferencesKey = "storage_my_flight",
                shortcut = Item.Shortcut.MyFlight,
                checkAction = Item.CheckAction.SHORTCUT
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_hotel_title),
                text = Text.Resource(R.string.checklist_item_hotel_subtitle),
                preferencesKey = "storage_hotel",
                shortcut = Item.Shortcut.Hotel,
                checkAction = Item.CheckAction.SHORTCUT
            )
        )

    /**
     * The OpenItem and OpenSection ids are passed as strings, not integers, so they must match the
     * target's string form exactly. The eSIM item is the only one in any list that sets
     * userPropertyKey; every other item leaves it at its default.
     */
    fun getPrepItems() =
        listOf(
            Item(
                title = Text.Resource(R.string.checklist_item_esta_title),
                text = Text.Resource(R.string.checklist_item_esta_subtitle),
                preferencesKey = "storage_esta",
                shortcut = Item.Shortcut.OpenItem(ChecklistManager.ITEM_ID_ESTA),
                checkAction = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_transfer_title),
                text = Text.Resource(R.string.checklist_item_transfer_subtitle),
                preferencesKey = "storage_transfer",
                shortcut = Item.Shortcut.OpenSection(ChecklistManager.MENU_ID_AIRPORT_TRANSFER),
                checkAction = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_metrocard_title),
                text = Text.Resource(R.string.checklist_item_metrocard_subtitle),
                preferencesKey = "storage_metro",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_metrocard_link)
                ),
                checkAction = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_esim_title),
                text = Text.Resource(R.string.checklist_item_esim_subtitle),
                preferencesKey = "storage_sim",
                userPropertyKey = "user_checked_esim",
                shortcut = Item.Shortcut.OpenItem(ChecklistManager.ITEM_ID_E_SIM),
                checkAction = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_discount_title),
                text = Text.Resource(R.string.checklist_item_discount_subtitle),
                preferencesKey = "storage_discount",
                shortcut = Item.Shortcut.OpenSection(ChecklistManager.MENU_ID_DISCOUNTS),
                checkAction = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_packing_title),
                text = Text.Resource(R.string.checklist_item_packing_subtitle),
                preferencesKey = "storage_packing",
                shortcut = Item.Shortcut.Packing,
                checkAction = Item.CheckAction.SHORTCUT
            )
        )

    /**
     * Returns seven items mixing all three target kinds. Two OpenUrl links point at the
     * itineraries and evening-plans link resources. Two OpenSection targets use
     * ChecklistManager.MENU_ID_MUSICALS and MENU_ID_SPORTS. Three bare shortcuts (WalkingTours,
     * Places, MyTickets) use CheckAction.SHORTCUT. Keys are shortened relative to their resources
     * in places: eveningplans becomes storage_evening, and broadway keeps storage_broadway even
     * though its target is the musicals section. A key therefore cannot be rebuilt from the
     * resource name and must be copied exactly when an item is moved or edited.
     */
    fun getNewYorkItems() =
        listOf(
            Item(
                title = Text.Resource(R.string.checklist_item_tours_title),
                text = Text.Resource(R.string.checklist_item_tours_subtitle),
                preferencesKey = "storage_tours",
                shortcut = Item.Shortcut.WalkingTours,
                checkAction = Item.CheckAction.SHORTCUT
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_itineraries_title),
                text = Text.Resource(R.string.checklist_item_itineraries_subtitle),
                preferencesKey = "storage_itineraries",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_itineraries_link)
                ),
                checkAction = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_eveningplans_title),
                text = Text.Resource(R.string.checklist_item_eveningplans_subtitle),
                preferencesKey = "storage_evening",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_eveningplans_link)
                ),
                checkAction = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_broadway_title),
                text = Text.Resource(R.string.checklist_item_broadway_subtitle),
                preferencesKey = "storage_broadway",
                shortcut = Item.Shortcut.OpenSection(ChecklistManager.MENU_ID_MUSICALS),
                checkAction = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_sports_title),
                text = Text.Resource(R.string.checklist_item_sports_subtitle),
                preferencesKey = "storage_sports",
                shortcut = Item.Shortcut.OpenSection(ChecklistManager.MENU_ID_SPORTS),
                checkAction = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_places_title),
                text = Text.Resource(R.string.checklist_item_places_subtitle),
                preferencesKey = "storage_places",
                shortcut = Item.Shortcut.Places,
                checkAction = Item.CheckAction.SHORTCUT
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_tickets_title),
                text = Text.Resource(R.string.checklist_item_tickets_subtitle),
                preferencesKey = "storage_tickets",
                shortcut = Item.Shortcut.MyTickets,
                checkAction = Item.CheckAction.SHORTCUT
            )
        )

    /**
     * Returns four items. Newsletter is the only bare shortcut and so the only SHORTCUT action.
     * The other three are OpenUrl items whose links are string resources (facebook, instagram,
     * youtube link IDs), not literal URLs, so the link text is held in the resources rather than
     * here. A new OpenUrl entry added here would follow the same pattern: wrap its link resource
     * in UrlType.Resource and pair it with CheckAction.CHECK, as every other parameterized
     * shortcut in the repository does.
     */
    fun getSocialItems() =
        listOf(
            Item(
                title = Text.Resource(R.string.checklist_item_newsletter_title),
                text = Text.Resource(R.string.checklist_item_newsletter_subtitle),
                preferencesKey = "storage_newsletter",
                shortcut = Item.Shortcut.Newsletter,
                checkAction = Item.CheckAction.SHORTCUT
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_facebook_title),
                text = Text.Resource(R.string.checklist_item_facebook_subtitle),
                preferencesKey = "storage_facebook",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_facebook_link)
                ),
                checkAction = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_instagram_title),
                text = Text.Resource(R.string.checklist_item_instagram_subtitle),
                preferencesKey = "storage_instagram",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_instagram_link)
                ),
                checkAction = Item.CheckAction.CHECK
            ),
            Item(
                title = Text.Resource(R.string.checklist_item_youtube_title),
                text = Text.Resource(R.string.checklist_item_youtube_subtitle),
                preferencesKey = "storage_youtube",
                shortcut = Item.Shortcut.OpenUrl(
                    Item.Shortcut.UrlType.Resource(R.string.checklist_item_youtube_link)
                ),
                checkAction = Item.CheckAction.CHECK
            )
        )
}
