package com.ebay.app.common.location;

import com.ebay.app.common.config.DefaultAppConfig;
import com.ebay.app.common.location.models.Location;

import java.util.HashMap;
import java.util.Map;

/**
 * The location tree the app holds; the location API fills it through add.
 */
public class LocationRepository {
    private static final LocationRepository instance = new LocationRepository();

    private final Map<String, Location> locations = new HashMap<>();

    public static LocationRepository getInstance() {
        return instance;
    }

    /**
     * Adds a location below the held location parentId and returns it.
     */
    public Location add(String id, String name, String idName, String parentId) {
        Location location = new Location(id, name, idName, getById(parentId));
        locations.put(id, location);
        return location;
    }

    /**
     * An unknown id gives the root location of the market, so callers always get a location.
     */
    public Location getById(String id) {
        Location location = locations.get(id);
        if (location == null) {
            DefaultAppConfig config = DefaultAppConfig.getInstance();
            location = locations.get(config.getRootLocationId());
            if (location == null) {
                location = new Location(config.getRootLocationId(), config.getDefaultLocationName(), "", null);
                locations.put(location.getId(), location);
            }
        }
        return location;
    }
}
