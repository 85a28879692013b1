/*
 * Draws a ring of 100 radial tick marks that fills clockwise from 12 o'clock in proportion to
 * progress. Setting progress clamps it into 0..1 and redraws. The first onDraw reads the view's
 * size once and caches the radius, font size and paint. Each mark runs from 90% of the radius to
 * the edge, thicker and in the active colour up to the progress point. onDraw ends with
 * invalidate, so the view keeps redrawing every frame.
 */
package online.lanvavex.app.flows.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

import online.lanvavex.app.R

class ClockFaceView : View {

    var progress = 0f
        set(value) {
            // For example, 1.3 is stored as 1 and -0.2 as 0.
            field = when {
                value < 0 -> 0f
                value > 1 -> 1f
                else -> value
            }
            invalidate()
        }

    private var isInit = false
    private var paint: Paint? = null
    private var radius = 0
    private var height = 0
    private var width = 0
    private var fontSize = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private fun initClock() {
        height = getHeight()
        width = getWidth()
        fontSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            13f,
            resources.displayMetrics
        ).toInt()
        // Half the shorter side, so a 200x300 px view gets a radius of 100.
        radius = height.coerceAtMost(width) / 2
        paint = Paint()
        isInit = true
    }

    override fun onDraw(canvas: Canvas) {
        if (!isInit) initClock()
        canvas.drawColor(Color.TRANSPARENT)
        drawMarks(canvas)
        invalidate()
    }

    private fun drawMarks(canvas: Canvas) {
        val mPaint = paint ?: return

        val angle = 360.0 / 100
        val offset = radius - radius * 0.1
        // Truncates, so progress 0.456 lights 45 marks and 1 lights all 100.
        val numOfActiveIndicator = (progress * 100f).toInt()

        // 100 radial marks starting at 12 o'clock; the first ones up to progress are drawn active
        for (i in 0 until 100) {
            val lineWidth: Float = if (i < numOfActiveIndicator) activeMarkerWidth else inactiveMarkerWidth
            val lineColor = if (i < numOfActiveIndicator) R.color.selfie_active_marker_color else R.color.selfie_inactive_marker_color
            mPaint.strokeWidth = lineWidth
            mPaint.color = resources.getColor(lineColor)
            // Subtracting pi/2 puts mark 0 at 12 o'clock; since screen y grows downward, mark 25
            // falls at 3 o'clock.
            val radians = Math.PI * i * angle / 180 - Math.PI / 2
            canvas.drawLine(
                (width / 2 + cos(radians) * offset).toFloat(),
                (height / 2 + sin(radians) * offset).toFloat(),
                (width / 2 + cos(radians) * radius).toFloat(),
                (height / 2 + sin(radians) * radius).toFloat(),
                mPaint
            )
        }
    }

    companion object {
        private const val activeMarkerWidth = 6f
        private const val inactiveMarkerWidth = 3f
    }
}
