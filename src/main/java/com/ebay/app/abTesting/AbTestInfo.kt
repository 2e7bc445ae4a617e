/*
 * Lets callers read an experiment's label and whether any test group applies to it.
 */
package com.ebay.app.abTesting

interface AbTestInfo {
    fun abLabel(): String
    fun isInAnyTestGroup(): Boolean
}
