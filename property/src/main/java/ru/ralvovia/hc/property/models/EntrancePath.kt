package ru.ralvovia.hc.property.models

import kotlinx.serialization.Serializable

/**
 * Embeds the whole building rather than its id; every field must be present.
 */
@Serializable
data class EntrancePath(
  val id: String,
  val code: String,

  val building: BuildingPath
)
