/*
 * Data-binding adapters for TextView text size in dp or sp, text color from a color string, and a
 * typeface style chosen by name.
 */
package app.binding

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.databinding.BindingAdapter

object TextViewBindings {

    @JvmStatic
    @BindingAdapter("binding:textDpSize")
    fun bindTextDpSize(view: TextView, size: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    @JvmStatic
    @BindingAdapter("binding:textSpSize")
    fun bindTextSpSize(view: TextView, size: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    @JvmStatic
    @BindingAdapter("binding:textColor")
    fun bindTextColor(view: TextView, color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        view.setTextColor(Color.parseColor(color))
    }

    @JvmStatic
    @BindingAdapter("binding:typeface")
    fun bindTypeface(view: TextView, style: String) {
        // Only the four exact upper-case names apply a style, on the default typeface family; any
        // other string leaves the view unchanged.
        when (style) {
            "NORMAL" -> view.setTypeface(null, Typeface.NORMAL)
            "BOLD" -> view.setTypeface(null, Typeface.BOLD)
            "ITALIC" -> view.setTypeface(null, Typeface.ITALIC)
            "BOLD_ITALIC" -> view.setTypeface(null, Typeface.BOLD_ITALIC)
        }
    }
}
