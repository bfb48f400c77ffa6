/*
 * Maps a database row to a name and value pair.
 */
package com.prironor.mapbox

import org.jetbrains.anko.db.MapRowParser

object MetadataParser : MapRowParser<Pair<String, String>> {
    /**
     * A missing or null column fails the cast.
     */
    override fun parseRow(columns: Map<String, Any?>): Pair<String, String> =
        columns["name"] as String to columns["value"] as String
}
