// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView): an XML-inflatable ImageView.
// The app only loads an image into it, so there is no zoom handling.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
