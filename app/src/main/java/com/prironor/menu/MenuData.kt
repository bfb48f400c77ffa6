/*
 * Turns the menu sections received from the API into the full menu shown in the app by changing
 * the caller's list in place. modifySections first appends a locally built "explore" group section
 * holding a getting-around button. It then walks every section, including that new one, and
 * rebuilds the buttons according to the slug or single type. Last, it appends a settings section,
 * which therefore stays at the end of the list and is never touched by the loop.
 */
package com.prironor.menu

import android.content.res.Resources
import com.prironor.R
import com.prironor.api.models.ApiMenuContent
import com.prironor.api.models.ApiMenuSection
import com.prironor.managers.OfflineManager
import com.prironor.room.Route

object MenuData {

    /**
     * Slug strings that the code below matches against section slugs and also uses as button
     * identifiers and slugs.
     */
    const val SLUG_EVENTS = "events"
    const val SLUG_EXPLORE_NEW_YORK = "explore_new_york"
    const val SLUG_MY_TRIP = "my_trip"
    const val SLUG_MY_HOTEL = "my_hotel"
    const val SLUG_MY_TICKETS = "my_tickets"
    const val SLUG_CHECKLIST = "checklist"
    const val SLUG_GETTING_AROUND = "getting-around"
    const val SLUG_SETTINGS = "settings"
    const val SLUG_TRANSFERS = "transfers"
    const val SLUG_AIRPORT_TRANSFER = "airport-transfer"
    const val SLUG_WALKING_ROUTES = "walking-routes"
    const val SLUG_ATTRACTIONS = "attractions"
    const val SLUG_MUSEUMS = "museums"
    const val SLUG_TRANSPORT = "transport"
    const val SLUG_METROCARDS = "metrocards"
    const val SLUG_PASSES = "passes"
    const val SLUG_ERICS_TIP = "erics-tips"
    const val SLUG_CRUISES = "cruises"
    const val SLUG_SHOWS = "shows"
    const val SLUG_DINNER_CRUISES = "dinner-cruises"
    const val SLUG_SPORTS = "sports"
    const val SLUG_TOURS = "tours"
    const val SLUG_DEALS = "deals"
    const val SLUG_VIEW_ALL = "view-all"

    /**
     * Values written into section.type to mark a section as single or grouped.
     */
    const val MENU_SECTION_SINGLE = "SINGLE"
    const val MENU_SECTION_GROUP = "GROUP"

    /**
     * The list must be mutable, since two sections are appended to it. Sections whose slug is
     * neither my-trip nor walking-routes, and that are not single, keep the buttons they came
     * with.
     */
    suspend fun modifySections(
        sections: MutableList<ApiMenuSection>,
        resources: Resources,
        offlineManager: OfflineManager,
        routes: List<Route>
    ) {
        //add getting around section
        sections.add(getGettingAroundMenuSection(resources))

        //fill buttons from trip, route and item data
        for (section in sections) {
            // Whatever the API sent for my-trip is replaced by a group with four fixed buttons,
            // whose titles are localized through resources.
            if (section.slug == SLUG_MY_TRIP) {
                section.type = MENU_SECTION_GROUP
                section.color = "5CCA5D"
                section.buttons = listOf(
                    ApiMenuContent(
                        SLUG_MY_TRIP,
                        resources.getString(R.string.planner),
                        SLUG_MY_TRIP,
                        "",
                        1,
                        null
                    ),
                    ApiMenuContent(
                        SLUG_MY_HOTEL,
                        resources.getString(R.string.hotels_filter),
                        SLUG_MY_HOTEL,
                        "",
                        2,
                        null
                    ),
                    ApiMenuContent(
                        SLUG_MY_TICKETS,
                        resources.getString(R.string.packing_list_tickets),
                        SLUG_MY_TICKETS,
                        "",
                        3,
                        null
                    ),
                    ApiMenuContent(
                        SLUG_CHECKLIST,
                        resources.getString(R.string.checklist_menu_title),
                        SLUG_CHECKLIST,
                        "",
                        3,
                        null
                    )
                )
            } else if (section.slug == SLUG_WALKING_ROUTES) {
                // Each stored route becomes one button with routeId as its identifier and
                // walking-routes as its slug. An empty routes list leaves this section with no
                // buttons.
                section.type = MENU_SECTION_SINGLE
                section.buttons = routes.map {
                    ApiMenuContent(
                        it.routeId,
                        it.name,
                        SLUG_WALKING_ROUTES,
                        "",
                        1,
                        it.image
                    )
                }
            } else if (section.isSingle) {
                // Buttons come from the offline items stored under the section's effective
                // category id, and the section's own slug is copied onto each one. The image file
                // name stays null when an item has no image.
                section.buttons = offlineManager.getMenuItems(section.effectiveMenuCategoryId).map {
                    ApiMenuContent(
                        it.itemId,
                        it.name,
                        section.slug,
                        it.description,
                        it.sortOrder,
                        it.image?.fileName
                    )
                }
            }
        }

        //move settings to bottom
        sections.add(getSettingsMenuSection(resources))
    }

    /**
     * Builds the explore group with a single getting-around button, giving both the section and
     * the button order 1. Its title strings are read from resources on each call.
     */
    private fun getGettingAroundMenuSection(resources: Resources): ApiMenuSection {
        val exploreNewYorkSectionTitle = resources.getString(R.string.explore_new_york)
        val gettingAroundSectionTitle = resources.getString(R.string.getting_around_new_york)
        val buttons = listOf(
            ApiMenuContent(
                SLUG_GETTING_AROUND,
                gettingAroundSectionTitle,
                SLUG_GETTING_AROUND,
                "",
                1,
                null
            )
        )

        return ApiMenuSection(
            SLUG_EXPLORE_NEW_YORK,
            exploreNewYorkSectionTitle,
            SLUG_EXPLORE_NEW_YORK,
            null,
            MENU_SECTION_GROUP,
            "A16ECC",
            1,
            buttons,
            null
        )
    }

    /**
     * Builds the app/settings group, which has one settings button. Order 57 is set on both the
     * section and its button. Because modifySections calls this after the loop, the button list is
     * left exactly as built here.
     */
    private fun getSettingsMenuSection(resources: Resources): ApiMenuSection {
        val appSectionTitle = resources.getString(R.string.app)
        val settingsSectionTitle = resources.getString(R.string.settings)
        val buttons = listOf(
            ApiMenuContent(
                SLUG_SETTINGS,
                settingsSectionTitle,
                SLUG_SETTINGS,
                "",
                57,
                null
            )
        )

        return ApiMenuSection(
            SLUG_SETTINGS,
            appSectionTitle,
            SLUG_SETTINGS,
            null,
            MENU_SECTION_GROUP,
            "596991",
            57,
            buttons,
            null
        )
    }
}
