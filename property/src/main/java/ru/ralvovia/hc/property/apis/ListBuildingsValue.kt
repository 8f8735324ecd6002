/*
 * Singleton function object that extracts the building list from a list-buildings response.
 */
package ru.ralvovia.hc.property.apis

import ru.ralvovia.hc.property.models.Building

internal object ListBuildingsValue : (PropertyObjectApi.ListBuildingsResponse) -> List<Building> {
    override fun invoke(response: PropertyObjectApi.ListBuildingsResponse): List<Building> {
        // The list is returned directly, not copied.
        return response.value
    }
}
