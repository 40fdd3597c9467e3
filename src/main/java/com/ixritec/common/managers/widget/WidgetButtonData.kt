/*
 * Holds one widget button's visibility, active flag and optional badge, and flattens it into a
 * Parcel; WidgetData nests three of these through writeToParcel and CREATOR.
 */
package com.ixritec.common.managers.widget

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class WidgetButtonData(
    val showBtn: Boolean = false,
    val isActive: Boolean = false,
    val badgeText: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Booleans go in as ints 1 or 0, and createFromParcel reads the fields in this exact
        // order.
        parcel.writeInt(if (showBtn) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(badgeText)
    }

    companion object {
        /**
         * Exposed as a static field, which Android looks up by name.
         */
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<WidgetButtonData> {

                override fun createFromParcel(source: Parcel): WidgetButtonData {
                    return WidgetButtonData(
                        showBtn = source.readInt() != 0,
                        isActive = source.readInt() != 0,
                        badgeText = source.readString(),
                    )
                }

                override fun newArray(size: Int): Array<WidgetButtonData?> = arrayOfNulls(size)
            }
    }
}
