/*
 * Shared base for the property API classes: it turns a RequestConfig, a body and a list of auth
 * names into one Ktor request against baseUrl and returns the raw response without checking its
 * status. The bearer token belongs to the instance and is read each time an authenticated request
 * is built, so changing it affects later calls. The secondary constructor builds an HttpClient
 * with ContentNegotiation and the given Json; the primary one uses a caller's client as it is.
 */
package ru.ralvovia.hc.property.infrastructure

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Base of the API classes: sends each RequestConfig to baseUrl + path and hands back Ktor's
 * response, whatever its status.
 */
open class ApiClient(
    private val baseUrl: String,
    private val client: HttpClient
) {

    constructor(
        baseUrl: String,
        httpClientEngine: HttpClientEngine?,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)?,
        jsonBlock: Json
    ) : this(baseUrl, buildClient(httpClientEngine, httpClientConfig, jsonBlock))

    /**
     * Null until setBearerToken is called; while null, the bearer scheme adds no Authorization
     * header.
     */
    private var bearerToken: String? = null

    // Auth schemes by the names the API classes list in authNames.
    private val authentications: Map<String, HttpRequestBuilder.() -> Unit> = mapOf(
        "bearerAuth" to { bearerToken?.let { bearerAuth(it) } }
    )

    fun setBearerToken(token: String) {
        bearerToken = token
    }

    protected suspend fun <T> request(requestConfig: RequestConfig<T>, body: Any?, authNames: List<String>): HttpResponse =
        send(requestConfig, body, authNames, null)

    protected suspend fun <T> jsonRequest(requestConfig: RequestConfig<T>, body: Any?, authNames: List<String>): HttpResponse =
        send(requestConfig, body, authNames, ContentType.Application.Json)

    private suspend fun send(requestConfig: RequestConfig<*>, body: Any?, authNames: List<String>, type: ContentType?): HttpResponse =
        client.request(baseUrl + requestConfig.path) {
            method = HttpMethod.parse(requestConfig.method.name)
            // Ktor's parameter() drops null values, so a query entry mapped to null is left out of
            // the URL.
            requestConfig.query.forEach { (name, value) -> parameter(name, value) }
            requestConfig.headers.forEach { (name, value) -> header(name, value) }
            // Auth names with no entry in the map are skipped silently.
            if (requestConfig.requiresAuthentication) authNames.forEach { authentications[it]?.invoke(this) }
            type?.let { contentType(it) }
            setBody(body)
        }

    companion object {
        val JSON_DEFAULT: Json = Json { ignoreUnknownKeys = true }

        private fun buildClient(
            engine: HttpClientEngine?,
            config: ((HttpClientConfig<*>) -> Unit)?,
            json: Json
        ): HttpClient {
            val block: HttpClientConfig<*>.() -> Unit = {
                config?.invoke(this)
                install(ContentNegotiation) { json(json) }
            }
            return if (engine == null) HttpClient(block) else HttpClient(engine, block)
        }
    }
}
