// Stand-in for the app's unreachable server (a test/run double): the points store: goods/*, order/creatOrder and the points ranking (user/billRank, user/myTotalBill).
package com.garriro.energyhome.stub;

public class GoodsApi {
    public static void register(StubServer s) {
    }
}
