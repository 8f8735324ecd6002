/*
 * Serializable record of a person, keyed in its encoded form by id, phone, name and imageId.
 */
package ru.ralvovia.hc.resident.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id or phone is missing, while an absent name or imageId becomes null.
 */
@Serializable
data class Person(
    @SerialName("id") @Required val id: String,
    @SerialName("phone") @Required val phone: String,
    @SerialName("name") val name: String? = null,
    @SerialName("imageId") val imageId: String? = null,
)
