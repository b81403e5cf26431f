/*
 * Bottom navigation bar whose top edge is cut into a cradle for a floating action button. init
 * reads sizes from XML attributes, builds a MaterialShapeDrawable with that top edge and rounded
 * top corners, and sets it as the background. transform animates the drawable's interpolation,
 * which scales the cradle between flat (0) and full (1), in step with showing or hiding the FAB.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import com.dalbetra.banksmart.android.core.R
import com.google.android.material.bottomappbar.BottomAppBarTopEdgeTreatment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

@SuppressLint("RestrictedApi")
class FabBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {

    /**
     * Diameter used to size the cradle. Like the other dimensions, it stays 0 when its attribute
     * is not set.
     */
    private var fabSize = 0f
    var fabCradleMargin = 0f
    var fabCradleRoundedCornerRadius = 0f
    var cradleVerticalOffset = 0f
    private var topCurvedEdgeTreatment: BottomAppBarTopEdgeTreatment
    var fabNavigationTopRightCorner = 0f
    var fabNavigationTopLeftCorner = 0f

    private var materialShapeDrawable: MaterialShapeDrawable

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FabBottomNavigationView,
            0, 0
        )
        fabSize = typedArray.getDimension(
            R.styleable.FabBottomNavigationView_fab_btn_size, 0f
        )
        fabCradleMargin = typedArray.getDimension(
            R.styleable.FabBottomNavigationView_fab_cradle_margin,
            0f
        )
        fabCradleRoundedCornerRadius =
            typedArray.getDimension(
                R.styleable.FabBottomNavigationView_fab_cradle_rounded_corner_radius,
                0f
            )
        cradleVerticalOffset = typedArray.getDimension(
            R.styleable.FabBottomNavigationView_cradle_vertical_offset,
            0f
        )
        // Margin, corner radius and vertical offset define how the cradle is cut into the top edge
        // around the FAB.
        topCurvedEdgeTreatment = BottomAppBarTopEdgeTreatment(
            fabCradleMargin, fabCradleRoundedCornerRadius,
            cradleVerticalOffset
        )

        // The edge treatment sizes the cut from this diameter; at 0 no cradle is drawn.
        topCurvedEdgeTreatment.fabDiameter = fabSize

        fabNavigationTopRightCorner =
            typedArray.getDimension(
                R.styleable.FabBottomNavigationView_fab_top_right_corner,
                0f
            )
        fabNavigationTopLeftCorner =
            typedArray.getDimension(
                R.styleable.FabBottomNavigationView_fab_top_left_corner,
                0f
            )
        typedArray.recycle()

        // Corner family 0 is rounded in Material's CornerFamily. Both top corners take their
        // radius from fabNavigationTopRightCorner.
        val shapeModel = ShapeAppearanceModel.Builder()
            .setTopEdge(topCurvedEdgeTreatment)
            .setTopLeftCorner(0, fabNavigationTopRightCorner)
            .setTopRightCorner(0, fabNavigationTopRightCorner)
            .build()

        // White fill with a shadow drawn by the shape drawable itself; FILL_AND_STROKE paints the
        // outline as well.
        materialShapeDrawable = MaterialShapeDrawable(shapeModel).apply {
            setTint(ContextCompat.getColor(context, R.color.white))
            setShadowElevation(4)
            setShadowRadius(16)
            setShadowEnabled(true)
            paintStyle = Paint.Style.FILL_AND_STROKE
        }

        background = materialShapeDrawable
    }

    /**
     * Visibility checks make repeated calls with the same flag no-ops. Showing deepens the cradle
     * first and then shows the FAB; hiding waits for the FAB to disappear before flattening the
     * edge.
     */
    fun transform(fab: FloatingActionButton, show: Boolean) {
        if (show) {
            if (fab.visibility == View.VISIBLE) return
            // Starts from the current interpolation, so a half-finished animation continues
            // without a jump. For example, 0.4 goes to 1 over 100 ms.
            val anim = ValueAnimator.ofFloat(materialShapeDrawable.interpolation, 1f)
            anim.duration = 100
            anim.addUpdateListener {
                materialShapeDrawable.interpolation = it.animatedValue as Float
            }
            anim.doOnEnd {
                fab.show()
            }
            anim.start()
        } else {
            if (fab.visibility != View.VISIBLE) return
            fab.hide(object :
                FloatingActionButton.OnVisibilityChangedListener() {
                override fun onHidden(fab: FloatingActionButton?) {
                    super.onHidden(fab)
                    // No duration is set here, so ValueAnimator's default applies.
                    val anim = ValueAnimator.ofFloat(
                        materialShapeDrawable.interpolation, 0f
                    )
                    anim.addUpdateListener {
                        materialShapeDrawable.interpolation = it.animatedValue as Float
                    }
                    anim.start()
                }
            })
        }
    }

}
