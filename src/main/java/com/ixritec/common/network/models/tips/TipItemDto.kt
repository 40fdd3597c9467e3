/*
 * Represents one tip entry whose kind is given by a type string; the is-flags let callers choose
 * how to render it.
 */
package com.ixritec.common.network.models.tips

class TipItemDto(
    private val type: String,
    val value: String?
) {
    /**
     * Title, subtitle, image and bullet each need a non-null value to count, so a type of title
     * with a null value makes every flag false.
     */
    val isTitle: Boolean
        get() = type == "title" && value != null
    val isSubtitle: Boolean
        get() = type == "subtitle" && value != null
    val isImage: Boolean
        get() = type == "image" && value != null
    val isBullet: Boolean
        get() = type == "bullet" && value != null
    /**
     * Separator is the only kind accepted without a value.
     */
    val isSeparator: Boolean
        get() = type == "separator"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TipItemDto) return false

        if (type != other.type) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "TipItemDto(type=$type, value=$value)"
}
