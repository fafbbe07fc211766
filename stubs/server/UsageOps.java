/*
 * Part of the server stand-in (see StubServer): the operations of usage, data sessions and MAC update (jobs D1-D3).
 */
package server;

final class UsageOps {
    private UsageOps() {
    }

    static void register(StubServer server) {
    }
}
