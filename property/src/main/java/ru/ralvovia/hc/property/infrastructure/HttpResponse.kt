/*
 * Wraps Ktor's response so that status and headers are read at once, while a BodyProvider decodes
 * the body only when body() is called. wrap picks the target type, and map chains a transformation
 * onto it.
 */
package ru.ralvovia.hc.property.infrastructure

import io.ktor.client.call.body
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo

/**
 * Ktor's response with its body read as T on demand.
 */
class HttpResponse<T>(val response: io.ktor.client.statement.HttpResponse, private val provider: BodyProvider<T>) {
    val status: Int = response.status.value
    val headers: Map<String, List<String>> = response.headers.entries().associate { it.key to it.value }

    suspend fun body(): T = provider.body(response)
}

interface BodyProvider<T> {
    suspend fun body(response: io.ktor.client.statement.HttpResponse): T
}

/**
 * The TypeInfo comes from wrap's reified T and keeps generic arguments, so List<Building> decodes
 * as a list of buildings.
 */
class TypedBodyProvider<T>(private val type: TypeInfo) : BodyProvider<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun body(response: io.ktor.client.statement.HttpResponse): T = response.call.body(type) as T
}

fun <T, V> HttpResponse<T>.map(block: T.() -> V): HttpResponse<V> =
    HttpResponse(response, object : BodyProvider<V> {
        override suspend fun body(response: io.ktor.client.statement.HttpResponse): V = block(this@map.body())
    })

inline fun <reified T> io.ktor.client.statement.HttpResponse.wrap(): HttpResponse<T> =
    HttpResponse(this, TypedBodyProvider(typeInfo<T>()))
