package ru.ralvovia.hc.resident.infrastructure

/**
 * One request as the API classes describe it; T is the type its response is read as.
 */
class RequestConfig<T>(
    val method: RequestMethod,
    val path: String,
    val headers: Map<String, String> = mapOf(),
    val query: Map<String, List<String>> = mapOf(),
    val requiresAuthentication: Boolean = false
)

enum class RequestMethod {
    GET, POST, DELETE
}
