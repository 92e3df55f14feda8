/*
 * getInstance is synchronized, so two threads cannot build two queues; the first caller's context
 * decides, and later contexts are ignored.
 */
package app.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the app, made on first use from the application context.
 */
public class RequestQueueManager {

    private static RequestQueueManager instance;

    private final RequestQueue requestQueue;

    private RequestQueueManager(Context context) {
        // The application context lets the queue outlive the screen that created it.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public void addToRequestQueue(Request request) {
        requestQueue.add(request);
    }
}
