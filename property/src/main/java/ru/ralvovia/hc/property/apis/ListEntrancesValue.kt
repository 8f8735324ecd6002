/*
 * Singleton function object that extracts the entrance list from a list-entrances response.
 */
package ru.ralvovia.hc.property.apis

import ru.ralvovia.hc.property.models.Entrance

internal object ListEntrancesValue : (PropertyObjectApi.ListEntrancesResponse) -> List<Entrance> {
    override fun invoke(response: PropertyObjectApi.ListEntrancesResponse): List<Entrance> {
        // The same list reference is returned, with no copy made.
        return response.value
    }
}
