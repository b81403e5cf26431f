/*
 * Offsets card pager items sideways: edge spacing on the outer side of the first and last items,
 * inner spacing elsewhere, both passed through dp once at construction.
 */
package ccms.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.extensions.dp

class CardSpacingDecoration(
    ctx: Context,
    edge: Int,
    inner: Int
) : RecyclerView.ItemDecoration() {

    private val innerSpacing = dp(inner, ctx)
    private val edgeSpacing = dp(edge, ctx)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = edgeSpacing
            // A lone item is both first and last, so it takes edge spacing on each side; three
            // items get edge/inner, inner/inner, inner/edge.
            outRect.right = if (state.itemCount == 1) edgeSpacing else innerSpacing
        } else if (parent.getChildAdapterPosition(view) == (state.itemCount - 1)) {
            outRect.left = innerSpacing
            outRect.right = edgeSpacing
        } else {
            outRect.left = innerSpacing
            outRect.right = innerSpacing
        }
    }
}
