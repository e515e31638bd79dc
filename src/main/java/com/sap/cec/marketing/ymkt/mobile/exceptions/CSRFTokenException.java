/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.sap.cec.marketing.ymkt.mobile.exceptions;

public class CSRFTokenException extends RuntimeException {

    public CSRFTokenException(String message) {
        super(message);
    }

}
