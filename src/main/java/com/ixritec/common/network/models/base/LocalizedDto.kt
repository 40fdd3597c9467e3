package com.ixritec.common.network.models.base

/**
 * A model that carries its own texts, keyed by language.
 */
interface LocalizedDto {
    /**
     * Declared mutable, so holders can add or replace a language's text.
     */
    val localizations: MutableMap<String, String>
}
