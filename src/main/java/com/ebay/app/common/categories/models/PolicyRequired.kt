package com.ebay.app.common.categories.models

/**
 * The policy a poster must accept before posting in a category, and whether it was accepted.
 */
data class PolicyRequired(
    val title: String,
    val description: String,
    val policyTexts: List<String>,
    val accepted: Boolean
)
