/*
 * Registers the app's API settings in one call through the ApiConfig builder: the authentication
 * method, a default API version, and platform header info. Production has a single environment
 * with a market host, its client ids and a second host with a marketplace code. Testing sets one
 * image host and two named environments, QA and Staging, each with its own market host and client
 * ids.
 */
package com.ebay.gumtree.pl

import com.ebay.app.common.networking.api.ApiConfig
import com.ebay.core.networking.api.Endpoint

class ApiEndpointsInitializer {
    companion object {
        /**
         * Lets Java callers invoke initialize directly on the class instead of going through the
         * companion.
         */
        @JvmStatic
        fun initialize() {
            ApiConfig.api {
                authenticationMethod = Endpoint.UserAuthenticationMethod.USER_ID
                defaultApiVersion = "1.32"
                platformInfo {
                    headerPlatformInfo()
                }
                productionEnvironment {
                    addEnvironment {
                        siteDomain = "www.classifieds.example"
                        market {
                            siteHost = "market-api.classifieds.example"
                            servicePattern = "api/"
                            // Production registers ten client ids, each paired with its own secret
                            // value.
                            ecgClientIds(
                                "pl_android_app_1" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_2" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_3" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_4" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_5" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_6" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_7" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_8" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_9" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_10" to "YOUR_CLIENT_SECRET"
                            )
                        }
                        // Next to the market host, production defines a second host with its own
                        // service path and one marketplace code pair.
                        bolt {
                            siteHost = "api.platform-prod.example"
                            servicePattern = "papi/v1"
                            marketplaceCodes("vivanunciosmx" to "marketplace")
                        }
                    }
                }
                // The image host is set once at the testing level, outside both environment
                // entries below, which are told apart by their environment names.
                testingEnvironment {
                    imageHost = "images.sandbox.example"
                    addEnvironment {
                        environment = "QA"
                        siteDomain = "www.classifieds-staging.example"
                        market {
                            siteHost = "market-api.classifieds-qa.example"
                            servicePattern = "api/"
                            // QA registers only the first client id, while Staging and production
                            // each register ten.
                            ecgClientIds("pl_android_app_1" to "YOUR_QA_CLIENT_SECRET")
                        }
                    }

                    addEnvironment {
                        environment = "Staging"
                        // Staging uses the same site domain as QA but points to its own market
                        // host.
                        siteDomain = "www.classifieds-staging.example"
                        market {
                            siteHost = "market-api.classifieds-staging.example"
                            servicePattern = "api/"
                            ecgClientIds(
                                "pl_android_app_1" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_2" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_3" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_4" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_5" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_6" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_7" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_8" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_9" to "YOUR_CLIENT_SECRET",
                                "pl_android_app_10" to "YOUR_CLIENT_SECRET"
                            )
                        }
                        // Among the testing entries, only Staging defines this second host; QA has
                        // none.
                        bolt {
                            siteHost = "api.platform-staging.example"
                            servicePattern = "papi/v1"
                            marketplaceCodes("gumtreeza" to "marketplace")
                        }
                    }
                }
            }
        }
    }
}
