/*
 * Stand-in for the realtime database client, which no registry serves: a child's key and node.
 */
package c.e.d.m.a0;

public class m {
    public final k a;
    public final Object b;

    m(k key, Object node) {
        this.a = key;
        this.b = node;
    }
}
