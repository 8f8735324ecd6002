/*
 * Serializable record tying a resident to a facility, its address list and a role.
 */
package ru.ralvovia.hc.resident.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the four keys is absent.
 */
@Serializable
data class ResidentInfo(
    @SerialName("residentId") @Required val residentId: String,
    @SerialName("facilityId") @Required val facilityId: String,
    @SerialName("facilityAddress") @Required val facilityAddress: List<String>,
    @SerialName("role") @Required val role: ResidentRole,
)
