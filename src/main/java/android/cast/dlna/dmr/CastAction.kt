/*
 * Carries one cast command as five nullable strings and lets it travel between components as a
 * Parcelable.
 */
package android.cast.dlna.dmr

import android.os.Parcel
import android.os.Parcelable

class CastAction (
    var name: String? = null,
    var uri: String? = null,
    var metadata: String? = null,
    var extra: String? = null,
    var value: String? = null,
) : Parcelable {

    /**
     * Reads the strings in the same order writeToParcel writes them (name, uri, metadata, extra),
     * so after a round trip value is always null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    // value is not written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(uri)
        parcel.writeString(metadata)
        parcel.writeString(extra)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that the Android framework looks
     * up to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<CastAction> {
        override fun createFromParcel(parcel: Parcel): CastAction {
            return CastAction(parcel)
        }

        override fun newArray(size: Int): Array<CastAction?> {
            return arrayOfNulls(size)
        }
    }
}
