/*
 * Stand-in for the realtime database client, which no registry serves: the database. Its URL is
 * the system property "database.url", by default a server on this machine.
 */
package c.e.d.m;

public class h {

    public static h c() {
        return new h();
    }

    /** The reference of the database's root. */
    public e_2 b() {
        return new e_2(System.getProperty("database.url", "http://localhost:9000"), "");
    }
}
