package com.prironor.checklist

/**
 * Interface for managing the checklist items, categories, and their checked states.
 */
interface ChecklistManager {

    // Companion object containing constants for storing data
    companion object Preferences {

        // Menu ids
        const val MENU_ID_DISCOUNTS = "3"
        /**
         * Menu ids are numeric strings that are not sequential, so compare them as strings rather
         * than as numbers or positions.
         */
        const val MENU_ID_MUSICALS = "2"
        const val MENU_ID_SPORTS = "4"
        const val MENU_ID_AIRPORT_TRANSFER = "26"
        const val MENU_ID_PRACTICAL_INFO = "21"

        // Checklist-section totals
        const val CHECK_PREPARE_TOTAL = "status_prepare"
        /**
         * Section totals use a status_ prefix, and item keys a storage_ prefix, so the two sets
         * can never share a key.
         */
        const val CHECK_SOCIALS_TOTAL = "status_socials"

        // Checklist-item keys and ids:
        const val ITEM_FACEBOOK = "storage_facebook"
        const val ITEM_INSTAGRAM = "storage_instagram"
        const val ITEM_YOUTUBE = "storage_youtube"
        const val ITEM_ITINERARY = "storage_itineraries"
        const val ITEM_TRANSFER = "storage_transfer"
        const val ITEM_FLIGHT = "storage_my_flight"
        const val ITEM_HOTEL = "storage_hotel"
        const val ITEM_ESTA = "storage_esta"
        const val ITEM_SIM = "storage_sim"
        const val ITEM_DATES = "storage_dates"
        const val ITEM_SPORTS = "storage_sports"
        const val ITEM_NEWSLETTER = "storage_newsletter"
        const val ITEM_BROADWAY = "storage_broadway"
        const val ITEM_TICKETS = "storage_tickets"
        /**
         * The stored value differs from the constant's name, so refer to the constant rather than
         * writing the string by hand.
         */
        const val ITEM_PLANS = "storage_evening"
        /**
         * ITEM_ID_ values are numeric ids, kept apart from the storage_ keys.
         */
        const val ITEM_ID_ESTA = "3730"
        const val ITEM_ID_E_SIM = "3352"
        const val ITEM_PACKING = "storage_packing"
        const val ITEM_PACKING_CLOTHING = "storage_packing_clothing"
        const val ITEM_PACKING_PASSPORT = "storage_packing_passport"
        const val ITEM_PACKING_ADAPTER = "storage_packing_adapter"
        const val ITEM_PACKING_CAMERA = "storage_packing_camera"
        const val ITEM_PACKING_TICKETS = "storage_packing_tickets"
        const val ITEM_PACKING_LOCK = "storage_packing_lock"
        const val ITEM_PLACES = "storage_places"
        const val ITEM_TOURS = "storage_tours"
        const val ITEM_DISCOUNTS = "storage_discount"
        const val ITEM_AIRTRAIN = "storage_airtrain"
        const val ITEM_RIDE_SHARING = "storage_ride_sharing"
        const val ITEM_METRO = "storage_metro"
        const val ITEM_ID_RIDE_SHARING = "4079"
        const val ITEM_ID_AIRPORT_NEWARK = "4049"
        const val ITEM_ID_AIRPORT_LAGUARDIA = "4050"
        const val ITEM_ID_AIRPORT_JFK = "4048"
    }

    // Function to initialize the checklist
    fun initialize()

    // Functions for handling the state of different item categories
    fun getTripItems(): List<Item>
    fun getPreparationItems(): List<Item>
    fun getSocialItems(): List<Item>
    fun getNewYorkItems(): List<Item>
    fun getPackingItems(): List<PackingEssential>

    // Function to check an item
    fun checkItem(item: Checkable)

    // Function to uncheck an item
    fun uncheckItem(item: Checkable)

    // Function to check the state of an item
    fun isChecked(item: Checkable): Boolean

    // Function to check items based on a key
    fun checkKey(key: String)

    // Function to uncheck items based on a key
    fun uncheckKey(key: String)

    // Function to calculate the check state of the packing essentials list
    fun calculatePackingEssentialsCheck()

    // Function to clear the entire checklist
    fun clearChecklist()
}
