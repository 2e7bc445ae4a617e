/*
 * Caches view templates by key, each with a version, in memory and in private shared preferences
 * that outlive the process. One instance is shared per process; load fills the maps from storage,
 * put replaces an entry and writes it back, and get and getVersion read the maps. All four
 * instance methods synchronize on the instance.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TemplateCache
{
    private TemplateCache(Context context)
    {
    templates = new HashMap<>();
    versions = new HashMap<>();
    preferences = context.getApplicationContext().getSharedPreferences("com.google.android.gms.ads.search.native.template_cache", Context.MODE_PRIVATE);
    }

    public static TemplateCache getInstance(Context context)
    {
    // The first caller's context creates the instance; contexts passed later are ignored.
    synchronized(LOCK)
    {
        if(instance == null)
            instance = new TemplateCache(context);
        return instance;
    }
    }

    public final synchronized void load()
    {
        for(Map.Entry<String, ?> entry : preferences.getAll().entrySet())
        {
            try
            {
                JSONObject jsonobject = new JSONObject(entry.getValue().toString());
                templates.put(entry.getKey(), jsonobject);
                // After a reload the version comes from each stored object's own v field, not from
                // the version put was given; an entry that fails to parse is logged and skipped.
                versions.put(entry.getKey(), jsonobject.getString("v"));
            }
            catch(JSONException jsonexception)
            {
                Log.e("AdSense for Search", "Failed to parse the raw view template string to JSON.");
            }
        }
    }


    public final synchronized void put(String key, String version, JSONObject jsonobject)
    {
    // Skip the write when the same version is already cached.
    if(!templates.containsKey(key) || !version.equals(versions.get(key)))
    {
        templates.put(key, jsonobject);
        versions.put(key, version);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, jsonobject.toString());
        // apply writes to storage asynchronously, so the maps are updated before the write
        // finishes.
        editor.apply();
    }
    }

    public final synchronized JSONObject get(String key)
    {
    return templates.get(key);
    }

    public final synchronized String getVersion(String key)
    {
    return versions.get(key);
    }

    private static final Object LOCK = new Object();
    private static TemplateCache instance;
    private final SharedPreferences preferences;
    private final Map<String, JSONObject> templates;
    private final Map<String, String> versions;

}
