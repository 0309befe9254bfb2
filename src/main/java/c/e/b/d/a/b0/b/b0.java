package c.e.b.d.a.b0.b;

import c.e.b.d.g.a.i0;
import c.e.b.d.g.a.j7;
import c.e.b.d.g.a.pc;

/**
 * Logs a failed URL load and notifies the callback with a null result.
 */
public final class b0 implements j7 {
  /**
   * The url for which this failure listener was registered.
   */
  public final String a;

  /**
   * The callback that should be notified of the error.
   */
  public final c0 b;

  public b0(String url, c0 callback) {
    this.a = url;
    this.b = callback;
  }

  @Override
  public final void a(pc error) {
    // A null error throws here, so the callback is skipped.
    i0.n("Failed to load URL: " + a + "\n" + error.toString());
    // Null signals failure; the callback must accept a null result.
    b.b(null);
  }
}
