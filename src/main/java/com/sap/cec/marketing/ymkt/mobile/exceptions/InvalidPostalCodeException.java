/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.sap.cec.marketing.ymkt.mobile.exceptions;

public class InvalidPostalCodeException extends RuntimeException {

    public InvalidPostalCodeException(String message) {
        super(message);
    }

}
