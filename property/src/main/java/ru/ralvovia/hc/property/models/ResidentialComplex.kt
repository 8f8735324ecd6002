package ru.ralvovia.hc.property.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, accountId, code or name is missing, while an absent imageId or note
 * becomes null.
 */
@Serializable
data class ResidentialComplex(
    @SerialName("id") @Required val id: String,
    @SerialName("accountId") @Required val accountId: String,
    @SerialName("code") @Required val code: String,
    @SerialName("name") @Required val name: String,
    @SerialName("imageId") val imageId: String? = null, // image id for the residential complex
    @SerialName("note") val note: String? = null // text note for the residential complex
)
