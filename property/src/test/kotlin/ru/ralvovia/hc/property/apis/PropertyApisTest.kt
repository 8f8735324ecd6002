/*
 * Exercises the property API classes against a MockEngine back end. For each call it checks the
 * method, path, bearer header and JSON body that were sent, as well as the decoded answer. Backend
 * records every request, so each check reads the last entry right after the call it follows. The
 * answers() map serves objects encoded from the same fixtures the tests compare with, so a round
 * trip passes only if encoding and decoding agree.
 */
package ru.ralvovia.hc.property.apis

import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestData
import io.ktor.content.TextContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.serialization.JsonConvertException
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import ru.ralvovia.hc.property.infrastructure.ApiClient
import ru.ralvovia.hc.property.infrastructure.HttpResponse
import ru.ralvovia.hc.property.models.Building
import ru.ralvovia.hc.property.models.Entrance
import ru.ralvovia.hc.property.models.Facility
import ru.ralvovia.hc.property.models.FacilityPath
import ru.ralvovia.hc.property.models.OperatingCompany
import ru.ralvovia.hc.property.models.ResidentialComplex
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

/** Answers "METHOD /path" from the map (an empty body otherwise) and keeps every request it got. */
class Backend(private val answers: Map<String, String> = mapOf(), private val status: HttpStatusCode = HttpStatusCode.OK) {
    val sent = mutableListOf<HttpRequestData>()
    val engine = MockEngine { request ->
        sent += request
        // Keys use the encoded path without the query, e.g. "GET
        // /api/property/property/complex/acc1". An unmatched request such as a save or delete gets
        // an empty body with the same status, and the tests check only the status of those
        // answers.
        respond(answers["${request.method.value} ${request.url.encodedPath}"] ?: "", status, headersOf(HttpHeaders.ContentType, "application/json"))
    }
}

fun HttpRequestData.assertSent(method: String, path: String) {
    assertEquals("$method $path", "${this.method.value} ${url.encodedPath}")
    // Every request checked here must carry the token "t0k", so each API under test calls
    // setBearerToken("t0k") first.
    assertEquals("Bearer t0k", headers[HttpHeaders.Authorization])
}

inline fun <reified T> HttpRequestData.jsonBody(): T {
    // withoutParameters() strips parameters such as a charset from the sent type before comparing.
    assertEquals(ContentType.Application.Json, body.contentType?.withoutParameters())
    // The cast expects the serialized body to be TextContent. It is decoded with the default Json,
    // which rejects unknown keys.
    return Json.decodeFromString((body as TextContent).text)
}

const val PROPERTY = "/api/property/property"

class PropertyApisTest {
    private val complex = ResidentialComplex("c1", "acc1", "C-1", "Sunny")
    private val building = Building("b1", "c1", "B-1", "1 Main St")
    private val entrance = Entrance("e1", "b1", "E-1")
    private val facility = Facility("f1", "e1", "F-1", "flat")
    /**
     * Holds only the fields a path carries; the complex appears with id and name alone.
     */
    private val pathJson = """{"id":"f1","code":"F-1","entrance":{"id":"e1","code":"E-1",
        "building":{"id":"b1","address":"1 Main St","complex":{"id":"c1","name":"Sunny"}}}}"""

    private fun answers() = mapOf(
        "GET $PROPERTY/complex/id/c1" to Json.encodeToString(complex),
        "GET $PROPERTY/complex/acc1" to Json.encodeToString(listOf(complex)),
        "GET $PROPERTY/building/id/b1" to Json.encodeToString(building),
        "GET $PROPERTY/building/c1" to Json.encodeToString(listOf(building)),
        "GET $PROPERTY/entrance/id/e1" to Json.encodeToString(entrance),
        "GET $PROPERTY/entrance/b1" to Json.encodeToString(listOf(entrance)),
        "GET $PROPERTY/facility/id/f1" to Json.encodeToString(facility),
        "GET $PROPERTY/facility/e1" to Json.encodeToString(listOf(facility)),
        "GET $PROPERTY/path/f1" to pathJson,
    )

    /** Saves, gets, lists under its parent and deletes one object of a kind, checking each request and answer. */
    private suspend inline fun <reified E> savedGotListedDeleted(
        backend: Backend, kind: String, entity: E, id: String, parentId: String,
        save: suspend () -> HttpResponse<Unit>, noinline get: (suspend () -> HttpResponse<E>)?,
        list: suspend () -> HttpResponse<List<E>>, delete: suspend () -> HttpResponse<Unit>
    ) {
        // Save is answered by the empty default, so only its status is checked here; the body it
        // sent is then decoded back and compared with the entity.
        assertEquals(200, save().status)
        backend.sent.last().assertSent("POST", "$PROPERTY/$kind")
        assertEquals(entity, backend.sent.last().jsonBody<E>())
        // get is null for an API without a get-by-id call; the other three steps still run.
        if (get != null) {
            assertEquals(entity, get().body())
            backend.sent.last().assertSent("GET", "$PROPERTY/$kind/id/$id")
        }
        // The back end's list answer holds just this entity, so equality also proves that the list
        // decodes.
        assertEquals(listOf(entity), list().body())
        backend.sent.last().assertSent("GET", "$PROPERTY/$kind/$parentId")
        assertEquals(200, delete().status)
        // Deletes go to /kind/{id}, while lists go to /kind/{parentId} and gets to /kind/id/{id}.
        backend.sent.last().assertSent("DELETE", "$PROPERTY/$kind/$id")
    }

