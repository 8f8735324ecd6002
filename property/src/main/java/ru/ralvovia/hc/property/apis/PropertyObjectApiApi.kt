/*
 * Wraps the property service's HTTP endpoints for residential complexes, buildings, entrances and
 * facilities in suspend methods. Each method builds a RequestConfig and hands it to a request
 * helper inherited from ApiClient. Read and delete calls put one id into the URL path and send
 * EmptyContent through request, while save calls POST a model object through jsonRequest. List
 * endpoints decode into private wrapper classes whose custom serializers read a JSON array, and
 * the HttpResponse is then mapped to expose the plain list. Every method marks its request as
 * requiring authentication under the bearerAuth scheme, and the class keeps no fields of its own.
 */
package ru.ralvovia.hc.property.apis

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.utils.EmptyContent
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
import ru.ralvovia.hc.property.infrastructure.map
import ru.ralvovia.hc.property.infrastructure.wrap
import ru.ralvovia.hc.property.models.Building
import ru.ralvovia.hc.property.models.Entrance
import ru.ralvovia.hc.property.models.Facility
import ru.ralvovia.hc.property.models.FacilityPath
import ru.ralvovia.hc.property.models.ResidentialComplex

/**
 * Declared open with open methods, so a subclass can override any single endpoint.
 */
open class PropertyObjectApiApi : ApiClient {

