/*
 * Defines a fixed catalogue of four sections (bus, ferry, accessible subway, commuter rail)
 * holding six, one, one and two maps. Each entry pairs a title string resource with a PDF file
 * name and an analytics key. The file name is opened from the app's assets and used as the cached
 * copy's name, and the key is sent with the tap event.
 */
package com.prironor.transport

import com.prironor.R

@Suppress("DuplicatedCode")
class TransportManagerImpl : TransportManager {

    /**
     * Because this is a getter, each access builds a new list; the adapter keeps the one it got
     * when it was created.
     */
    override val sections: List<TransportAdapter.Section>
        get() = listOf(
                TransportAdapter.Section(R.string.bus, listOf(
                        Transport(R.string.bus_map_bronx, "Bus-Bronx.pdf", "bus_map_bronx"),
                        Transport(R.string.bus_map_brooklyn, "Bus-Brooklyn.pdf", "bus_map_brooklyn"),
                        Transport(R.string.bus_map_manhattan, "Bus-Manhattan.pdf", "bus_map_manhattan"),
                        Transport(R.string.bus_map_queens, "Bus-Queens.pdf", "bus_map_queens"),
                        Transport(R.string.bus_map_staten_island, "Bus-Staten-Island.pdf", "bus_map_staten_island"),
                        Transport(R.string.bus_map_staten_island_express, "Bus-Staten-Island-Express.pdf", "bus_map_staten_island_express")
                )),
                TransportAdapter.Section(R.string.ferry, listOf(
                        Transport(R.string.ferry_map_nyc, "Ferry-NYC.pdf", "ferry_map_nyc")
                )),
                TransportAdapter.Section(R.string.accessible_subway, listOf(
                        Transport(R.string.metro_ny_accessible, "Accessible-Stations-Metro-New-York.pdf", "metro_accessible_nyc")
                )),
                TransportAdapter.Section(R.string.llir_and_metro_north, listOf(
                        Transport(R.string.metro_long_island, "Long-Island-Rail-Road-LIRR-New-York.pdf", "metro_long_island_llir"),
                        Transport(R.string.metro_north, "Metro-North-Railroad-New-York.pdf", "metro_north_railroad")
                ))
        )
}
