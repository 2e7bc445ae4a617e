package com.belrevex.messageBox.models

/**
 * The request the block-user callback sends on.
 */
class UserBlockRequest
