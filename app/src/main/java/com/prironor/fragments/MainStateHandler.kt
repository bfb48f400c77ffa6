/*
 * Forwards each main view-model state to the map fragment's handleState.
 */
package com.prironor.fragments

import com.prironor.activities.MainViewModel

private class MainStateHandler(fragment: MapFragmentImpl) :
    (MainViewModel.State) -> Unit by fragment::handleState
