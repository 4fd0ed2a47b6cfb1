// Stand-in for the app's unreachable server (a test/run double): the error a handler throws;
// StubServer replies it as {"status":status,"msg":msg} and the app shows the msg.
package com.garriro.energyhome.stub;

public class ApiException extends Exception {
    public final int status;

    public ApiException(int status, String msg) {
        super(msg);
        this.status = status;
    }

    /** A refused request (status 400). */
    public ApiException(String msg) {
        this(400, msg);
    }
}
