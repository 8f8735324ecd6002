/*
 * Holds one building as a kotlinx.serialization record under fixed JSON key names.
 */
package ru.ralvovia.hc.property.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, parentId, code or address is absent, while imageId and note default to
 * null.
 */
@Serializable
data class Building(
    @SerialName("id") @Required val id: String,
    @SerialName("parentId") @Required val parentId: String, //Это complexId
    @SerialName("code") @Required val code: String,

    @SerialName("address") @Required val address: String,
    @SerialName("imageId") val imageId: String? = null,
    @SerialName("note") val note: String? = null
)
