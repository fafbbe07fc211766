/*
 * Part of the server stand-in (see StubServer): the operations of complaints, tickets, engineer tracking and FAQ (jobs E1-E5).
 */
package server;

final class SupportOps {
    private SupportOps() {
    }

    static void register(StubServer server) {
    }
}
