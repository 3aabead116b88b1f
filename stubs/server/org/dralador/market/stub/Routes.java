/*
 * Part of the stand-in server (see StubServer): the list of route classes, one an area of the app.
 */
package org.dralador.market.stub;

class Routes {

    static void registerAll(StubServer s) {
        CoreRoutes.register(s);
        ShopRoutes.register(s);
        ShowoffRoutes.register(s);
        ContentRoutes.register(s);
        TradeRoutes.register(s);
        AccountRoutes.register(s);
        MainRoutes.register(s);
    }
}
