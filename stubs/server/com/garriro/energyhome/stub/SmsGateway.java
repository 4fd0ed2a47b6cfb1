// Stand-in for the app's unreachable server (a test/run double): the SMS gateway. It makes a
// random 6-digit code per phone, logs it to System.out instead of texting it, and checks it.
package com.garriro.energyhome.stub;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SmsGateway {
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public synchronized void send(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + " (type " + type + "): " + code);
    }

    /** The last code sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** True when the code is the last one sent to the phone. */
    public synchronized boolean check(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }
}
