/*
 * Data-binding adapter that starts playback of a bound Uri on a ToastCamUriVideoView.
 */
package app.binding

import android.net.Uri
import androidx.databinding.BindingAdapter
import com.milevo.toastcamui.player.view.ToastCamUriVideoView

object UriVideoViewBindings {

    @JvmStatic
    @BindingAdapter("binding:uri")
    fun bindUri(
        view: ToastCamUriVideoView,
        uri: Uri?
    ) {
        // A null Uri is ignored, so the view keeps its current state.
        if (uri == null) return

        view.start(uri)
    }
}
