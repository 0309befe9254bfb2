/*
 * Stand-in for the realtime database client, which no registry serves: a child's key.
 */
package c.e.d.m.a0;

public class k {
    public final String a;

    k(String key) {
        this.a = key;
    }
}
