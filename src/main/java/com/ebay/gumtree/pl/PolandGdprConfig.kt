/*
 * Fixes the origin label and consent page address on a GDPR configuration constructed with true.
 */
package com.ebay.gumtree.pl

import com.ebay.app.gdpr.config.GdprConfig

object PolandGdprConfig : GdprConfig(true) {
    override val origin = "classifiedspl"

    override val consentUrl = "https://www.classifieds.example/consent?origin=app"
}
