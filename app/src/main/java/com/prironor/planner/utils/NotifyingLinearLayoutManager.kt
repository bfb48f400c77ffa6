package com.prironor.planner.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NotifyingLinearLayoutManager(context: Context, val onLayoutComplete: () -> Unit) :
    LinearLayoutManager(context, VERTICAL, false) {
    /**
     * Never passes 1; it only separates the first layout from later ones.
     */
    private var layouts = 0

    // The first completed layout is skipped; every later one notifies the callback
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (layouts > 0) onLayoutComplete()
        else layouts++
    }
}
