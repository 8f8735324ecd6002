/*
 * Building record that nests its complex as a ComplexPath instead of a parent id.
 */
package ru.ralvovia.hc.property.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields must be present when decoding.
 */
@Serializable
data class BuildingPath(
    @SerialName("id") @Required val id: String,

    @SerialName("address") @Required val address: String,

    @SerialName("complex") @Required val complex: ComplexPath
)
