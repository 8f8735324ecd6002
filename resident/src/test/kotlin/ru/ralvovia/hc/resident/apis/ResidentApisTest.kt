/*
 * Checks the invite and resident-facility API classes against a MockEngine that records each
 * request and answers by path alone. Each test calls an API, then checks the last recorded
 * request's method, path and bearer token and, where there is one, the decoded answer.
 */
package ru.ralvovia.hc.resident.apis

import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.request.HttpRequestData
import io.ktor.content.TextContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import ru.ralvovia.hc.resident.models.Invite
import ru.ralvovia.hc.resident.models.ResidentInfo
import ru.ralvovia.hc.resident.models.ResidentRole
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class ResidentApisTest {
    private val invite = Invite("i1", "+70000000001", "f1", listOf("Sunny", "1 Main St", "E-1", "F-1"), ResidentRole.OWNER, "2026-12-17", "u1")
    private val residents = listOf(ResidentInfo("u2", "f1", invite.facilityAddress, ResidentRole.OWNER))
    private val sent = mutableListOf<HttpRequestData>()
    private val engine = MockEngine { request ->
        sent += request
        // Only a GET on the invite path gets the invite list; the POST that creates an invite and
        // the accept call get an empty body.
        val body = when (request.url.encodedPath) {
            "/api/resident/invite" -> if (request.method.value == "GET") Json.encodeToString(listOf(invite)) else ""
            "/api/resident/facility/residents/f1", "/api/resident/facility/my" -> Json.encodeToString(residents)
            else -> ""
        }
        // Status defaults to 200, which the create and accept checks rely on.
        respond(body, headers = headersOf(HttpHeaders.ContentType, "application/json"))
    }

    private fun assertSent(method: String, path: String) {
        assertEquals("$method $path", "${sent.last().method.value} ${sent.last().url.encodedPath}")
        // Every checked call must carry token u2, so each test sets it first.
        assertEquals("Bearer u2", sent.last().headers[HttpHeaders.Authorization])
    }

    @Test
    fun invitationsAreCreatedListedAndAccepted() = runBlocking {
        val api = InviteApi("http://hc", engine).apply { setBearerToken("u2") }
        assertEquals(200, api.createInvitation(invite).status)
        assertSent("POST", "/api/resident/invite")
        assertEquals(ContentType.Application.Json, sent.last().body.contentType?.withoutParameters())
        // The sent body is decoded back and compared, which proves that the role and the address
        // list survive serialization.
        assertEquals(invite, Json.decodeFromString<Invite>((sent.last().body as TextContent).text))
        assertEquals(listOf(invite), api.getInvitations().body())
        assertSent("GET", "/api/resident/invite")
        assertEquals(200, api.acceptInvitation("i1").status)
        assertSent("POST", "/api/resident/invite/accept/i1")
    }

    @Test
    fun residentsAndMyFacilitiesAreListed() = runBlocking {
        val api = ResidentFacilityApi("http://hc", engine).apply { setBearerToken("u2") }
        assertEquals(residents, api.getFacilityResidents("f1").body())
        assertSent("GET", "/api/resident/facility/residents/f1")
        assertEquals(residents, api.getMyFacilities().body())
        assertSent("GET", "/api/resident/facility/my")
    }

    @Test
    fun withoutATokenNoAuthorizationGoesOutAndA404IsAStatus() = runBlocking {
        // This engine answers 404 with an empty body but still records into the shared sent list,
        // which single() expects to hold only this call.
        val api = InviteApi("http://hc", MockEngine { request -> sent += request; respond("", HttpStatusCode.NotFound) })
        assertEquals(404, api.acceptInvitation("nope").status)
        assertNull(sent.single().headers[HttpHeaders.Authorization])
    }
}
