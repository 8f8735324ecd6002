/*
 * Serializable id and name pair; decoding fails unless the input carries both keys.
 */
package ru.ralvovia.hc.property.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComplexPath(
    @SerialName("id")
    @Required
    val id: String,
    @SerialName("name")
    @Required
    val name: String
)
