// Stand-in for the app's unreachable server (a test/run double): the index/* area: activities, news, learning content, showcases, banners, likes, collections, points of study.
package com.garriro.energyhome.stub;

public class IndexApi {
    public static void register(StubServer s) {
    }
}
