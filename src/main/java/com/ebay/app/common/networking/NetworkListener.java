package com.ebay.app.common.networking;

/**
 * Something that follows the network calls of a flow; the flows here only keep their listeners.
 */
public interface NetworkListener {
}
