/*
 * No-argument action that turns on location updates in the Notificare geo module.
 */
package com.prironor.fragments

import re.notifica.Notificare
import re.notifica.geo.ktx.geo

private object EnableLocationUpdatesAction : () -> Unit {
        override fun invoke() {
            Notificare.geo().enableLocationUpdates()
        }
    }
