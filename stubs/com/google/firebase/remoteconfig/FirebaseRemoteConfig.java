// Stand-in for the Firebase Remote Config service, which is not served here: one process-wide map
// of keys to string values. A test sets them with setValue/clear; a run can seed them with
// -DremoteConfig=key=value,key2=value2. A key it does not hold gives the caller's default.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            String seed = System.getProperty("remoteConfig", "");
            for (String pair : seed.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    instance.setValue(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return instance;
    }

    /** A null value removes the key. */
    public synchronized void setValue(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public synchronized void clear() {
        values.clear();
    }

    public synchronized String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    /** "true"/"1" and "false"/"0" (any case); anything else gives the default. */
    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        return defaultValue;
    }
}
