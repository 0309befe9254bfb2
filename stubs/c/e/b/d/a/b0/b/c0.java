/*
 * Stand-in for a piece of the ad library, which no registry serves: the callback of a URL load.
 */
package c.e.b.d.a.b0.b;

public interface c0 {
    void b(Object result);
}
