package com.ebay.app.common.location.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the location tree.
 */
public class Location {
    private final String id;
    private final String name;
    private final String idName;
    private final Location parent;

    public Location(String id, String name, String idName, Location parent) {
        this.id = id;
        this.name = name;
        this.idName = idName;
        this.parent = parent;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The URL-safe id-names from the first level below the root down to this location.
     */
    public String[] getIdNamesArray() {
        List<String> names = new ArrayList<>();
        for (Location l = this; l != null && l.parent != null; l = l.parent) {
            names.add(0, l.idName);
        }
        return names.toArray(new String[0]);
    }
}
