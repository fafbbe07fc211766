/*
 * Stand-in for a connectivity-monitor library that the code names only by its obfuscated name
 * g.c.b (not identifiable, so not served): the listener that g.c.c tells whether the device is
 * online. MainActivity implements it.
 */
package g.c;

public interface b {
    void a(boolean isConnected);
}
