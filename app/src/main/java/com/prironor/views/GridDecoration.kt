package com.prironor.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R

/**
 * Even gaps of menu_item_spacing between the columns and rows of a GridLayoutManager, none at the
 * outer edges. Each inner gap is split between its neighbours, so with 2 columns and 12dp the left
 * item gets 6dp on its right and the right item 6dp on its left; a full-width item gets none.
 */
class GridDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(R.dimen.menu_item_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val spanCount = layoutManager.spanCount
        outRect.left = spacing * params.spanIndex / spanCount
        outRect.right = spacing - spacing * (params.spanIndex + params.spanSize) / spanCount
        // Every row but the first is pushed down by one gap.
        if (layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) > 0) {
            outRect.top = spacing
        }
    }
}