    private fun assertPath(path: FacilityPath) {
        assertEquals("F-1", path.code)
        assertEquals("E-1", path.entrance.code)
        assertEquals("1 Main St", path.entrance.building.address)
        assertEquals("Sunny", path.entrance.building.complex.name)
    }

    @Test
    fun operatingCompaniesAreListed() = runBlocking {
        // Only the second company sets note, so both a present and an absent optional field make
        // the round trip.
        val companies = listOf(OperatingCompany("o1", "UK-1", "First"), OperatingCompany("o2", "UK-2", "Second", note = "n"))
        val backend = Backend(mapOf("GET /api/property/operating" to Json.encodeToString(companies)))
        val api = OperatingCompanyApi("http://hc", backend.engine).apply { setBearerToken("t0k") }
        assertEquals(companies, api.listOperatingCompanies().body())
        backend.sent.single().assertSent("GET", "/api/property/operating")
    }

    @Test
    fun propertyObjectsAreSavedGotListedAndDeleted() = runBlocking {
        val backend = Backend(answers())
        val api = PropertyObjectApi("http://hc", backend.engine).apply { setBearerToken("t0k") }
        // Parent ids follow the chain: complexes are listed under account acc1, buildings under
        // c1, entrances under b1 and facilities under e1.
        savedGotListedDeleted(backend, "complex", complex, "c1", "acc1", { api.saveResidentialComplex(complex) },
            { api.getComplexById("c1") }, { api.listResidentialComplexes("acc1") }, { api.deleteResidentialComplex("c1") })
        savedGotListedDeleted(backend, "building", building, "b1", "c1", { api.saveBuilding(building) },
            { api.getBuildingById("b1") }, { api.listBuildings("c1") }, { api.deleteBuilding("b1") })
        savedGotListedDeleted(backend, "entrance", entrance, "e1", "b1", { api.saveEntrance(entrance) },
            { api.getEntranceById("e1") }, { api.listEntrances("b1") }, { api.deleteEntrance("e1") })
        savedGotListedDeleted(backend, "facility", facility, "f1", "e1", { api.saveFacility(facility) },
            { api.getFacilityById("f1") }, { api.listFacilities("e1") }, { api.deleteFacility("f1") })
    }

    @Test
    fun facilityPathIsDecodedThroughTheWholeChain() = runBlocking {
        val backend = Backend(answers())
        val api = PropertyObjectApi("http://hc", backend.engine).apply { setBearerToken("t0k") }
        assertPath(api.getFacilityPath("f1").body())
        backend.sent.single().assertSent("GET", "$PROPERTY/path/f1")
    }

    @Test
    fun olderPropertyObjectApiApiWorksTheSameWay() = runBlocking {
        val backend = Backend(answers())
        val api = PropertyObjectApiApi("http://hc", backend.engine).apply { setBearerToken("t0k") }
        savedGotListedDeleted(backend, "complex", complex, "c1", "acc1", { api.saveResidentialComplex(complex) },
            null, { api.listResidentialComplexes("acc1") }, { api.deleteResidentialComplex("c1") })
        savedGotListedDeleted(backend, "building", building, "b1", "c1", { api.saveBuilding(building) },
            null, { api.listBuildings("c1") }, { api.deleteBuilding("b1") })
        savedGotListedDeleted(backend, "entrance", entrance, "e1", "b1", { api.saveEntrance(entrance) },
            null, { api.listEntrances("b1") }, { api.deleteEntrance("e1") })
        savedGotListedDeleted(backend, "facility", facility, "f1", "e1", { api.saveFacility(facility) },
            null, { api.listFacilities("e1") }, { api.deleteFacility("f1") })
        // Only the decoded path of the older API's call is checked here; its request is not.
        assertPath(api.getFacilityPath("f1").body())
    }

    @Test
    fun aCallersOwnHttpClientIsUsed() = runBlocking {
        val backend = Backend(answers())
        // The primary constructor uses this client as given, so ContentNegotiation is installed
        // here for the JSON answers to be turned into objects.
        val client = HttpClient(backend.engine) { install(ContentNegotiation) { json(ApiClient.JSON_DEFAULT) } }
        val api = PropertyObjectApi("http://hc", client).apply { setBearerToken("t0k") }
        assertEquals(listOf(building), api.listBuildings("c1").body())
        backend.sent.single().assertSent("GET", "$PROPERTY/building/c1")
    }

    @Test
    fun errorsComeBackAsStatusesAndFailedDecodes() = runBlocking {
        val missing = Backend(status = HttpStatusCode.NotFound)
        // The client does not throw on 404; the status is simply reported.
        val notFound = PropertyObjectApi("http://hc", missing.engine).getFacilityById("nope")
        assertEquals(404, notFound.status)
        // With no token set, no Authorization header goes out.
        assertNull(missing.sent.single().headers[HttpHeaders.Authorization])

        // This answer lacks the entrance's parent id, yet the call still returns; decoding fails
        // only when body() is read.
        val broken = Backend(mapOf("GET $PROPERTY/entrance/id/e1" to """{"id":"e1","code":"E-1"}"""))
        val response = PropertyObjectApi("http://hc", broken.engine).getEntranceById("e1")
        assertFailsWith<JsonConvertException> { response.body() }
        // Keeps the test's result Unit rather than the exception that assertFailsWith returns.
        Unit
    }
}
