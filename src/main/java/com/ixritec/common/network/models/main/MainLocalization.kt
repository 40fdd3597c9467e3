/*
 * Holds a title plus an optional currency map and plural form, both defaulting to null.
 */
package com.ixritec.common.network.models.main

data class MainLocalization(val title: String?,
                            val currency: Map<String, String?>? = null,
                            val currencyPlural: String? = null)
