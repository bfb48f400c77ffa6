/*
 * Declares access to an optional Metro model and a lookup of stops by location and count.
 */
package com.prironor.managers

import com.prironor.models.Metro
import com.prironor.models.MetroStop
import com.prironor.room.Location

interface MetroManager {

    val metro: Metro?

    fun getClosestStops(location: Location, numberOfStops: Int): List<MetroStop>
}
