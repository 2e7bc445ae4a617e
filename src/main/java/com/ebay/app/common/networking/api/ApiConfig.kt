/*
 * Holds process-wide API settings that a market builds through a Kotlin DSL. api runs an ApiSpec
 * block, in which productionEnvironment and testingEnvironment groups add environments, each built
 * from a required market host and an optional bolt host; it then copies the results here and
 * selects the first production environment. The setters are private, so only api and select change
 * this state. current is lateinit: reading it before api has run throws
 * UninitializedPropertyAccessException.
 */
package com.ebay.app.common.networking.api

import com.ebay.core.networking.api.Endpoint

/**
 * The registry of API environments, filled by a market through the api { } DSL.
 */
object ApiConfig {
    var authenticationMethod = Endpoint.UserAuthenticationMethod.USER_ID
        private set
    var defaultApiVersion = ""
        private set
    var platformInfoInHeader = false
        private set
    var environments: List<Environment> = emptyList()
        private set
    /** The selected environment; registering selects the first production one. */
    lateinit var current: Environment
        private set

    /** Replaces whatever was registered before, so registering twice keeps one set. */
    fun api(init: ApiSpec.() -> Unit) {
        val spec = ApiSpec().apply(init)
        authenticationMethod = spec.authenticationMethod
        defaultApiVersion = spec.defaultApiVersion
        platformInfoInHeader = spec.platformInfoInHeader
        // toList copies, so the spec's list and this registry do not share changes.
        environments = spec.environments.toList()
        // Throws NoSuchElementException when no production environment was registered; by then the
        // fields above have already been replaced.
        current = environments.first { !it.isTesting }
    }

    fun select(name: String) {
        // An unknown name throws NoSuchElementException and leaves current unchanged.
        current = environments.first { it.name == name }
    }
}

class Environment(val name: String, val isTesting: Boolean, val siteDomain: String, val imageHost: String?,
                  val market: Host, val bolt: Host?)

class Host(val siteHost: String, val servicePattern: String, val keys: List<Pair<String, String>>) {
    val baseUrl: String
        get() = "https://" + siteHost.trim('/') + "/" + servicePattern.trim('/') + "/"
}

class ApiSpec {
    var authenticationMethod = Endpoint.UserAuthenticationMethod.USER_ID
    var defaultApiVersion = ""
    internal var platformInfoInHeader = false
    internal val environments = mutableListOf<Environment>()

    fun platformInfo(init: PlatformInfoSpec.() -> Unit) {
        platformInfoInHeader = PlatformInfoSpec().apply(init).inHeader
    }

    fun productionEnvironment(init: EnvironmentGroupSpec.() -> Unit) = addGroup(false, init)

    fun testingEnvironment(init: EnvironmentGroupSpec.() -> Unit) = addGroup(true, init)

    /**
     * The group's imageHost goes to every environment in it, and environments are appended in
     * declaration order, so the first production group's first entry becomes current.
     */
    private fun addGroup(testing: Boolean, init: EnvironmentGroupSpec.() -> Unit) {
        val group = EnvironmentGroupSpec().apply(init)
        group.specs.forEach { environments += it.build(testing, group.imageHost) }
    }
}

class PlatformInfoSpec {
    internal var inHeader = false

    /** Platform info (OS, app name and version) goes in request headers, not query parameters. */
    fun headerPlatformInfo() {
        inHeader = true
    }
}

class EnvironmentGroupSpec {
    /** Shared by every environment of the group. */
    var imageHost: String? = null
    internal val specs = mutableListOf<EnvironmentSpec>()

    fun addEnvironment(init: EnvironmentSpec.() -> Unit) {
        specs += EnvironmentSpec().apply(init)
    }
}

class EnvironmentSpec {
    var environment: String? = null
    var siteDomain = ""
    private var market: HostSpec? = null
    private var bolt: HostSpec? = null

    fun market(init: HostSpec.() -> Unit) {
        market = HostSpec().apply(init)
    }

    fun bolt(init: HostSpec.() -> Unit) {
        bolt = HostSpec().apply(init)
    }

    internal fun build(testing: Boolean, imageHost: String?): Environment {
        // An unnamed production environment is named "Production", while an unnamed testing one
        // fails with IllegalStateException.
        val name = environment ?: if (testing) error("A testing environment needs a name") else "Production"
        return Environment(name, testing, siteDomain, imageHost,
            market?.build() ?: error("Environment $name has no market host"), bolt?.build())
    }
}

class HostSpec {
    var siteHost = ""
    var servicePattern = ""
    private val keys = mutableListOf<Pair<String, String>>()

    /** Client ids, each with its secret, in order. */
    fun ecgClientIds(vararg ids: Pair<String, String>) {
        // Client ids and marketplace codes append to the same list, so the pairs keep their call
        // order.
        keys += ids
    }

    fun marketplaceCodes(vararg codes: Pair<String, String>) {
        keys += codes
    }

    /**
     * toList copies the keys, so later key calls do not change a Host already built.
     */
    internal fun build() = Host(siteHost, servicePattern, keys.toList())
}
