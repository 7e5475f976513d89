/*
 * Checked exception for SDK errors, offering the four usual Exception constructors; callers must
 * catch or declare it.
 */
package com.bokecc.common.crash;

public class SdkException extends java.lang.Exception {

    public SdkException() {

    }

    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }

    private static final long serialVersionUID = 1L;

}
