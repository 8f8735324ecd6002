/*
 * Serializable company record; imageId and note default to null, so decoded input may omit those
 * keys.
 */
package ru.ralvovia.hc.property.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OperatingCompany(
  @SerialName("id")
  val id: String,

  val code: String,
  val name: String,
  val imageId: String? = null,
  val note: String? = null
)
