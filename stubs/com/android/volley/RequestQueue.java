// Stand-in for Volley's RequestQueue, under the member names this app calls.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs the requests added to it on worker threads; answers and errors go to the main thread. */
public class RequestQueue {
    /** The sequence number of the last request added. */
    public final AtomicInteger a = new AtomicInteger();
    /** The requests in flight. */
    public final Set<Request> b = new HashSet<>();
    /** Requests that may be cached (this stand-in caches nothing: they go to the network too). */
    public final BlockingQueue<Request> c = new LinkedBlockingQueue<>();
    /** Requests for the network. */
    public final BlockingQueue<Request> d = new LinkedBlockingQueue<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Starts one worker thread for each queue. */
    public void start() {
        // One worker per queue here, unlike Volley, which starts one cache dispatcher and a pool
        // of network dispatchers (four by default).
        for (BlockingQueue<Request> queue : new BlockingQueue[] {c, d}) {
            Thread worker = new Thread(() -> work(queue), "volley");
            worker.setDaemon(true);
            worker.start();
        }
    }

    /** Hook for request events (the real one tells its listeners; this stand-in has none). */
    public void a(Request request, int event) {
    }

    /** Adds a request: registers it, numbers it and routes it to its queue. */
    public Request add(Request request) {
        request.w = this;
        synchronized (b) {
            b.add(request);
        }
        request.v = a.incrementAndGet();
        request.d("add-to-queue");
        a(request, 0);
        if (!request.x) {
            d.add(request);
        } else {
            c.add(request);
        }
        return request;
    }

    private void work(BlockingQueue<Request> queue) {
        while (true) {
            Request request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            try {
                // Every request is a plain GET tried once, unlike Volley, which uses the request's
                // method, headers and retry policy.
                String body = get(request.url);
                mainHandler.post(() -> request.deliverResponse(body));
            } catch (IOException e) {
                mainHandler.post(() -> request.errorListener.onErrorResponse(new VolleyError(e)));
            }
            synchronized (b) {
                b.remove(request);
            }
        }
    }

    /** The body of an HTTP GET of the URL; an error status is an IOException. */
    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
