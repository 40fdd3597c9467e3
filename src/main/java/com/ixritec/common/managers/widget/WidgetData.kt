/*
 * Snapshot of the widget's account state and its three buttons, written to and read from a Parcel
 * field by field. The reader in CREATOR must mirror writeToParcel exactly, since a Parcel carries
 * no field names. Nullable counts use a presence flag, and the nested buttons are written inline
 * rather than as separate Parcelables.
 */
package com.ixritec.common.managers.widget

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class WidgetData(
    val isAuthorized: Boolean = false,
    val balance: Int = 0,
    val required: Int = 0,
    val cashbackTasksCount: Int? = null,
    val cashbackCompletedTasksCount: Int? = null,
    val chestData: WidgetButtonData = WidgetButtonData(),
    val payoutData: WidgetButtonData = WidgetButtonData(),
    val cashbackData: WidgetButtonData = WidgetButtonData(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(if (isAuthorized) 1 else 0)
        parcel.writeInt(balance)
        parcel.writeInt(required)
        // A nullable Int becomes a flag and then the value, so 5 writes 1 then 5, while null
        // writes only 0.
        cashbackTasksCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        cashbackCompletedTasksCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // Written inline with no type header, so the reader calls WidgetButtonData.CREATOR
        // directly in the same order.
        chestData.writeToParcel(parcel, flags)
        payoutData.writeToParcel(parcel, flags)
        cashbackData.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<WidgetData> {

                override fun createFromParcel(source: Parcel): WidgetData {
                    // A nonzero flag triggers a second read for the value, and a zero flag yields
                    // null without consuming anything more.
                    return WidgetData(
                        isAuthorized = source.readInt() != 0,
                        balance = source.readInt(),
                        required = source.readInt(),
                        cashbackTasksCount = source.readInt().takeIf { it != 0 }?.run { source.readInt() },
                        cashbackCompletedTasksCount = source.readInt().takeIf { it != 0 }?.run { source.readInt() },
                        chestData = WidgetButtonData.CREATOR.createFromParcel(source),
                        payoutData = WidgetButtonData.CREATOR.createFromParcel(source),
                        cashbackData = WidgetButtonData.CREATOR.createFromParcel(source),
                    )
                }

                override fun newArray(size: Int): Array<WidgetData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
