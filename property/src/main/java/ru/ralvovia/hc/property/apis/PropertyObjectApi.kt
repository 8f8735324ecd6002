/*
 * Client for an HTTP property service that reads, lists, saves and deletes residential complexes,
 * buildings, entrances and facilities, and fetches a facility's path. Each method fills a
 * RequestConfig with an HTTP method and a path whose one placeholder is replaced by the argument.
 * It sends that config through the inherited request (no payload) or jsonRequest (a model as
 * payload). It then wraps Ktor's raw response in HttpResponse together with the Kotlin type the
 * body is to be read as. List endpoints read the body as an internal wrapper type and map it back
 * to a plain list. The class holds no fields, so all shared state lives in ApiClient.
 */
package ru.ralvovia.hc.property.apis

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.utils.EmptyContent
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import ru.ralvovia.hc.property.infrastructure.ApiClient
import ru.ralvovia.hc.property.infrastructure.HttpResponse
import ru.ralvovia.hc.property.infrastructure.RequestConfig
import ru.ralvovia.hc.property.infrastructure.RequestMethod
import ru.ralvovia.hc.property.infrastructure.TypedBodyProvider
import ru.ralvovia.hc.property.infrastructure.map
import ru.ralvovia.hc.property.models.Building
import ru.ralvovia.hc.property.models.Entrance
import ru.ralvovia.hc.property.models.Facility
import ru.ralvovia.hc.property.models.FacilityPath
import ru.ralvovia.hc.property.models.ResidentialComplex

/**
 * The class and every method are open, so a subclass can override any single call. Construction
 * only passes the base URL, client and JSON settings up to ApiClient.
 */
