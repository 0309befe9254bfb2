/*
 * Stand-in for the realtime database client, which no registry serves: why a read failed.
 */
package c.e.d.m;

public class c_2 {
    public final String a;

    c_2(String message) {
        this.a = message;
    }
}
