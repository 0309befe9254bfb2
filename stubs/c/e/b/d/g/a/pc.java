/*
 * Stand-in for a piece of the ad library, which no registry serves: the error of a failed load.
 */
package c.e.b.d.g.a;

public class pc extends Exception {
    public pc(String message) {
        super(message);
    }
}
