/*
 * Stand-in for the realtime database client, which no registry serves: the listener of a node's value.
 */
package c.e.d.m;

public interface u {
    void onDataChange(b_2 dataSnapshot);

    void onCancelled(c_2 databaseError);
}
