/*
 * Runs both libraries end to end in one pass. It lists operating companies, then saves a
 * residential complex, building, entrance and facility linked by parent ids. It reads the
 * facility's path back, creates and accepts an invitation for that facility, and lists facilities
 * and residents. Each step feeds the next through fixed ids and the decoded path, so the calls
 * must run in this order.
 */
package ru.ralvovia.hc.example

import kotlinx.coroutines.runBlocking
import ru.ralvovia.hc.property.apis.OperatingCompanyApi
import ru.ralvovia.hc.property.apis.PropertyObjectApi
import ru.ralvovia.hc.property.models.Building
import ru.ralvovia.hc.property.models.Entrance
import ru.ralvovia.hc.property.models.Facility
import ru.ralvovia.hc.property.models.ResidentialComplex
import ru.ralvovia.hc.resident.apis.InviteApi
import ru.ralvovia.hc.resident.apis.ResidentFacilityApi
import ru.ralvovia.hc.resident.models.Invite
import ru.ralvovia.hc.resident.models.ResidentRole
import java.time.LocalDate

/**
 * Runs both libraries against a back end: Example <baseUrl> <token>.
 */
fun main(args: Array<String>) = runBlocking {
    // Destructuring needs at least two arguments; with fewer it throws before any request is sent.
    val (baseUrl, token) = args
    // The first() call below throws when this list is empty.
    val companies = OperatingCompanyApi(baseUrl).apply { setBearerToken(token) }.listOperatingCompanies().body()
    println("Operating companies: $companies")

    val property = PropertyObjectApi(baseUrl).apply { setBearerToken(token) }
    property.saveResidentialComplex(ResidentialComplex("complex-1", companies.first().id, "RC-1", "Green Park"))
    property.saveBuilding(Building("building-1", "complex-1", "B-1", "1 Park Lane"))
    property.saveEntrance(Entrance("entrance-1", "building-1", "E-1"))
    property.saveFacility(Facility("facility-1", "entrance-1", "F-12", "flat 12"))
    val path = property.getFacilityPath("facility-1").body()
    println("Facility path: $path")

    // The address is built from the outermost part inward: complex name, building address,
    // entrance code, facility code.
    val address = listOf(path.entrance.building.complex.name, path.entrance.building.address, path.entrance.code, path.code)
    val invites = InviteApi(baseUrl).apply { setBearerToken(token) }
    // Accepting below uses the id given to this invite, "invite-1", so it only works after this
    // call.
    invites.createInvitation(Invite("invite-1", "+70000000000", path.id, address, ResidentRole.OWNER, LocalDate.now().toString(), token))
    println("Invitation accepted: ${invites.acceptInvitation("invite-1").status}")

    val facilities = ResidentFacilityApi(baseUrl).apply { setBearerToken(token) }
    println("My facilities: ${facilities.getMyFacilities().body()}")
    println("Facility residents: ${facilities.getFacilityResidents(path.id).body()}")
}
