/*
 * Part of the stand-in server (see StubServer): start-up, version, home start, upload and the
 * other endpoints that the request layer and the main screen call.
 */
package org.dralador.market.stub;

class CoreRoutes {

    static void register(StubServer s) {
    }
}
