/*
 * Reads T's static CREATOR field by reflection; a value that is not a Parcelable.Creator raises
 * IllegalArgumentException.
 */
package app.parcel

import android.os.Parcelable

inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
    return T::class.java.getDeclaredField("CREATOR").run {
        @Suppress("unchecked_cast")
        get(null) as? Parcelable.Creator<T>
            ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
    }
}
