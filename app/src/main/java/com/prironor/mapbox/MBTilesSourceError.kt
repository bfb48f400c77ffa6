/*
 * Error types for a tile source whose file cannot be read or whose format is unsupported.
 */
package com.prironor.mapbox

sealed class MBTilesSourceError : Error() {
    class CouldNotReadFileError : MBTilesSourceError()
    class UnsupportedFormatError : MBTilesSourceError()
}
