/*
 * Wraps two authenticated GET endpoints of the resident facility API as suspend calls on top of
 * ApiClient. Each method builds a RequestConfig with an empty body, query and headers, passes it
 * to the inherited request together with the "bearerAuth" scheme name, and wraps the raw response
 * in an HttpResponse. The body is decoded through a private wrapper type whose companion
 * serializer reads a bare JSON array of ResidentInfo. The result is then mapped back to the plain
 * list, so callers never see the wrappers.
 */
package ru.ralvovia.hc.resident.apis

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
import ru.ralvovia.hc.resident.infrastructure.ApiClient
import ru.ralvovia.hc.resident.infrastructure.HttpResponse
import ru.ralvovia.hc.resident.infrastructure.RequestConfig
import ru.ralvovia.hc.resident.infrastructure.RequestMethod
import ru.ralvovia.hc.resident.infrastructure.TypedBodyProvider
import ru.ralvovia.hc.resident.infrastructure.map
import ru.ralvovia.hc.resident.models.ResidentInfo

open class ResidentFacilityApi : ApiClient {
    /**
     * The engine and config are optional and passed through to ApiClient, and the JSON settings
     * default to ApiClient.JSON_DEFAULT.
     */
    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Reuses an existing HttpClient instead of having ApiClient build one from an engine and
     * config.
     */
    constructor(
        baseUrl: String,
        httpClient: HttpClient
    ) : super(baseUrl, httpClient)

    /**
     * Получение списка жителей объекта
     *
     * @param facilityId ID объекта
     * @return список жителей
     */
    open suspend fun getFacilityResidents(facilityId: String): HttpResponse<List<ResidentInfo>> {
        // Lists the auth scheme names that request applies, matched with requiresAuthentication =
        // true below.
        val localVariableAuthNames = listOf("bearerAuth")
        // GET sends no payload, so the body is EmptyContent rather than a serialized object.
        val localVariableBody = EmptyContent
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // The id is inserted verbatim by string replace, with no encoding; for example, facilityId
        // "42" gives "/api/resident/facility/residents/42".
        val localVariableConfig = RequestConfig<Any?>(
            method = RequestMethod.GET,
            path = "/api/resident/facility/residents/{facilityId}".replace("{" + "facilityId" + "}", facilityId.toString()),
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = true,
        )

        val response = request(localVariableConfig, localVariableBody, localVariableAuthNames)
        // Decoding targets the wrapper class rather than List<ResidentInfo> directly, and map {
        // value } unwraps it into the declared return type.
        return HttpResponse(
            response,
            TypedBodyProvider<GetFacilityResidentsResponse>(
                typeInfo<GetFacilityResidentsResponse>()
            )
        ).map { value }
    }

    /**
     * Получение списка моих объектов
     *
     * @return список объектов
     */
    open suspend fun getMyFacilities(): HttpResponse<List<ResidentInfo>> {
        // Same request flow as getFacilityResidents, but with a fixed path and no parameters.
        val localVariableAuthNames = listOf("bearerAuth")
        val localVariableBody = EmptyContent
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        val localVariableConfig = RequestConfig<Any?>(
            method = RequestMethod.GET,
            path = "/api/resident/facility/my",
            headers = localVariableHeaders,
            query = localVariableQuery,
            requiresAuthentication = true,
        )

        val response = request(localVariableConfig, localVariableBody, localVariableAuthNames)
        // Decodes through GetMyFacilitiesResponse, which holds the same List<ResidentInfo> element
        // type, then unwraps value.
        return HttpResponse(
            response,
            TypedBodyProvider<GetMyFacilitiesResponse>(
                typeInfo<GetMyFacilitiesResponse>()
            )
        ).map { value }
    }

    /**
     * Обёртка над списком жителей, сериализуемая как сам список
     */
    @Serializable(GetFacilityResidentsResponse.Companion::class)
    private class GetFacilityResidentsResponse(val value: List<ResidentInfo>) {
        /**
         * The companion is itself the KSerializer, so the wrapper adds no JSON nesting of its own.
         */
        @Serializer(forClass = GetFacilityResidentsResponse::class)
        companion object : KSerializer<GetFacilityResidentsResponse> {
            private val serializer: KSerializer<List<ResidentInfo>> = serializer<List<ResidentInfo>>()
            /**
             * Reusing the list descriptor makes the wire form a plain array, for example [ {...},
             * {...} ], not an object with a "value" field.
             */
            override val descriptor: SerialDescriptor = serializer.descriptor

            /**
             * Writes only the inner list, so encoding and decoding round-trip through the same
             * array shape.
             */
            override fun serialize(encoder: Encoder, obj: GetFacilityResidentsResponse) =
                serializer.serialize(encoder, obj.value)

            /**
             * Any decoding failure of the list propagates unchanged from the list serializer.
             */
            override fun deserialize(decoder: Decoder) =
                GetFacilityResidentsResponse(serializer.deserialize(decoder))
        }
    }

    /**
     * Обёртка над списком объектов, сериализуемая как сам список
     */
    @Serializable(GetMyFacilitiesResponse.Companion::class)
    private class GetMyFacilitiesResponse(val value: List<ResidentInfo>) {
        /**
         * Mirrors the GetFacilityResidentsResponse serializer, delegating every call to the list
         * serializer.
         */
        @Serializer(forClass = GetMyFacilitiesResponse::class)
        companion object : KSerializer<GetMyFacilitiesResponse> {
            private val serializer: KSerializer<List<ResidentInfo>> = serializer<List<ResidentInfo>>()
            override val descriptor: SerialDescriptor = serializer.descriptor

            override fun serialize(encoder: Encoder, obj: GetMyFacilitiesResponse) =
                serializer.serialize(encoder, obj.value)

            /**
             * Rebuilds the wrapper from the decoded array so that map { value } can return it.
             */
            override fun deserialize(decoder: Decoder) =
                GetMyFacilitiesResponse(serializer.deserialize(decoder))
        }
    }
}
