package ru.ralvovia.hc.resident.models

import kotlinx.serialization.Serializable

/**
 * A resident's role in a facility, sent as the constant's name.
 */
@Serializable
enum class ResidentRole {
    OWNER,
    RESIDENT
}
