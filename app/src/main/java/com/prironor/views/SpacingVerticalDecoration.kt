package com.prironor.views

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R

/**
 * For vertical lists: a gap of the given dimension above every item but the first, so nothing is
 * added before the first item or after the last one.
 */
class SpacingVerticalDecoration @JvmOverloads constructor(
    resources: Resources,
    @DimenRes spacing: Int = R.dimen.menu_item_spacing
) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelSize(spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position > 0) {
            outRect.top = spacing
        }
    }
}
