/*
 * Binds Intro pages into a RecyclerView. Each page shows an image and a title painted with a
 * gradient between the page's two colours. Views come from item_start_page_intro through
 * GalleryItemBinding, which uses secondView as the title and extra as the image.
 */
package app.intro

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GalleryItemBinding
import com.callerscreen.colorphone.themes.callflash.R

class IntroPageAdapter(val items: List<Intro>) :
    RecyclerView.Adapter<IntroViewHolder>() {

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is Intro -> 0
            else -> Int.MAX_VALUE
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
        return IntroViewHolder(
            GalleryItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_start_page_intro, parent, false)
            )
        )

    }

    override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is Intro -> holder.apply {
                (binding.secondView as TextView).text = item.title
                (binding.extra as ImageView).setImageResource(item.imageRes)
                val textView = binding.secondView as TextView
                textView.setTextColor(Color.parseColor(item.colorStart))
                // The gradient runs from (0,0) to (measured title width, text size). For example,
                // a 200px-wide title at 40px text gets a gradient to (200,40) that is clamped
                // beyond those bounds.
                val textWidth = textView.paint.measureText(textView.text.toString())
                val textHeight = textView.textSize
                // Both colours must be strings Color.parseColor accepts, such as "#FF8800",
                // otherwise it throws IllegalArgumentException.
                val gradient = LinearGradient(
                    0f, 0f, textWidth, textHeight,
                    intArrayOf(Color.parseColor(item.colorStart), Color.parseColor(item.colorEnd)), // Các màu trong gradient
                    null, // Các vị trí màu
                    Shader.TileMode.CLAMP // Chế độ lặp lại
                )
                // The shader stays on this TextView's paint after the holder is recycled and is
                // replaced on the next bind; invalidate redraws the text with it.
                textView.paint.setShader(gradient)
                textView.invalidate()
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
