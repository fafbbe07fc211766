/*
 * Part of the server stand-in (see StubServer): the operations of packages, channels, the TV guide and banners (jobs F1-F4).
 */
package server;

final class TvOps {
    private TvOps() {
    }

    static void register(StubServer server) {
    }
}