  /**
   * Lets ApiClient build its own client from an optional engine and config block; baseUrl defaults
   * to a local host address and the JSON settings to ApiClient.JSON_DEFAULT, all passed straight
   * to the superclass.
   */
  constructor(
    baseUrl: String = "http://localhost",
    httpClientEngine: HttpClientEngine? = null,
    httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
    jsonSerializer: Json = ApiClient.JSON_DEFAULT
  ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

  /**
   * Reuses a client the caller already built, so its engine and plugins are whatever that caller
   * configured.
   */
  constructor(
    baseUrl: String,
    httpClient: HttpClient
  ) : super(baseUrl, httpClient)

  /**
   * Sends DELETE to the building path with the id spliced into the template; no body is expected
   * back, so the response is typed as Unit.
   */
  open suspend fun deleteBuilding(buildingId: String) : HttpResponse<Unit> { 

    // Lists the auth scheme names handed to request together with requiresAuthentication in the
    // config.
    val authNames = listOf("bearerAuth")

    // Fresh empty maps on each call; this endpoint adds no query parameters or headers.
    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    // replace swaps the literal {buildingId} placeholder for the id text unchanged, so buildingId
    // "b7" gives .../building/b7, an empty id leaves the path ending in a slash, and a slash
    // inside the id adds an extra path segment.
    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.DELETE,
        path = "/api/property/property/building/{buildingId}".replace("{"+"buildingId"+"}", buildingId.toString()),
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    // A DELETE carries no body, so request gets EmptyContent; wrap turns the raw response into a
    // typed HttpResponse.
    return request(
        localVariableConfig,
        EmptyContent,
        authNames,
    ).wrap<Unit>()
  }

  /**
   * Same steps as deleteBuilding, aimed at the entrance path and filled from entranceId.
   */
  open suspend fun deleteEntrance(entranceId: String) : HttpResponse<Unit> { 

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.DELETE,
        path = "/api/property/property/entrance/{entranceId}".replace("{"+"entranceId"+"}", entranceId.toString()),
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    return request(
        localVariableConfig,
        EmptyContent,
        authNames,
    ).wrap<Unit>()
  }

  /**
   * Same steps as deleteBuilding, aimed at the facility path and filled from facilityId.
   */
  open suspend fun deleteFacility(facilityId: String) : HttpResponse<Unit> { 

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.DELETE,
        path = "/api/property/property/facility/{facilityId}".replace("{"+"facilityId"+"}", facilityId.toString()),
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    return request(
        localVariableConfig,
        EmptyContent,
        authNames,
    ).wrap<Unit>()
  }

  /**
   * Same steps as deleteBuilding, aimed at the complex path with a placeholder named complexId.
   */
  open suspend fun deleteResidentialComplex(complexId: String) : HttpResponse<Unit> { 

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.DELETE,
        path = "/api/property/property/complex/{complexId}".replace("{"+"complexId"+"}", complexId.toString()),
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    return request(
        localVariableConfig,
        EmptyContent,
        authNames,
    ).wrap<Unit>()
  }

  /**
   * GETs the path record for one facility and decodes it directly into FacilityPath, without a
   * wrapper class.
   */
  open suspend fun getFacilityPath(facilityId: String) : HttpResponse<FacilityPath> { 

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.GET,
        path = "/api/property/property/path/{facilityId}".replace("{"+"facilityId"+"}", facilityId.toString()),
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    return request(
        localVariableConfig,
        EmptyContent,
        authNames,
    ).wrap<FacilityPath>()
  }

  /**
   * The URL has the same building/{id} shape as deleteBuilding, so only the HTTP method tells the
   * two calls apart, and here the segment holds a complex id rather than a building id.
   */
  open suspend fun listBuildings(complexId: String) : HttpResponse<kotlin.collections.List<Building>> { 

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.GET,
        path = "/api/property/property/building/{complexId}".replace("{"+"complexId"+"}", complexId.toString()),
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    // Decoding goes through ListBuildingsResponse because its serializer reads the array; map then
    // swaps the wrapper for its value, so callers receive List<Building>.
    return  request(
        localVariableConfig,
        EmptyContent,
        authNames,
    ).wrap<ListBuildingsResponse>().map {
        value
    }
  }

  /**
   * Lists the entrances of one building; entrance/{id} has the same shape as in deleteEntrance,
   * but this segment holds a building id.
   */
  open suspend fun listEntrances(buildingId: String) : HttpResponse<kotlin.collections.List<Entrance>> { 

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.GET,
        path = "/api/property/property/entrance/{buildingId}".replace("{"+"buildingId"+"}", buildingId.toString()),
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    // Decodes through ListEntrancesResponse, then unwraps it to the list.
    return  request(
        localVariableConfig,
        EmptyContent,
        authNames,
    ).wrap<ListEntrancesResponse>().map {
        value
    }
  }

  /**
   * Lists the facilities of one entrance; facility/{id} has the same shape as in deleteFacility,
   * but this segment holds an entrance id.
   */
  open suspend fun listFacilities(entranceId: String) : HttpResponse<kotlin.collections.List<Facility>> { 

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.GET,
        path = "/api/property/property/facility/{entranceId}".replace("{"+"entranceId"+"}", entranceId.toString()),
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    // Decodes through ListFacilitiesResponse, then unwraps it to the list.
    return  request(
        localVariableConfig,
        EmptyContent,
        authNames,
    ).wrap<ListFacilitiesResponse>().map {
        value
    }
  }

  /**
   * Lists the complexes of one account; complex/{id} has the same shape as in
   * deleteResidentialComplex, but this segment holds an account id.
   */
  open suspend fun listResidentialComplexes(accountId: String) : HttpResponse<kotlin.collections.List<ResidentialComplex>> { 

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.GET,
        path = "/api/property/property/complex/{accountId}".replace("{"+"accountId"+"}", accountId.toString()),
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    // Decodes through ListResidentialComplexesResponse, then unwraps it to the list.
    return  request(
        localVariableConfig,
        EmptyContent,
        authNames,
    ).wrap<ListResidentialComplexesResponse>().map {
        value
    }
  }

  /**
   * POSTs to the collection path with no id in the URL; the parameter is nullable and defaults to
   * null, and whatever it holds, null included, becomes the body passed to jsonRequest.
   */
  open suspend fun saveBuilding(building: Building? = null) : HttpResponse<Unit> { 
    val body = building

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.POST,
        path = "/api/property/property/building",
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    // jsonRequest encodes the body as JSON, and the reply is typed as Unit.
    return jsonRequest(
        localVariableConfig,
        body,
        authNames,
    ).wrap<Unit>()
  }

  /**
   * Same steps as saveBuilding, posting an Entrance to the entrance path.
   */
  open suspend fun saveEntrance(entrance: Entrance? = null) : HttpResponse<Unit> { 
    val body = entrance

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.POST,
        path = "/api/property/property/entrance",
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    return jsonRequest(
        localVariableConfig,
        body,
        authNames,
    ).wrap<Unit>()
  }

  /**
   * Same steps as saveBuilding, posting a Facility to the facility path.
   */
  open suspend fun saveFacility(facility: Facility? = null) : HttpResponse<Unit> { 
    val body = facility

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.POST,
        path = "/api/property/property/facility",
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    return jsonRequest(
        localVariableConfig,
        body,
        authNames,
    ).wrap<Unit>()
  }

  /**
   * Same steps as saveBuilding, posting a ResidentialComplex to the complex path.
   */
  open suspend fun saveResidentialComplex(residentialComplex: ResidentialComplex? = null) : HttpResponse<Unit> { 
    val body = residentialComplex

    val authNames = listOf("bearerAuth")

    val localVariableQuery: MutableMap<String, String> = mutableMapOf()
    val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

    val localVariableConfig = RequestConfig<Unit>(
        method = RequestMethod.POST,
        path = "/api/property/property/complex",
        query = localVariableQuery,
        headers = localVariableHeaders,
        requiresAuthentication = true,
    )

    return jsonRequest(
        localVariableConfig,
        body,
        authNames,
    ).wrap<Unit>()
  }

    // The response body is a bare JSON array, so the wrapper is (de)serialized as the list itself.
    @Serializable(with = ListBuildingsResponse.Companion::class)
	private class ListBuildingsResponse(
		val value: List<Building>
	) {
		@Serializer(forClass = ListBuildingsResponse::class)
		companion object : KSerializer<ListBuildingsResponse> {
			/**
			 * Built once when the companion is set up, from the Building model's generated element
			 * serializer.
			 */
			private val serializer: KSerializer<List<Building>> = ListSerializer(Building.serializer())
			/**
			 * Reusing the list's descriptor makes a format treat the wrapper as a list, so a JSON
			 * array of two building objects decodes to a wrapper whose value holds two buildings.
			 */
			override val descriptor: SerialDescriptor = serializer.descriptor
			/**
			 * Writes only the inner list, so no enclosing object or value key appears in the
			 * output.
			 */
			override fun serialize(encoder: Encoder, obj: ListBuildingsResponse) = serializer.serialize(encoder, obj.value)
			/**
			 * An empty JSON array yields a wrapper holding an empty list.
			 */
			override fun deserialize(decoder: Decoder): ListBuildingsResponse = ListBuildingsResponse(serializer.deserialize(decoder))
		}
	}

    @Serializable(with = ListEntrancesResponse.Companion::class)
	private class ListEntrancesResponse(
		val value: List<Entrance>
	) {
		/**
		 * Same delegation as the building wrapper, with Entrance as the element type.
		 */
		@Serializer(forClass = ListEntrancesResponse::class)
		companion object : KSerializer<ListEntrancesResponse> {
			private val serializer: KSerializer<List<Entrance>> = ListSerializer(Entrance.serializer())
			override val descriptor: SerialDescriptor = serializer.descriptor
			override fun serialize(encoder: Encoder, obj: ListEntrancesResponse) = serializer.serialize(encoder, obj.value)
			override fun deserialize(decoder: Decoder): ListEntrancesResponse = ListEntrancesResponse(serializer.deserialize(decoder))
		}
	}

    @Serializable(with = ListFacilitiesResponse.Companion::class)
	private class ListFacilitiesResponse(
		val value: List<Facility>
	) {
		/**
		 * Same delegation as the building wrapper, with Facility as the element type.
		 */
		@Serializer(forClass = ListFacilitiesResponse::class)
		companion object : KSerializer<ListFacilitiesResponse> {
			private val serializer: KSerializer<List<Facility>> = ListSerializer(Facility.serializer())
			override val descriptor: SerialDescriptor = serializer.descriptor
			override fun serialize(encoder: Encoder, obj: ListFacilitiesResponse) = serializer.serialize(encoder, obj.value)
			override fun deserialize(decoder: Decoder): ListFacilitiesResponse = ListFacilitiesResponse(serializer.deserialize(decoder))
		}
	}

    @Serializable(with = ListResidentialComplexesResponse.Companion::class)
	private class ListResidentialComplexesResponse(
		val value: List<ResidentialComplex>
	) {
		/**
		 * Same delegation as the building wrapper, with ResidentialComplex as the element type.
		 */
		@Serializer(forClass = ListResidentialComplexesResponse::class)
		companion object : KSerializer<ListResidentialComplexesResponse> {
			private val serializer: KSerializer<List<ResidentialComplex>> = ListSerializer(ResidentialComplex.serializer())
			override val descriptor: SerialDescriptor = serializer.descriptor
			override fun serialize(encoder: Encoder, obj: ListResidentialComplexesResponse) = serializer.serialize(encoder, obj.value)
			override fun deserialize(decoder: Decoder): ListResidentialComplexesResponse = ListResidentialComplexesResponse(serializer.deserialize(decoder))
		}
	}
}
