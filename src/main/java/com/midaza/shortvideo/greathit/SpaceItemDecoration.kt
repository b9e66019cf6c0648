/*
 * Spaces RecyclerView items vertically: each item gets spacing below it, and only the item at
 * layout position 0 also gets it above, so gaps never double.
 */
package com.midaza.shortvideo.greathit

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    var spacing = dpToPx(20f) // 设置间距大小

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 设置每个项之间的间距
        outRect.bottom = spacing
        // 对于第一个项添加顶部间距
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing
        }
    }

    private fun dpToPx(dp: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 20 dp at density 2.625 is
        // 52.5, which gives 53.
        return (dp * density + 0.5f).toInt()
    }
}
