// Stand-in for the sign-in SDK's error: a code and a message.
package com.tapsdk.bootstrap.exceptions;

public class TapError extends Exception {
    public int code;
    public String detailMessage;

    public TapError(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
        this.detailMessage = detailMessage;
    }
}
