/*
 * Stand-in for the realtime database client, which no registry serves: a snapshot of a node and
 * its reference.
 */
package c.e.d.m;

import c.e.d.m.a0.i;

import org.json.JSONObject;

public class b_2 {
    /** The node; iterating it gives its children. */
    public final i a;
    public final e_2 b;

    b_2(e_2 reference, i node) {
        this.b = reference;
        this.a = node;
    }

    /** The snapshot of the child at key; a missing child's value is null. */
    public b_2 a(String key) {
        return new b_2(b.a(key), i.b(a.a instanceof JSONObject ? ((JSONObject) a.a).opt(key) : null));
    }

    /** The node's value as read from JSON. */
    public Object b() {
        return a.a;
    }
}
