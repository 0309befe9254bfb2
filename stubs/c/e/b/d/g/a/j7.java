/*
 * Stand-in for a piece of the ad library, which no registry serves: the listener of a failed load.
 */
package c.e.b.d.g.a;

public interface j7 {
    void a(pc error);
}
