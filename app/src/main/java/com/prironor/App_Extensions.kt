/*
 * Deletes cached map files and converts between LocalDate and UTC-midnight epoch milliseconds,
 * whole seconds only; 1970-01-02 becomes 86400000.
 */
package com.prironor

import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

fun App.cleanCache() {
    File(cacheDir, "map_pdf").deleteRecursively()
}

fun LocalDate.toEpoch(): Long = atStartOfDay(ZoneId.of("Z")).toEpochSecond() * 1000

fun Long.toLocalDate(): LocalDate = Instant.ofEpochSecond(this / 1000).atZone(ZoneId.of("Z")).toLocalDate()
