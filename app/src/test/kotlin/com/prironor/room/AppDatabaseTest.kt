/*
 * Builds AppDatabase through Room under the name "room_database" on the Robolectric application,
 * then checks the DAO queries in one scenario. Items, map categories, a location, a ticket and the
 * cross-reference rows that join them are inserted, relations are read back through each DAO, and
 * the category and ticket joins of one item are deleted. `db` is created before the test and
 * closed after it.
 */
package com.prironor.room

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The database as the app builds it, through the DAO queries the map, planner and item detail use. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    /**
     * sortOrder is parsed from the id, so ids must be numeric strings; "1" gives sortOrder 1,
     * while a non-numeric id would throw NumberFormatException.
     */
    private fun item(id: String, favorite: Boolean = false) = Item(
        itemId = id, name = "Item $id", description = null, practicalInformation = null, tip = null,
        price = null, modified = Date(), image = null, sortOrder = id.toInt(), ticketName = null, isFavorite = favorite
    )

    @Before
    fun open() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "room_database").build()
    }

    @After
    fun close() = db.close()

    @Test
    fun storesItemsWithCategoriesLocationsAndTickets() = runBlocking {
        // Joins: category 7 holds items 1 and 2 and category 8 holds item 3; item 1 also gets
        // location L1 and ticket T1.
        db.itemDaoKt().insert(listOf(item("1", favorite = true), item("2"), item("3")))
        db.mapCategoryDaoKt().insert(listOf(MapCategory("7", "Museums", "museums", "ff0000", 1), MapCategory("8", "Parks", "parks", "00ff00", 2)))
        db.mapCategoryDaoKt().insertJoins(listOf(MapCategoryItemCrossRef("7", "1"), MapCategoryItemCrossRef("7", "2"), MapCategoryItemCrossRef("8", "3")))
        db.locationDaoKt().insert(Location("L1", "1 Main St", "", "New York", "NY", "10001", "US", 40.7, -74.0))
        db.locationDaoKt().insertJoin(ItemLocationCrossRef("1", "L1"))
        db.ticketDaoKt().insert(listOf(Ticket("T1", "Entry", "https://tickets.example/1", null, true, null, null)))
        db.ticketDaoKt().insertJoins(listOf(ItemTicketCrossRef("1", "T1")))

        // Only item 1 was inserted with favorite set to true.
        assertEquals(listOf("1"), db.itemDaoKt().loadFavorites().map { it.itemId })
        assertEquals(setOf("1", "2"), db.mapCategoryDaoKt().loadItems("7")!!.items.map { it.itemId }.toSet())
        assertEquals(listOf("3"), db.mapCategoryDaoKt().loadItemsBySlug("parks")!!.items.map { it.itemId })
        // Passing ["7"] returns category 8 alone, so the ids given are left out of the result.
        assertEquals(listOf("8"), db.mapCategoryDaoKt().loadAllItems(listOf("7")).map { it.category.mapCategoryId })
        assertEquals(listOf("museums"), db.mapCategoryDaoKt().loadCategories("1")!!.categories.map { it.slug })
        assertEquals(listOf("L1"), db.locationDaoKt().loadLocations("1")!!.locations.map { it.locationId })
        assertEquals(listOf("T1"), db.ticketDaoKt().loadTickets("1")!!.tickets.map { it.ticketId })
        // An item that has no ticket joins still yields a relation, with an empty list rather than
        // null.
        assertEquals(emptyList<Ticket>(), db.ticketDaoKt().loadTickets("2")!!.tickets)

        // Deleting item 1's joins leaves category 7 holding only item 2, and leaves item 1 with no
        // tickets.
        db.mapCategoryDaoKt().deleteJoins(listOf("1"))
        db.ticketDaoKt().deleteJoins(listOf("1"))
        assertEquals(listOf("2"), db.mapCategoryDaoKt().loadItems("7")!!.items.map { it.itemId })
        assertEquals(emptyList<Ticket>(), db.ticketDaoKt().loadTickets("1")!!.tickets)
        // A category id with no row yields null, not an empty relation.
        assertNull(db.mapCategoryDaoKt().loadItems("99"))
    }
}
