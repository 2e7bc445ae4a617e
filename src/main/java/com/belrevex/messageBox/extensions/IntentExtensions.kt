package com.belrevex.messageBox.extensions

import android.content.Intent

/**
 * Ends a chain of extra writes. Intent extras are stored at once, so there is nothing left to do.
 */
fun Intent.commit() = Unit
