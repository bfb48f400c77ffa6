/*
 * Declares the Room database with six entity tables and five cross-reference tables that link
 * items to locations, tickets, map and menu categories, and routes. Room generates the
 * implementation and each DAO accessor. The companion check decides from the starting version
 * alone whether an upgrade also needs content refreshed.
 */
package com.prironor.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Changing any listed entity's schema without raising version makes Room refuse to open an
 * existing database.
 */
@Database(
    entities = [
        Item::class,
        MenuCategory::class,
        MapCategory::class,
        Location::class,
        Ticket::class,
        Route::class,
        ItemLocationCrossRef::class,
        ItemTicketCrossRef::class,
        MapCategoryItemCrossRef::class,
        MenuCategoryItemCrossRef::class,
        RouteItemCrossRef::class],
    version = 21
)
/**
 * Field types that SQLite cannot store directly are mapped through Converters.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun itemDaoKt(): ItemDao
    abstract fun menuCategoryDaoKt(): MenuCategoryDao
    abstract fun mapCategoryDaoKt(): MapCategoryDao
    abstract fun locationDaoKt(): LocationDao
    abstract fun ticketDaoKt(): TicketDao
    abstract fun routeDao(): RouteDao

    companion object {
        /**
         * Only the starting version decides; `to` is ignored. Upgrading from 13 to 21 returns
         * true, and from 14 to 21 returns false.
         */
        fun requiresContentUpdate(from: Int, to: Int): Boolean {
            return from < 14
        }
    }

}
