/*
 * Marker interface with no members, narrowing Interaction to outbound kinds.
 */
package com.sap.cec.marketing.ymkt.mobile.interactions.model;

public interface OutboundInteraction extends Interaction {
}
