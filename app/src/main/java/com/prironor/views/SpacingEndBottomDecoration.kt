package com.prironor.views

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R

/**
 * For horizontal lists: menu_item_spacing after every item but the last, on the end side (left in
 * right-to-left layouts), and below every item so card shadows are not cut off.
 */
class SpacingEndBottomDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelSize(R.dimen.menu_item_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = state.itemCount - 1
        if (position != RecyclerView.NO_POSITION && position < lastPosition) {
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                outRect.left = spacing
            } else {
                outRect.right = spacing
            }
        }
        outRect.bottom = spacing
    }
}
