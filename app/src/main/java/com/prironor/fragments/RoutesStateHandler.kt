/*
 * Forwards each routes layer state to the map fragment's handleRoutes.
 */
package com.prironor.fragments

import com.prironor.layers.RoutesLayerStateMachine

private class RoutesStateHandler(fragment: MapFragmentImpl) :
        (RoutesLayerStateMachine.State) -> Unit by fragment::handleRoutes
