/*
 * Maps readable interaction names to type codes; toString returns the code, so
 * String.valueOf(AppInstalled) yields MOB_APP_INSTALLED.
 */
package com.sap.cec.marketing.ymkt.mobile.interactions.enums;

public enum InteractionType {
    AppInstalled("MOB_APP_INSTALLED"),
    OfferClicked("OFFER_CLICK"),
    OfferDisplayed("OFFER_DISPLAY"),
    NotificationViewed("MOB_APP_NOTIF_VIEWED");

    private String value;

    InteractionType(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
