/*
 * Provides a sliding side menu built on a horizontal scroll view. The single child container holds
 * the menu at index 0 and the content at index 1. The menu is sized to the screen width minus 110
 * dp and the content to the full screen width. Scroll position 0 shows the menu fully open, and
 * maxScrollX hides it behind the content. onScrollChanged scales and fades both panes by scroll
 * fraction, and releasing a drag snaps to either end. Touches are swallowed while isSettled is
 * false.
 */
package com.seltazo.candy.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.HorizontalScrollView
import com.candy.unlimitedfast.R

class SlideMenu(context: Context, att: AttributeSet) : HorizontalScrollView(context, att) {
    private var screenWidth = 0
    private val menuOffset: Int
    private var container: ViewGroup? = null
    private var menuView: ViewGroup? = null
    @JvmField var contentView: ViewGroup? = null
    private var maxScrollX = 0
    private var measured = false

    @JvmField var isSettled = false

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val met = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(met)
        screenWidth = met.widthPixels
        val densityScale = context.resources.displayMetrics.density
        val dp = 110
        // For example, at density 2.0 this gives (110 × 2.0 + 0.5) → 220 px.
        menuOffset = (dp * densityScale + 0.5f).toInt()
    }

    /**
     * Scrolling to maxScrollX closes the menu, which leaves only the content visible.
     */
    fun settle() {
        isSettled = false
        smoothScrollTo(maxScrollX, 0)
        contentView?.setBackgroundColor(resources.getColor(R.color.black_231F20))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Any layout change, including the first, snaps back to the closed position.
        if (changed) settle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measured flag makes the child lookup and width assignment run once. The casts
        // require both children and the container to be ViewGroups.
        if (!measured) {
            container = getChildAt(0) as ViewGroup
            menuView = container!!.getChildAt(0) as ViewGroup
            contentView = container!!.getChildAt(1) as ViewGroup
            menuView!!.layoutParams.width = screenWidth - menuOffset
            // For example, with a 1080 px screen and a 220 px offset, the menu and the maximum
            // scroll are both 860 px.
            maxScrollX =
                menuView!!.layoutParams.width
            contentView!!.layoutParams.width = screenWidth
            measured = true
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // With maxScrollX 860 and l 430, the ratio is 0.5. That gives content scale 0.95, menu
        // scale 0.85 and menu alpha 0.8. At l = 0 the values are 0.9, 1.0 and 1.0.
        val ratio =
            l * 1.0f / maxScrollX
        val mContentScaleMin = 0.9f
        val contentScaleRatio = mContentScaleMin + ratio * 0.1f
        val leftScale = 1 - 0.3f * ratio
        val leftAlpha = 0.6f + 0.4f * (1 - ratio)
        // This equals l, which cancels the scroll offset so the menu stays pinned while the
        // content slides over it.
        menuView?.translationX = maxScrollX * ratio
        menuView?.scaleX = leftScale
        menuView?.scaleY = leftScale
        menuView?.alpha = leftAlpha
        // Pivoting at the left edge and vertical centre makes the content shrink toward its left
        // side.
        contentView?.pivotX = 0f
        contentView?.pivotY = contentView!!.height / 2f
        contentView?.scaleX = contentScaleRatio
        contentView?.scaleY = contentScaleRatio
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {

        if (!isSettled) return true

        if (ev.action == MotionEvent.ACTION_UP) {
            val scrollX = scrollX
            // With maxScrollX 860, the threshold is 215. Releasing at 300 closes the menu, and
            // releasing at 100 opens it.
            if (scrollX >= maxScrollX / 4) settle()
            else smoothScrollTo(0, 0)
            return true
        }
        return super.onTouchEvent(ev)
    }
}
