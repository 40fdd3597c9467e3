/*
 * FAQ image entry that compares by value on imageId and marginsData, with equals, hashCode and
 * toString written by hand.
 */
package app.ui.onboarding

import layout.MarginsData

class FaqImageItem(val imageId: Int, val marginsData: MarginsData? = null) : FaqItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaqImageItem) return false
        if (imageId != other.imageId) return false
        if (marginsData != other.marginsData) return false
        return true
    }

    /**
     * Example: imageId 5 with null marginsData hashes to 5 * 31 + 0 = 155.
     */
    override fun hashCode(): Int = imageId * 31 + (marginsData?.hashCode() ?: 0)

    override fun toString(): String = "FaqImageItem(imageId=$imageId, marginsData=$marginsData)"
}
