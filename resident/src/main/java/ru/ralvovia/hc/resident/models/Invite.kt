/*
 * Holds one invite record that kotlinx.serialization turns into and from JSON, using the listed
 * key names.
 */
package ru.ralvovia.hc.resident.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required and has no default, so decoding throws if any key is missing;
 * facilityAddress is read as a JSON array of strings.
 */
@Serializable
data class Invite(
    @SerialName("id")
    @Required
    val id: String,
    @SerialName("recipientPhone")
    @Required
    val recipientPhone: String,
    @SerialName("facilityId")
    @Required
    val facilityId: String,
    @SerialName("facilityAddress")
    @Required
    val facilityAddress: List<String>,
    @SerialName("role")
    @Required
    val role: ResidentRole,
    @SerialName("createdDate")
    @Required
    val createdDate: String,
    @SerialName("creatorId")
    @Required
    val creatorId: String
)
