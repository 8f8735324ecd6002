/*
 * Serializable holder for an id and code plus a nested EntrancePath.
 */
package ru.ralvovia.hc.property.models

import kotlinx.serialization.Serializable

@Serializable
data class FacilityPath(
  val id: String,
  val code: String,

  val entrance: EntrancePath
)
