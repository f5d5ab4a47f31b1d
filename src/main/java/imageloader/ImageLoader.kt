package imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the image at [url] into this view. A path without a scheme is taken as https. Until the
 * image arrives, and when [url] is null or fails, [placeholder] is shown.
 */
fun ImageView.loadImage(url: String?, placeholder: Drawable?) {
    val source = url?.let { if (it.startsWith("http")) it else "https://$it" }
    Glide.with(this)
        .load(source)
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}
