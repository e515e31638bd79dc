/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.sap.cec.marketing.ymkt.mobile.exceptions;

public class ContactException extends RuntimeException {

    public ContactException(String message) {
        super(message);
    }

}
