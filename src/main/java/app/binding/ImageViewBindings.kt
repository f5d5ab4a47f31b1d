/*
 * Data-binding adapters for ImageView: URL loading through Glide with a fallback drawable,
 * drawable or resource sources, and tinting from a color int or color string. The URL adapter
 * stores the last requested URL in a view tag, and resetImage clears it, so a repeated bind of the
 * same URL skips loading while an empty URL or failed request allows a fresh load.
 */
package app.binding

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.RequestOptions
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.util.GlideHelper
import androidx.appcompat.content.res.AppCompatResources

object ImageViewBindings {

    @JvmStatic
    @BindingAdapter(
        requireAll = false,
        value = ["binding:imageUrl",
            "binding:emptyImg",
            "binding:requestOptions"])
    /**
     * All three attributes are optional; a missing requestOptions falls back to default
     * RequestOptions, and emptyImg serves as placeholder, error image and the image for a null or
     * blank URL.
     */
    fun bindImageUrl(
        view: ImageView,
        url: String?,
        emptyImg: Drawable?,
        requestOptions: RequestOptions? = null
    ) {
        val owner: Any = view
        if (owner is Activity && owner.isFinishing) {
            return
        }
        if (owner is Fragment) {
            val activity = owner.activity
            if (activity == null || activity.isFinishing) {
                return
            }
        }
        if (url.isNullOrBlank()) {
            resetImage(view, emptyImg)
            return
        }
        // A load starts only when the stored tag differs from url; binding "a.jpg" twice issues
        // one Glide request, while a later bind of "b.jpg" starts another.
        if (view.getTag(AppResources.ViewIds.imageUrlTag) == null ||
            view.getTag(AppResources.ViewIds.imageUrlTag) != url
        ) {
            // The tag is set before the request, so a bind with the same URL is skipped even while
            // this load is still running.
            view.setTag(AppResources.ViewIds.imageUrlTag, url)
            try {
                GlideHelper.getViewRequestManager(view)
                    .asDrawable()
                    .load(url).apply(requestOptions ?: RequestOptions())
                    .placeholder(emptyImg)
                    .error(emptyImg)
                    .into(view)
            } catch (e: Exception) {
                // If building or starting the request throws, the tag is cleared and the bitmap
                // emptied, so the same URL is tried again on the next bind.
                resetImage(view, null)
            }
        }
    }

    private fun resetImage(view: ImageView, emptyImg: Drawable?) {
        view.setTag(AppResources.ViewIds.imageUrlTag, null)
        emptyImg?.let {
            view.setImageDrawable(emptyImg)
        } ?: run {
            view.setImageBitmap(null)
        }
    }

    @JvmStatic
    @BindingAdapter("binding:src")
    fun bindImageResource(view: ImageView, imageRes: Int) {
        // Zero or negative ids mean no image; only positive ids are resolved through
        // AppCompatResources.
        if (imageRes <= 0) view.setImageDrawable(null)
        else view.setImageDrawable(AppCompatResources.getDrawable(view.context, imageRes))
    }

    @JvmStatic
    @BindingAdapter("binding:src")
    fun bindImageDrawable(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    @JvmStatic
    @BindingAdapter("binding:tintColor")
    fun bindTintColor(view: ImageView, color: Int?) {
        if (color == null) {
            ImageViewCompat.setImageTintList(view, null)
        } else {
            ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
        }
    }

    @JvmStatic
    @BindingAdapter("binding:tintColor")
    fun bindTintColorHex(view: ImageView, color: String?) {
        if (color == null) {
            ImageViewCompat.setImageTintList(view, null)
        } else {
            ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(Color.parseColor(color)))
        }
    }
}
