/*
 * Fetches the list of operating companies from a property service over Ktor. The class passes its
 * connection settings to ApiClient and builds a GET request with bearer authentication through the
 * inherited request method. It decodes the JSON array body through a private wrapper whose
 * serializer delegates to a list serializer, then unwraps it with map so callers receive an
 * HttpResponse holding a plain list.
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import ru.ralvovia.hc.property.infrastructure.ApiClient
import ru.ralvovia.hc.property.infrastructure.HttpResponse
import ru.ralvovia.hc.property.infrastructure.RequestConfig
import ru.ralvovia.hc.property.infrastructure.RequestMethod
import ru.ralvovia.hc.property.infrastructure.TypedBodyProvider
import ru.ralvovia.hc.property.infrastructure.map
import ru.ralvovia.hc.property.models.OperatingCompany

class OperatingCompanyApi : ApiClient {

    /**
     * Lets ApiClient build the HTTP client from an optional engine and config, with baseUrl
     * defaulting to localhost and the shared default Json settings.
     */
    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(
        baseUrl = baseUrl,
        httpClientConfig = httpClientConfig,
        httpClientEngine = httpClientEngine,
        jsonBlock = jsonSerializer
    )

    /**
     * Reuses a caller-supplied HttpClient, so its engine and JSON setup are taken as they are.
     */
    constructor(
        baseUrl: String,
        httpClient: HttpClient
    ) : super(
        baseUrl = baseUrl,
        client = httpClient
    )


    // The response body is a bare JSON array, so the wrapper (de)serializes its list directly.
    @Serializable(ListOperatingCompaniesResponse.Companion::class)
    private class ListOperatingCompaniesResponse(
        val value: List<OperatingCompany>
    ) {
        @Serializer(ListOperatingCompaniesResponse::class)
        companion object : KSerializer<ListOperatingCompaniesResponse> {
            private val serializer: KSerializer<List<OperatingCompany>> = ListSerializer(OperatingCompany.serializer())
            /**
             * Sharing the list descriptor makes the wrapper identical on the wire to
             * List<OperatingCompany>, with no extra object level.
             */
            override val descriptor: SerialDescriptor = serializer.descriptor
            override fun serialize(encoder: Encoder, obj: ListOperatingCompaniesResponse) =
                serializer.serialize(encoder, obj.value)
            override fun deserialize(decoder: Decoder) =
                ListOperatingCompaniesResponse(serializer.deserialize(decoder))
        }
    }

    /**
     * Returns the list of operating companies.
     *
     * @return List<OperatingCompany>
     */
    suspend fun listOperatingCompanies(
    ): HttpResponse<List<OperatingCompany>> {

        // The request sets requiresAuthentication, so the inherited request uses this scheme name
        // to attach credentials.
        val localVarAuthNames = listOf("bearerAuth")

        // A GET needs no body, and this endpoint adds no query parameters or extra headers.
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, String?> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVarResponse = request(
            requestConfig = RequestConfig<Any?>(
                method = RequestMethod.GET,
                path = "/api/property/operating",
                headers = localVariableHeaders,
                query = localVariableQuery,
                requiresAuthentication = true
            ),
            body = localVariableBody,
            authNames = localVarAuthNames
        )

        // Reads the body as the wrapper type, and map then takes out value, so the returned
        // response carries the list itself.
        return HttpResponse<ListOperatingCompaniesResponse>(
            localVarResponse,
            TypedBodyProvider(typeInfo<ListOperatingCompaniesResponse>())
        ).map { value }
    }

}
