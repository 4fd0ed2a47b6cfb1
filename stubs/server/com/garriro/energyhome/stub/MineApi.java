// Stand-in for the app's unreachable server (a test/run double): the mine tab's profile, family, messages and suggestions.
package com.garriro.energyhome.stub;

public class MineApi {
    public static void register(StubServer s) {
    }
}
