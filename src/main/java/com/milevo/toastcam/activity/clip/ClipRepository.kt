/*
 * Wraps clip network calls and one stored flag for the clip player. Rename, share and delete each
 * enqueue an asynchronous Retrofit call whose dedicated Callback reduces the result to a Boolean
 * or a nullable ClipShare and passes it to the caller's lambda. The alert flag lives in a private
 * SharedPreferences file named after this object. buildPlayUri builds the playback address from
 * the clip's path and the stored cookie. Every network method requires a non-null clipId.
 */
package com.milevo.toastcam.activity.clip

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.cameraClipService
import com.milevo.toastcamcore.net.interceptor.CookieStore
import com.milevo.toastcamcore.net.model.ClipShare
import com.milevo.toastcamcore.net.model.Clips
import com.milevo.toastcamcore.net.model.Empty
import java.net.URLEncoder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ClipRepository {

    /**
     * apply writes asynchronously; the returned editor is the one already applied.
     */
    fun setAlertEnabled(context: Context, flag: Boolean): SharedPreferences.Editor {
        val sp = getPreferences(context)
        val editor = sp.edit()
        editor.putBoolean("ALERT", flag)
        editor.apply()
        return editor
    }

    fun isAlertEnabled(context: Context): Boolean {
        return getPreferences(context).getBoolean("ALERT", true)
    }

    private fun getPreferences(context: Context): SharedPreferences {
        // The file name is the simple class name "ClipRepository".
        return context.getSharedPreferences(ClipRepository::class.simpleName, Context.MODE_PRIVATE)
    }

    // Appends the encoded session cookie to the clip's file path, adding a scheme when missing
    fun buildPlayUri(item: Clips.Item): Uri {
        val type = "toastcam=${CookieStore.getCookieValue("toastcam")}"

        val url = if (item.filePath?.startsWith("http") == true) item.filePath else "https://" + item.filePath

        // Encoding turns "&" into "%26" and "=" into "%3D", so the cookie pair is appended as
        // encoded text rather than as a separate query parameter.
        return Uri.parse(url + URLEncoder.encode("&$type", "utf-8"))
    }

    fun renameClip(clip: Clips.Item, label: String, callback: (Boolean) -> Unit) {
        API.cameraClipService.updateClipLabel(clip.clipId!!, label)
            .enqueue(RenameCallback(callback))
    }

    fun fetchShare(clip: Clips.Item, callback: (ClipShare?) -> Unit) {
        API.cameraClipService.getClipShareUrl(clip.clipId!!)
            .enqueue(ShareCallback(callback))
    }

    fun deleteClip(clip: Clips.Item, callback: (Boolean) -> Unit) {
        API.cameraClipService.deleteClip(clip.clipId!!)
            .enqueue(DeleteCallback(callback))
    }

    private class DeleteCallback(private val callback: (Boolean) -> Unit) : Callback<Empty> {
        override fun onFailure(call: Call<Empty>, t: Throwable) {
            callback(false)
        }

        override fun onResponse(call: Call<Empty>, response: Response<Empty>) {
            // True only when a body arrived and reports success; Retrofit gives a null body for
            // non-2xx responses, which yields false.
            callback(response.body()?.isSuccessful ?: false)
        }
    }

    private class ShareCallback(private val callback: (ClipShare?) -> Unit) : Callback<ClipShare> {
        override fun onFailure(call: Call<ClipShare>, t: Throwable) {
            callback(null)
        }

        override fun onResponse(call: Call<ClipShare>, response: Response<ClipShare>) {
            // Null on transport failure or when the body is absent.
            callback(response.body())
        }
    }

    private class RenameCallback(private val callback: (Boolean) -> Unit) : Callback<Empty> {
        override fun onFailure(call: Call<Empty>, t: Throwable) {
            callback(false)
        }

        override fun onResponse(call: Call<Empty>, response: Response<Empty>) {
            callback(response.body()?.isSuccessful ?: false)
        }
    }
}
