/*
 * Singleton function object that extracts the residential complex list from a
 * list-residential-complexes response.
 */
package ru.ralvovia.hc.property.apis

import ru.ralvovia.hc.property.models.ResidentialComplex

/**
 * It can be passed wherever a response-to-list function is expected.
 */
internal object ListResidentialComplexesValue :
    (PropertyObjectApi.ListResidentialComplexesResponse) -> List<ResidentialComplex> {
    override fun invoke(response: PropertyObjectApi.ListResidentialComplexesResponse): List<ResidentialComplex> {
        return response.value
    }
}
