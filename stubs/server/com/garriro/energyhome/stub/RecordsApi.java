// Stand-in for the app's unreachable server (a test/run double): the mine tab's orders, collections, followed activities, records, reservations and points detail.
package com.garriro.energyhome.stub;

public class RecordsApi {
    public static void register(StubServer s) {
    }
}
