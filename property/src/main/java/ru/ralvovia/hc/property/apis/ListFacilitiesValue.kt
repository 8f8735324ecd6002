/*
 * Singleton function object that extracts the facility list from a list-facilities response.
 */
package ru.ralvovia.hc.property.apis

import ru.ralvovia.hc.property.models.Facility

internal object ListFacilitiesValue : (PropertyObjectApi.ListFacilitiesResponse) -> List<Facility> {
    override fun invoke(response: PropertyObjectApi.ListFacilitiesResponse): List<Facility> {
        // The list is passed through unchanged.
        return response.value
    }
}
