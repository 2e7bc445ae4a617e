package com.google.android.gms.internal.skipjack;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A single HTTP request to a URL using the GET method. {@link #onResponse(String)} is called if the
 * request completes successfully, otherwise {@link #onFailure(int, String)} is called.
 *
 * <p>Tasks may be canceled; a canceled task is neither started nor retried.
 */
public abstract class HttpGetTask implements Comparable, Runnable {
    /* Parameters to append to the url. */
    public Map<String, String> params;
    private final RequestQueue queue;
    /**
     * Cancel flag, checked before starting and before any retry. It is volatile so that a cancel
     * from another thread is seen by run().
     */
    protected volatile boolean canceled = false;
    /**
     * Retry count for connection failures, capped at 3.
     */
    private int retryCount = 0;

    HttpGetTask(final RequestQueue queue) {
        params = new HashMap<>();
        this.queue = queue;
    }

    /**
     * Adds a URL query parameter with key and value.
     * <p/>
     * Null or empty keys are ignored, null values are treated as empty strings.
     * Keys and values are URL encoded when the request URL is built.
     */
    public final void addParameter(final String key, final String value) {
        // Both key and value are trimmed, so a key of "  " counts as empty and is dropped.
        String sanitizedKey = key != null ? key.trim() : "";
        String sanitizedValue = value != null ? value.trim() : "";

        if (sanitizedKey.length() == 0) {
            // Ignore empty keys.
            return;
        }
        params.put(sanitizedKey, sanitizedValue);
    }

    @Override
    public void run() {
        // A canceled task returns without calling either callback.
        if (canceled) {
            return;
        }

        HttpURLConnection connection;
        URL requestUrl;
        try {
            // A null or empty URL from getUrl() is reported as reason 1 and never throws.
            if (TextUtils.isEmpty(getUrl())) {
                requestUrl = null;
            } else {
                Uri.Builder uriBuilder = Uri.parse(getUrl()).buildUpon();
                // Parameters are appended in HashMap order, so their order in the URL is
                // unspecified.
                for (String key : params.keySet()) {
                    uriBuilder.appendQueryParameter(key, params.get(key));
                }
                requestUrl = new URL(uriBuilder.build().toString());
            }
            if (requestUrl == null) {
                onFailure(1, "URL should not be null.");
                return;
            }
        } catch (MalformedURLException e) {
            onFailure(1, e.toString());
            return;
        }
        try {
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestProperty("User-Agent", UserAgent.get());
            connection.setReadTimeout(10000 /* milliseconds */);
            connection.setConnectTimeout(15000 /* milliseconds */);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            // Starts the query
            connection.connect();
            int httpResponse = connection.getResponseCode();
            // Any status outside 200 to 299 fails at once with reason 2. Only IOExceptions while
            // connecting are retried.
            if (httpResponse < 200 || httpResponse >= 300) {
                onFailure(2, "HTTP status code: " + httpResponse);
                return;
            }
        } catch (IOException e) {
            // The fetch failed, try again if the task was not canceled.
            if (!canceled) {
                // The count goes 0, 1, 2, 3, so a task runs at most four times before reporting
                // reason 2.
                if (retryCount < 3) {
                    retryCount++;
                    // The same task is re-queued with its parameters and retry count intact.
                    queue.add(this);
                } else {
                    onFailure(2, e.toString());
                }
            }
            return;
        }

        // Retrieves the response
        InputStream is = null;
        try {
            is = connection.getInputStream();
            String response = null;
            if (is != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuilder responseBuilder = new StringBuilder();
                String result;
                while ((result = reader.readLine()) != null) {
                    // Every line gets "\n", including the last, so a body of "a\nb" is delivered
                    // as "a\nb\n".
                    responseBuilder.append(result).append("\n");
                }
                response = responseBuilder.toString();
            }
            onResponse(response);
        } catch (IOException e) {
            // Failures while reading the body report reason 2 and are not retried.
            onFailure(2, e.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public int compareTo(Object o) {
        HttpGetTask other = (HttpGetTask) o;
        // Tasks are ordered ascending by the value of getPriority(). A null other, or one whose priority is null, makes
        // this task sort first. A task with a null priority sorts after one that has it.
        if (other == null || other.getPriority() == null) {
            return -1;
        }
        return getPriority() == null ? 1 : getPriority().value - other.getPriority().value;
    }

    /**
     * Callback for when a fetched URL returns a response. The passed string is the complete
     * response body, or null if there was no response stream.
     */
    public abstract void onResponse(final String response);

    /**
     * Callback for when the task has failed. <code>reason</code> is 1 for an invalid URL and
     * 2 for a failed request.
     */
    public abstract void onFailure(final int reason, final String message);

    protected abstract RequestPriority getPriority();

    protected abstract String getUrl();
}
