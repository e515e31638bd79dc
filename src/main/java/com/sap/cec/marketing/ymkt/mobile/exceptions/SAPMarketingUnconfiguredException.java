/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.sap.cec.marketing.ymkt.mobile.exceptions;

public class SAPMarketingUnconfiguredException extends RuntimeException {

    public SAPMarketingUnconfiguredException(String message) {
        super(message);
    }

}
