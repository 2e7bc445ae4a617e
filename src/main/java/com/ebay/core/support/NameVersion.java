/*
 * Immutable pairing of a name with a long version number, both fixed at construction and read back
 * through getters.
 */
package com.ebay.core.support;

public class NameVersion {
    private final String name;
    private final long version;

    public NameVersion(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return this.name;
    }

    public long getVersion() {
        return this.version;
    }
}