open class PropertyObjectApi : ApiClient {
    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer) {

    }

    /**
     * Takes an HttpClient the caller has already built. No engine, config block or Json is passed
     * from here, so this class adds no JSON settings of its own on this path.
     */
    constructor(
        baseUrl: String,
        httpClient: HttpClient
    ) : super(baseUrl, httpClient) {

    }

    // Wraps a bare JSON array so the response body can be decoded with a typed list serializer.
    @Serializable(ListBuildingsResponse.Companion::class)
    internal class ListBuildingsResponse(
        val value: kotlin.collections.List<Building>
    ) {
        @Serializer(ListBuildingsResponse::class)
        companion object : KSerializer<ListBuildingsResponse> {
            /**
             * Resolved once, when the companion is initialized, through the reified serializer()
             * lookup for List<Building>; every later encode and decode reuses it.
             */
            private val serializer: KSerializer<kotlin.collections.List<Building>> = serializer<kotlin.collections.List<Building>>()
            /**
             * Reusing the list's descriptor makes the wrapper look like a bare JSON array on the
             * wire, e.g. [{...},{...}] rather than an object such as {"value":[...]}.
             */
            override val descriptor: SerialDescriptor = serializer.descriptor
            /**
             * Writes only the inner list, so the wrapper itself never appears in the output.
             */
            override fun serialize(encoder: Encoder, obj: ListBuildingsResponse) = serializer.serialize(encoder, obj.value)
            /**
             * Reads the array into a list and wraps it; a body of [] gives a wrapper whose value
             * is an empty list.
             */
            override fun deserialize(decoder: Decoder) = ListBuildingsResponse(serializer.deserialize(decoder))
        }
    }

    /**
     * Same delegating pattern as the buildings wrapper, applied to entrance arrays.
     */
    @Serializable(ListEntrancesResponse.Companion::class)
    internal class ListEntrancesResponse(
        val value: kotlin.collections.List<Entrance>
    ) {
        @Serializer(ListEntrancesResponse::class)
        companion object : KSerializer<ListEntrancesResponse> {
            /**
             * Looked up once per companion and shared by serialize and deserialize below.
             */
            private val serializer: KSerializer<kotlin.collections.List<Entrance>> = serializer<kotlin.collections.List<Entrance>>()
            override val descriptor: SerialDescriptor = serializer.descriptor
            override fun serialize(encoder: Encoder, obj: ListEntrancesResponse) = serializer.serialize(encoder, obj.value)
            /**
             * An empty array decodes to a wrapper holding an empty list of entrances.
             */
            override fun deserialize(decoder: Decoder) = ListEntrancesResponse(serializer.deserialize(decoder))
        }
    }

    /**
     * Same delegating pattern, applied to facility arrays.
     */
    @Serializable(ListFacilitiesResponse.Companion::class)
    internal class ListFacilitiesResponse(
        val value: kotlin.collections.List<Facility>
    ) {
        @Serializer(ListFacilitiesResponse::class)
        companion object : KSerializer<ListFacilitiesResponse> {
            private val serializer: KSerializer<kotlin.collections.List<Facility>> = serializer<kotlin.collections.List<Facility>>()
            override val descriptor: SerialDescriptor = serializer.descriptor
            override fun serialize(encoder: Encoder, obj: ListFacilitiesResponse) = serializer.serialize(encoder, obj.value)
            /**
             * Wraps the decoded facility list without changing it.
             */
            override fun deserialize(decoder: Decoder) = ListFacilitiesResponse(serializer.deserialize(decoder))
        }
    }

    /**
     * Same delegating pattern, applied to arrays of residential complexes.
     */
    @Serializable(ListResidentialComplexesResponse.Companion::class)
    internal class ListResidentialComplexesResponse(
        val value: kotlin.collections.List<ResidentialComplex>
    ) {
        @Serializer(ListResidentialComplexesResponse::class)
        companion object : KSerializer<ListResidentialComplexesResponse> {
            private val serializer: KSerializer<kotlin.collections.List<ResidentialComplex>> = serializer<kotlin.collections.List<ResidentialComplex>>()
            override val descriptor: SerialDescriptor = serializer.descriptor
            override fun serialize(encoder: Encoder, obj: ListResidentialComplexesResponse) = serializer.serialize(encoder, obj.value)
            /**
             * Wraps the decoded list of complexes without changing it.
             */
            override fun deserialize(decoder: Decoder) = ListResidentialComplexesResponse(serializer.deserialize(decoder))
        }
    }

    /**
     * Sends DELETE with no body; e.g. deleteBuilding("b7") targets
     * /api/property/property/building/b7. The same path under GET is listBuildings, where the
     * segment means a complex id, so only the HTTP method tells the two operations apart.
     */
    open suspend fun deleteBuilding(buildingId: String): HttpResponse<Unit> {

        // Scheme name handed to request with the call; every method in this class passes this same
        // single name.
        val localVariableAuthNames = listOf("bearerAuth")

        // Deletes and reads carry no payload, so the body is Ktor's EmptyContent and the call goes
        // through request; the save methods use jsonRequest with a model instead.
        val localVariableBody = EmptyContent

        // Left empty: no method in this class adds query parameters, but RequestConfig still gets
        // a map.
        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        // No extra headers are added here either.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // The type argument is Unit in every method, even those that return a model; the response
        // type is chosen separately in the TypedBodyProvider at the end.
        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.DELETE,
            path = "/api/property/property/building/{buildingId}".replace("{buildingId}", "$buildingId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        // Suspends until the server answers; the value is Ktor's untyped response.
        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        // A Unit body type means no model is read from the reply; the wrapper still holds the raw
        // Ktor response.
        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<Unit>()))
    }

    /**
     * DELETE on /entrance/{id}. The path shape matches listEntrances, whose segment is a building
     * id, so the method is what selects the deletion.
     */
    open suspend fun deleteEntrance(entranceId: String): HttpResponse<Unit> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.DELETE,
            path = "/api/property/property/entrance/{entranceId}".replace("{entranceId}", "$entranceId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<Unit>()))
    }

    /**
     * DELETE on /facility/{id}. The path shape matches listFacilities, whose segment is an
     * entrance id.
     */
    open suspend fun deleteFacility(facilityId: String): HttpResponse<Unit> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.DELETE,
            path = "/api/property/property/facility/{facilityId}".replace("{facilityId}", "$facilityId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<Unit>()))
    }

    /**
     * DELETE on /complex/{id}. The path shape matches listResidentialComplexes, whose segment is
     * an account id.
     */
    open suspend fun deleteResidentialComplex(complexId: String): HttpResponse<Unit> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.DELETE,
            path = "/api/property/property/complex/{complexId}".replace("{complexId}", "$complexId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<Unit>()))
    }

    /**
     * The /id/ segment separates the single read from the list: getBuildingById("x") sends GET
     * .../building/id/x, while listBuildings("x") sends GET .../building/x.
     */
    open suspend fun getBuildingById(buildingId: String): HttpResponse<Building> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/property/property/building/id/{buildingId}".replace("{buildingId}", "$buildingId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        // typeInfo captures Building as a reified type, so the provider is told which model the
        // JSON body should become.
        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<Building>()))
    }

    /**
     * Single read of a complex through the /complex/id/ path, kept apart from the account-scoped
     * list under /complex/.
     */
    open suspend fun getComplexById(complexId: String): HttpResponse<ResidentialComplex> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/property/property/complex/id/{complexId}".replace("{complexId}", "$complexId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<ResidentialComplex>()))
    }

    /**
     * Single read of an entrance through /entrance/id/, kept apart from the per-building list
     * under /entrance/.
     */
    open suspend fun getEntranceById(entranceId: String): HttpResponse<Entrance> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/property/property/entrance/id/{entranceId}".replace("{entranceId}", "$entranceId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<Entrance>()))
    }

    /**
     * Single read of a facility through /facility/id/, kept apart from the per-entrance list under
     * /facility/.
     */
    open suspend fun getFacilityById(facilityId: String): HttpResponse<Facility> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/property/property/facility/id/{facilityId}".replace("{facilityId}", "$facilityId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<Facility>()))
    }

    /**
     * Uses its own /path/ prefix rather than /facility/, and reads the reply as a FacilityPath for
     * the given facility id, e.g. GET .../path/f3.
     */
    open suspend fun getFacilityPath(facilityId: String): HttpResponse<FacilityPath> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/property/property/path/{facilityId}".replace("{facilityId}", "$facilityId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        // The reply is typed as FacilityPath rather than Facility, unlike getFacilityById.
        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<FacilityPath>()))
    }

    /**
     * The segment is the parent complex id, e.g. complexId "c1" gives GET .../building/c1, and the
     * reply is the array of that complex's buildings.
     */
    open suspend fun listBuildings(complexId: String): HttpResponse<kotlin.collections.List<Building>> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/property/property/building/{complexId}".replace("{complexId}", "$complexId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        // The body is decoded through the wrapper's serializer, then ListBuildingsValue unwraps it, so
        // callers get List<Building> directly.
        return HttpResponse<ListBuildingsResponse>(localVarResult, TypedBodyProvider(typeInfo<ListBuildingsResponse>())).map(ListBuildingsValue)
    }

    /**
     * Lists entrances of one building. The wrapper decodes the bare array and ListEntrancesValue
     * unwraps it.
     */
    open suspend fun listEntrances(buildingId: String): HttpResponse<kotlin.collections.List<Entrance>> {

        // Same auth, empty query and empty headers as every other call; only the path and the
        // decoded type differ.
        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/property/property/entrance/{buildingId}".replace("{buildingId}", "$buildingId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        // Typing the provider with the wrapper, not List<Entrance>, makes decoding go through the
        // companion serializer declared above.
        return HttpResponse<ListEntrancesResponse>(localVarResult, TypedBodyProvider(typeInfo<ListEntrancesResponse>())).map(ListEntrancesValue)
    }

    /**
     * Lists facilities of one entrance. The wrapper decodes the bare array and ListFacilitiesValue
     * unwraps it.
     */
    open suspend fun listFacilities(entranceId: String): HttpResponse<kotlin.collections.List<Facility>> {

        // This request is built the same way as listEntrances; the path segment here is an
        // entrance id.
        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/property/property/facility/{entranceId}".replace("{entranceId}", "$entranceId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        // Decoded as ListFacilitiesResponse, then mapped to a plain list of facilities.
        return HttpResponse<ListFacilitiesResponse>(localVarResult, TypedBodyProvider(typeInfo<ListFacilitiesResponse>())).map(ListFacilitiesValue)
    }

    /**
     * The segment is an account id, e.g. GET .../complex/a9 returns the complexes listed for
     * account a9.
     */
    open suspend fun listResidentialComplexes(accountId: String): HttpResponse<kotlin.collections.List<ResidentialComplex>> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/property/property/complex/{accountId}".replace("{accountId}", "$accountId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = request(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        // Decoded as ListResidentialComplexesResponse, then mapped to a plain list of complexes.
        return HttpResponse<ListResidentialComplexesResponse>(localVarResult, TypedBodyProvider(typeInfo<ListResidentialComplexesResponse>())).map(ListResidentialComplexesValue)
    }

    /**
     * POSTs the building as JSON to a path with no placeholder. The argument defaults to null and
     * is passed to jsonRequest unchanged.
     */
    open suspend fun saveBuilding(building: Building? = null): HttpResponse<Unit> {

        val localVariableAuthNames = listOf("bearerAuth")

        // Unlike the reads and deletes, the body here is the model itself, which is why the call
        // below is jsonRequest.
        val localVariableBody = building

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.POST,
            path = "/api/property/property/building",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        // jsonRequest receives the same config shape as request; only the body handling differs.
        val localVarResult: io.ktor.client.statement.HttpResponse = jsonRequest(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        // The reply body is typed Unit, so nothing about the saved building is read back from the
        // answer.
        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<Unit>()))
    }

    /**
     * POSTs the entrance as JSON to /entrance. A null default is passed through to jsonRequest
     * unchanged.
     */
    open suspend fun saveEntrance(entrance: Entrance? = null): HttpResponse<Unit> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = entrance

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.POST,
            path = "/api/property/property/entrance",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = jsonRequest(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<Unit>()))
    }

    /**
     * POSTs the facility as JSON to /facility. A null default is passed through to jsonRequest
     * unchanged.
     */
    open suspend fun saveFacility(facility: Facility? = null): HttpResponse<Unit> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = facility

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.POST,
            path = "/api/property/property/facility",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = jsonRequest(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<Unit>()))
    }

    /**
     * POSTs the complex as JSON to /complex. A null default is passed through to jsonRequest
     * unchanged.
     */
    open suspend fun saveResidentialComplex(residentialComplex: ResidentialComplex? = null): HttpResponse<Unit> {

        val localVariableAuthNames = listOf("bearerAuth")

        val localVariableBody = residentialComplex

        val localVariableQuery: MutableMap<String, String> = mutableMapOf()

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.POST,
            path = "/api/property/property/complex",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = true,
        )

        val localVarResult: io.ktor.client.statement.HttpResponse = jsonRequest(
            requestConfig = localVariableConfig,
            body = localVariableBody,
            authNames = localVariableAuthNames
        )

        // As with the other saves, the reply body is typed Unit and no model is read back.
        return HttpResponse(localVarResult, TypedBodyProvider(typeInfo<Unit>()))
    }
}
