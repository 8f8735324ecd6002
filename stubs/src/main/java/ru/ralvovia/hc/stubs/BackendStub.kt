/*
 * A stand-in for the housing-complex back end, NOT the back end itself: a small in-memory Ktor server
 * that answers only the paths the two client libraries call, so that they can be run on this machine.
 * Sign-in is not rebuilt: any bearer token is taken as the caller's id.
 *
 * Start: BackendStub <port> <operating-companies.json>; it listens on 127.0.0.1 only.
 */
package ru.ralvovia.hc.stubs

import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import kotlinx.serialization.json.Json
import ru.ralvovia.hc.property.models.Building
import ru.ralvovia.hc.property.models.BuildingPath
import ru.ralvovia.hc.property.models.ComplexPath
import ru.ralvovia.hc.property.models.Entrance
import ru.ralvovia.hc.property.models.EntrancePath
import ru.ralvovia.hc.property.models.Facility
import ru.ralvovia.hc.property.models.FacilityPath
import ru.ralvovia.hc.property.models.OperatingCompany
import ru.ralvovia.hc.property.models.ResidentialComplex
import ru.ralvovia.hc.resident.models.Invite
import ru.ralvovia.hc.resident.models.ResidentInfo
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

private val ApplicationCall.caller: String?
    get() = request.headers[HttpHeaders.Authorization]?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")

/** Saves (POST), lists under a parent (GET /{parentId}), gets (GET /id/{id}) and deletes (DELETE /{id}) one kind. */
private inline fun <reified T : Any> Route.objects(kind: String, crossinline id: (T) -> String, crossinline parentId: (T) -> String): Map<String, T> {
    val store = ConcurrentHashMap<String, T>()
    route("/api/property/property/$kind") {
        post {
            val saved = call.receive<T>()
            store[id(saved)] = saved
            call.respond(HttpStatusCode.OK)
        }
        get("{parentId}") { call.respond(store.values.filter { parentId(it) == call.parameters["parentId"] }) }
        get("id/{id}") { store[call.parameters["id"]]?.let { call.respond(it) } ?: call.respond(HttpStatusCode.NotFound) }
        delete("{id}") { call.respond(if (store.remove(call.parameters["id"]) != null) HttpStatusCode.OK else HttpStatusCode.NotFound) }
    }
    return store
}

fun main(args: Array<String>) {
    val port = args[0].toInt()
    val companies = Json.decodeFromString<List<OperatingCompany>>(File(args[1]).readText())
    val invites = ConcurrentHashMap<String, Invite>()
    val residents = CopyOnWriteArrayList<ResidentInfo>()

    embeddedServer(CIO, port = port, host = "127.0.0.1") {
        install(ContentNegotiation) { json() }
        intercept(ApplicationCallPipeline.Plugins) {
            if (context.caller == null) {
                context.respond(HttpStatusCode.Unauthorized)
                finish()
            }
        }
        routing {
            get("/api/property/operating") { call.respond(companies) }
            val complexes = objects<ResidentialComplex>("complex", { it.id }, { it.accountId })
            val buildings = objects<Building>("building", { it.id }, { it.parentId })
            val entrances = objects<Entrance>("entrance", { it.id }, { it.parentId })
            val facilities = objects<Facility>("facility", { it.id }, { it.parentId })
            get("/api/property/property/path/{facilityId}") {
                val facility = facilities[call.parameters["facilityId"]]
                val entrance = facility?.let { entrances[it.parentId] }
                val building = entrance?.let { buildings[it.parentId] }
                val complex = building?.let { complexes[it.parentId] }
                if (complex == null) return@get call.respond(HttpStatusCode.NotFound)
                val buildingPath = BuildingPath(building.id, building.address, ComplexPath(complex.id, complex.name))
                call.respond(FacilityPath(facility.id, facility.code, EntrancePath(entrance.id, entrance.code, buildingPath)))
            }

            route("/api/resident/invite") {
                post {
                    val invite = call.receive<Invite>()
                    invites[invite.id] = invite
                    call.respond(HttpStatusCode.OK)
                }
                get { call.respond(invites.values.toList()) }
                post("accept/{invitationId}") {
                    val invite = invites.remove(call.parameters["invitationId"]) ?: return@post call.respond(HttpStatusCode.NotFound)
                    residents += ResidentInfo(call.caller!!, invite.facilityId, invite.facilityAddress, invite.role)
                    call.respond(HttpStatusCode.OK)
                }
            }
            get("/api/resident/facility/my") { call.respond(residents.filter { it.residentId == call.caller }) }
            get("/api/resident/facility/residents/{facilityId}") {
                call.respond(residents.filter { it.facilityId == call.parameters["facilityId"] })
            }
        }
    }.start(wait = true)
}
