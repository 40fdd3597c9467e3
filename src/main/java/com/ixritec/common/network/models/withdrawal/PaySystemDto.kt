/*
 * Describes a withdrawal payment system that is filled from JSON, localized through LocalizedDto
 * and passed between Android components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR rebuilds instances through that
 * constructor. Equality and hashing rest on id alone, while PaySystemMetaDto holds tip-related
 * display data compared by value.
 */
package com.ixritec.common.network.models.withdrawal

import android.os.Parcel
import android.os.Parcelable

import com.ixritec.common.network.models.base.LocalizedDto

class PaySystemDto() : LocalizedDto, Parcelable {
    var id: Long = 0L
        private set
    var title: String? = null
        private set
    private var game: String? = null
    /**
     * Starts at 0.0 yet stays nullable; it is written with writeValue, so a null survives
     * parcelling.
     */
    var minPaymentSumInCurrency: Double? = 0.0
        private set
    var withdrawalAvailable: Boolean? = null
        private set
    var discrete: Boolean = false
        private set
    var gameNameRequired: Boolean = false
        private set
    override var localizations: MutableMap<String, String> = HashMap()
        private set
    var secretCardEnabled: Boolean = false
        private set
    var secretCardMode: String? = null
        private set
    var isServerAccount: Boolean = false
        private set
    var meta: PaySystemMetaDto? = null
        private set

    /**
     * Reads must follow the write order in writeToParcel, because swapping two lines would shift
     * every later value. Fields that are not written, such as localizations, meta, isServerAccount
     * and the tip ids, keep their declared defaults in the recreated object.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        title = parcel.readString()
        game = parcel.readString()
        // readValue returns the boxed value or null, and the safe cast yields null for any other
        // type.
        minPaymentSumInCurrency = parcel.readValue(Double::class.java.classLoader) as? Double
        withdrawalAvailable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // Booleans travel as one byte each: 1 for true and 0 for false.
        discrete = parcel.readByte() != 0.toByte()
        gameNameRequired = parcel.readByte() != 0.toByte()
        secretCardEnabled = parcel.readByte() != 0.toByte()
        secretCardMode = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(game)
        parcel.writeValue(minPaymentSumInCurrency)
        parcel.writeValue(withdrawalAvailable)
        parcel.writeByte(if (discrete) 1 else 0)
        parcel.writeByte(if (gameNameRequired) 1 else 0)
        parcel.writeByte(if (secretCardEnabled) 1 else 0)
        parcel.writeString(secretCardMode)
    }

    override fun equals(other: Any?): Boolean {
        // Two PaySystemDto objects with id 7 are equal whatever their titles; objects of any other
        // type go through super.equals.
        return if (other is PaySystemDto) other.id == id
        else super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // Renders, for example, "Card (10.0)", or "null (null)" when both values are unset.
        return "$title ($minPaymentSumInCurrency)"
    }

    class PaySystemMetaDto(
        val tipLayout: String?,
        val youtubeTipVideo: String?,
        private val provider: String?,
        val tipLink: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaySystemMetaDto) return false

            if (tipLayout != other.tipLayout) return false
            if (youtubeTipVideo != other.youtubeTipVideo) return false
            if (provider != other.provider) return false
            if (tipLink != other.tipLink) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the same 31-based fold as the other models, with each null field adding 0.
            var result = tipLayout?.hashCode() ?: 0
            result = 31 * result + (youtubeTipVideo?.hashCode() ?: 0)
            result = 31 * result + (provider?.hashCode() ?: 0)
            result = 31 * result + (tipLink?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PaySystemMetaDto(tipLayout=$tipLayout, youtubeTipVideo=$youtubeTipVideo, " +
                    "provider=$provider, tipLink=$tipLink)"
        }
    }

    var extraTipId: Int? = null
        private set
    var tipId: Int? = null
        private set

    companion object CREATOR : Parcelable.Creator<PaySystemDto> {
        override fun createFromParcel(parcel: Parcel): PaySystemDto {
            return PaySystemDto(parcel)
        }

        override fun newArray(size: Int): Array<PaySystemDto?> {
            return arrayOfNulls(size)
        }
    }
}
