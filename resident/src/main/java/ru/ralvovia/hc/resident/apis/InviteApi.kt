/*
 * Exposes three authenticated resident-invitation endpoints: accept, create and list. Each method
 * builds a RequestConfig from a path, empty query and header maps and requiresAuthentication =
 * true. It then passes that config, a body and the "bearerAuth" auth name to the inherited request
 * or jsonRequest call, and wraps the result as a typed HttpResponse. Listing reads the bare JSON
 * array through a private wrapper type with a hand-written serializer, then unwraps it back to
 * List<Invite>.
 */
package ru.ralvovia.hc.resident.apis

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.utils.EmptyContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import ru.ralvovia.hc.resident.infrastructure.ApiClient
import ru.ralvovia.hc.resident.infrastructure.HttpResponse
import ru.ralvovia.hc.resident.infrastructure.RequestConfig
import ru.ralvovia.hc.resident.infrastructure.RequestMethod
import ru.ralvovia.hc.resident.infrastructure.map
import ru.ralvovia.hc.resident.infrastructure.wrap
import ru.ralvovia.hc.resident.models.Invite

/**
 * @param baseUrl override to custom base url
 */
open class InviteApi : ApiClient {

    /**
     * Builds its own client from the given engine and config; when both are null, the choice is
     * left to ApiClient.
     */
    constructor(
        baseUrl: String = "http://localhost",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Reuses a caller-supplied HttpClient, so engine and plugin setup come from that client.
     */
    constructor(
        baseUrl: String,
        httpClient: HttpClient
    ) : super(baseUrl, httpClient)

    /**
     * Sends a POST with no body to a path holding the id; invitationId "42" yields
     * "/api/resident/invite/accept/42".
     */
    open suspend fun acceptInvitation(invitationId: kotlin.String) : HttpResponse<kotlin.Unit> {

        // Names the auth scheme that ApiClient applies, since the config requires authentication.
        val localVariableAuthNames = listOf<String>("bearerAuth")

        // EmptyContent sends no request body, so plain request is used rather than jsonRequest.
        val localVariableBody = EmptyContent

        val localVariableQuery = mutableMapOf<String, List<String>>()

        val localVariableHeaders = mutableMapOf<String, String>()


        val localVariableConfig = RequestConfig<Unit?>(
                RequestMethod.POST,
                "/api/resident/invite/accept/{invitationId}".replace("{"+"invitationId"+"}", "$invitationId"),
                query = localVariableQuery,
                headers = localVariableHeaders,
                requiresAuthentication = true,
        )

        val response = request<Unit?>(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
        )

        // Converts the raw response into HttpResponse<Unit>; no response body is read into a
        // value.
        return response.wrap()
    }

    /**
     * @param invite  (optional)
     */
    open suspend fun createInvitation(invite: Invite? = null) : HttpResponse<kotlin.Unit> {

        val localVariableAuthNames = listOf<String>("bearerAuth")

        // Null when the caller omits invite; jsonRequest receives it as is.
        val localVariableBody = invite

        val localVariableQuery = mutableMapOf<String, List<String>>()

        val localVariableHeaders = mutableMapOf<String, String>()


        val localVariableConfig = RequestConfig<Unit?>(
                RequestMethod.POST,
                "/api/resident/invite",
                query = localVariableQuery,
                headers = localVariableHeaders,
                requiresAuthentication = true,
        )

        // jsonRequest is used because the body is a model object to be encoded as JSON.
        val response = jsonRequest<Unit?>(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
        )

        return response.wrap()
    }

    /**
     * @return List<Invite>
     */
    open suspend fun getInvitations() : HttpResponse<kotlin.collections.List<Invite>> {

        val localVariableAuthNames = listOf<String>("bearerAuth")

        val localVariableBody = EmptyContent

        val localVariableQuery = mutableMapOf<String, List<String>>()

        val localVariableHeaders = mutableMapOf<String, String>()


        val localVariableConfig = RequestConfig<GetInvitationsResponse>(
                RequestMethod.GET,
                "/api/resident/invite",
                query = localVariableQuery,
                headers = localVariableHeaders,
                requiresAuthentication = true,
        )

        val response = request<GetInvitationsResponse>(
                localVariableConfig,
                localVariableBody,
                localVariableAuthNames
        )

        // wrap decodes the body as GetInvitationsResponse, and map pulls out its value list for
        // the caller.
        return response.wrap<GetInvitationsResponse>().map { value }
    }

    // Wraps the bare JSON array so it can be read as a typed body
    @Serializable(GetInvitationsResponse.Companion::class)
    private class GetInvitationsResponse (
        val value: List<Invite>
    ) {
        /**
         * Custom serializer so the wrapper reads and writes as a plain array, not as an object
         * with a "value" field.
         */
        @Serializer(GetInvitationsResponse::class)
        companion object : KSerializer<GetInvitationsResponse> {
            /**
             * Element serializer reused for every invite in the array.
             */
            private val serializer: KSerializer<List<Invite>> = ListSerializer(Invite.serializer())
            /**
             * Reusing the list descriptor makes the wrapper look identical to List<Invite> on the
             * wire.
             */
            override val descriptor = serializer.descriptor
            override fun serialize(encoder: Encoder, obj: GetInvitationsResponse) = serializer.serialize(encoder, obj.value)
            /**
             * Decodes the array first, then wraps it; an empty array gives a wrapper with an empty
             * list.
             */
            override fun deserialize(decoder: Decoder) = GetInvitationsResponse(serializer.deserialize(decoder))
        }
    }

}
