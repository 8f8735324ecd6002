/*
 * Holds one facility and the id of its parent as JSON; id, parentId and code must be present when
 * read, while a missing note reads as null.
 */
package ru.ralvovia.hc.property.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Facility(
    @SerialName("id")
    @Required
    val id: String,
    @SerialName("parentId")
    @Required
    val parentId: String, // the entrance's id
    @SerialName("code")
    @Required
    val code: String,
    @SerialName("note")
    val note: String? = null
)
