/*
 * Seeds three items, sets the visit start date, runs App.onCreate again and polls the database
 * until the first item is dated. The three items are an undated favourite, a favourite already
 * planned at 123 and an undated non-favourite. It then checks each item's plannedDate against the
 * expected rule.
 */
package com.prironor

import com.prironor.room.Item
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.util.Date

/** App start (App.onCreate, run again after seeding) gives undated favourites the visit start date. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Builds an Item where only the id, the favourite flag and the planned date vary; every other
     * column is a fixed filler value.
     */
    private fun item(id: String, favorite: Boolean, planned: Long? = null) = Item(
        itemId = id, name = "Item $id", description = null, practicalInformation = null, tip = null, price = null,
        modified = Date(), image = null, sortOrder = 1, ticketName = null, isFavorite = favorite, plannedDate = planned
    )

    @Test
    fun startDatesUndatedFavouritesOnly() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        val start = LocalDate.of(2025, 6, 1)
        app.keyValueStorage.visitStartDate = start
        app.appDatabase.itemDaoKt().insert(listOf(item("1", true), item("2", true, planned = 123L), item("3", false)))

        app.onCreate()

        val dao = app.appDatabase.itemDaoKt()
        val end = System.currentTimeMillis() + 20_000
        // The date may be written after onCreate returns, so item 1 is polled every 20 ms for up
        // to 20 s. On timeout the loop just ends, and the assertion below fails with the actual
        // value.
        while (dao.load("1").plannedDate == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(start.toEpoch(), dao.load("1").plannedDate)
        // Item 2 shows that an existing date is kept, and item 3 shows that a non-favourite stays
        // null.
        assertEquals(123L, dao.load("2").plannedDate)
        assertNull(dao.load("3").plannedDate)
    }
}
