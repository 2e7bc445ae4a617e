package com.ebay.app.common.categories.models

/**
 * The policy a poster must accept in a category, as the API sends it.
 */
class RawPolicyRequired(
    var title: String? = null,
    var description: String? = null,
    var policyTexts: List<RawPolicyText?>? = null
) {
    class RawPolicyText(var mPolicyText: String = "")
}
