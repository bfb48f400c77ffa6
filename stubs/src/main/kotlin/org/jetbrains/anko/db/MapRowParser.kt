// Stand-in for Anko SQLite's org.jetbrains.anko.db.MapRowParser, which mapbox/MetadataParser
// implements: turns one row, given as column name -> value, into a T.
package org.jetbrains.anko.db

interface MapRowParser<out T> {
    fun parseRow(columns: Map<String, Any?>): T
}
