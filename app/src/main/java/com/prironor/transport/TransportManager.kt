/*
 * Supplies the grouped sections of maps that the transport list shows.
 */
package com.prironor.transport

interface TransportManager {

    val sections: List<TransportAdapter.Section>
}
