/*
 * Stand-in for the realtime database client, which no registry serves: a node, iterable over its
 * children.
 */
package c.e.d.m.a0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class i implements Iterable<m> {
    /** The node's JSON value. */
    public final Object a;

    private i(Object node) {
        this.a = node;
    }

    public static i b(Object node) {
        return new i(node);
    }

    @Override
    public Iterator<m> iterator() {
        List<m> children = new ArrayList<>();
        if (a instanceof JSONObject) {
            JSONObject object = (JSONObject) a;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                children.add(new m(new k(key), object.opt(key)));
            }
        }
        return children.iterator();
    }
}
