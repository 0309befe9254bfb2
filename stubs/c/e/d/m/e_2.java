/*
 * Stand-in for the realtime database client, which no registry serves: a reference to the node at
 * a path. A listener gets the node read as JSON from <database URL><path>.json.
 */
package c.e.d.m;

import android.os.Handler;
import android.os.Looper;

import c.e.d.m.a0.i;

import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import org.json.JSONTokener;

public class e_2 {
    private final String url, path;
    private final Set<u> listeners = new HashSet<>();

    e_2(String url, String path) {
        this.url = url;
        this.path = path;
    }

    /** The reference of the child at key. */
    public e_2 a(String key) {
        return new e_2(url, path + "/" + key);
    }

    /** Reads the node in the background and hands it, or the failure, to the listener on the main thread. */
    public void a(u listener) {
        listeners.add(listener);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object node = null;
            String error = null;
            try (InputStream in = new URL(url + path + ".json").openStream(); Scanner s = new Scanner(in, "UTF-8")) {
                node = new JSONTokener(s.useDelimiter("\\A").next()).nextValue();
            } catch (Exception e) {
                error = e.toString();
            }
            Object read = node;
            String failure = error;
            main.post(() -> {
                if (!listeners.contains(listener)) {
                    return;
                }
                if (failure == null) {
                    listener.onDataChange(new b_2(this, i.b(read)));
                } else {
                    listener.onCancelled(new c_2(failure));
                }
            });
        }).start();
    }

    /** Removes the listener: nothing more is handed to it. */
    public void b(u listener) {
        listeners.remove(listener);
    }
}
