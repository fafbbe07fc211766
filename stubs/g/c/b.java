/* Stand-in for a connectivity-monitor library named only g.c.b (not identifiable): the listener that g.c.c tells whether the device is online. */
package g.c;

public interface b {
    void a(boolean isConnected);
}
