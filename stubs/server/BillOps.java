/*
 * Part of the server stand-in (see StubServer): the operations of bills, payments and Quick Pay (jobs C1-C5).
 */
package server;

final class BillOps {
    private BillOps() {
    }

    static void register(StubServer server) {
    }
}
