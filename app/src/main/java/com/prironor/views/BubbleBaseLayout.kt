/*
 * Abstract ConstraintLayout drawn as a speech bubble: a rounded rectangle starting 24dp in, with
 * an arrow near the bottom reaching into that gap. Drawing is clipped to the shape, and the view
 * outline follows it. Subclasses supply the start guideline and call showPopup and hidePopup. The
 * first show runs one-time setup, then bounces in, optionally after a main-thread delay. Hiding
 * cancels pending shows, fades out, sets GONE and then notifies the listener.
 */
package com.prironor.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.prironor.R
import com.prironor.views.animation.BounceInterpolator

abstract class BubbleBaseLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onBubbleDismiss()
    }

    /**
     * dismiss hides only when the caller's priority is at least this value; with priority 2,
     * dismiss(1) is refused and dismiss(2) hides.
     */
    var priority = 0
    var listener: Listener? = null



    //region Private

    abstract val startGuideline: Guideline

    /**
     * Lazy, so the subclass's abstract property is read at first show, after subclass
     * construction, not while this constructor runs.
     */
    private val guideline by lazy { startGuideline }
    private var didInit = false
    private var outlinePath = Path()
    private val scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    private val startPadding = 24 * scale

    private val showHandler = Handler(Looper.getMainLooper())

    private fun isShowing(): Boolean = visibility == VISIBLE

    private fun setup() {
        guideline.setGuidelineBegin(startPadding.toInt())
        // ViewGroups skip onDraw by default; without this the clip in onDraw would never apply.
        setWillNotDraw(false)
        updateOutlineProvider()
    }

    //endregion


    //region Public Methods

    fun dismiss(priority : Int = 0, didDismiss: ((Boolean) -> Unit)? = null) {
        if (priority >= this@BubbleBaseLayout.priority) {
            hidePopup()
            didDismiss?.invoke(true)
        } else {
            didDismiss?.invoke(false)
        }
    }

    protected fun showPopup(delay: Long = 0) {
        if (!didInit) {
            setup()
            didInit = true
        }
        if (isShowing()) return

       if (delay == 0L) {
           visibility = View.VISIBLE
           bounceIn()
       } else {
           showHandler.postDelayed({
               visibility = View.VISIBLE
               bounceIn()
           }, delay)
       }
    }

    protected fun hidePopup(completed : (() -> Unit)? = null) {
        // Clearing the handler cancels a delayed show still pending. When already hidden,
        // completion runs at once and the listener is not called.
        showHandler.removeCallbacksAndMessages(null)
        if (!isShowing()) {
            completed?.invoke()
            return
        }
        bounceOut {
            listener?.onBubbleDismiss()
            completed?.invoke()
        }
    }

    //endregion


    //region Animations

    private fun bounceIn() {
        AnimationUtils.loadAnimation(context, R.anim.bounce_in).apply {
            interpolator = BounceInterpolator(amplitude = 0.1, frequency = 20.0)
        }.also {
            startAnimation(it)
        }
    }

    private fun bounceOut(completed: () -> Unit) {
        AnimationUtils.loadAnimation(context, R.anim.fade_out_quick)
            .apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        visibility = View.GONE
                        completed()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }.also {
                startAnimation(it)
            }


    }

    //endregion




    //region draw path

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path depends on width and height, so it is rebuilt on every size change before the
        // outline provider is reassigned.
        generateOutlinePath()
        updateOutlineProvider()
    }


    override fun onDraw(canvas: Canvas) {
        // The clip is set before super.onDraw so the background it draws stays inside the bubble
        // shape.
        canvas.clipPath(outlinePath)
        super.onDraw(canvas)
    }

    /**
     * At scale 1 and height 100 the rectangle spans x 24 to width with 12 corners; the arrow runs
     * (9,60), (25,60), (25,83), (6,66), then curves back to (8,60). Its edge at 25 overlaps the
     * rectangle, so the union forms one shape.
     */
    private fun generateOutlinePath() {
        outlinePath.rewind()
        val width = width.toFloat()
        val height = height.toFloat()
        val radius = 12*scale

        val rectf = RectF(startPadding, 0f, width, height)
        outlinePath.addRoundRect(rectf, radius, radius, Path.Direction.CCW)
        val arrow = Path().apply {
            moveTo(9*scale, height - 40*scale)
            lineTo(startPadding + 1f, height - 40*scale)
            lineTo(startPadding + 1f, height - 17*scale)
            lineTo(6*scale, height - 34*scale)
            cubicTo(3f*scale, height - 37*scale, 3f*scale, height - 40f*scale, 8*scale, height - 40f*scale)
            close()
        }
        outlinePath.op(arrow, Path.Op.UNION)
    }

    private fun updateOutlineProvider() {
        outlineProvider = object: ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                if (!outlinePath.isEmpty) {
                    // Above API 29 the outline is the full path with the arrow; older versions get
                    // the rounded rectangle alone, and an empty path leaves the outline untouched.
                    if (Build.VERSION.SDK_INT > 29) outline.setPath(outlinePath)
                    else outline.setRoundRect(Rect(startPadding.toInt(), 0, width, height), 12*scale)
                }
                else {}
        }
    }


    //endregion
}
