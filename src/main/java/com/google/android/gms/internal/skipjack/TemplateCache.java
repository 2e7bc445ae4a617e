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
    /**
     * Uses the application context's preferences, so the shared instance does not hold the
     * caller's context.
     */
    private TemplateCache(Context context)
    {
    c = new HashMap<>();
    d = new HashMap<>();
    e = context.getApplicationContext().getSharedPreferences("com.google.android.gms.ads.search.native.template_cache", 0);
    }

    public static TemplateCache a(Context context)
    {
    // The first caller's context builds the instance; later contexts are ignored.
    synchronized(b)
    {
        if(a == null)
            a = new TemplateCache(context);
        return a;
    }
    }

    /**
     * Loads persisted templates into memory; a value that fails to parse is logged and skipped.
     */
    public final synchronized void a()
    {
        for(Map.Entry<String, ?> entry : e.getAll().entrySet())
        {
            try
            {
                JSONObject jsonobject = new JSONObject(entry.getValue().toString());
                c.put(entry.getKey(), jsonobject);
                d.put(entry.getKey(), jsonobject.getString("v"));
            }
            catch(JSONException jsonexception)
            {
                Log.e("AdSense for Search", "Failed to parse the raw view template string to JSON.");
            }
        }
    }


    /**
     * After a reload, the version comes from the stored JSON's "v" field, not from this argument.
     */
    public final synchronized void a(String key, String version, JSONObject jsonobject)
    {
    // Skip the write when the same version is already cached.
    if(!c.containsKey(key) || !version.equals(d.get(key)))
    {
        c.put(key, jsonobject);
        d.put(key, version);
        SharedPreferences.Editor editor = e.edit();
        editor.putString(key, jsonobject.toString());
        editor.apply();
    }
    }

    public final synchronized JSONObject a(String key)
    {
    return c.get(key);
    }

    public final synchronized String b(String key)
    {
    return d.get(key);
    }

    private static final Object b = new Object();
    private static TemplateCache a;
    private final SharedPreferences e;
    private final Map<String, JSONObject> c;
    private final Map<String, String> d;

}
