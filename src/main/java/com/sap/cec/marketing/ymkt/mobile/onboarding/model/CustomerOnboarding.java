package com.sap.cec.marketing.ymkt.mobile.onboarding.model;

import com.sap.cec.marketing.ymkt.mobile.additionalid.model.AdditionalId;
import com.sap.cec.marketing.ymkt.mobile.contact.model.Contact;
import com.sap.cec.marketing.ymkt.mobile.interactions.model.BaseInteraction;
import com.sap.cec.marketing.ymkt.mobile.marketingarea.model.MarketingArea;
import com.sap.cec.marketing.ymkt.mobile.marketingpermission.model.MarketingPermission;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * Class to define Customer Onboarding Payload
 */
public class CustomerOnboarding {

    /**
     * The field shares its name with the Contact type; Java reads it as the field in expressions
     * and as the type in declarations.
     */
    private Contact Contact;
    private BaseInteraction appInstalledInteraction;
    /**
     * Declared as HashMap rather than Map, so the setter accepts only HashMap instances.
     */
    private HashMap<String, String> contactAttributes;
    private List<MarketingPermission> marketingPermissions;
    private List<AdditionalId> additionalIds;
    /**
     * Every field stays null until its setter is called; nothing here defaults a list or map to
     * empty.
     */
    private List<MarketingArea> marketingAreas;

    /**
     * <p>
     * Gets Contact Details of the Payload
     *
     * @return <code>Contact</code> object holding the details of Contact
     */
    public Contact getContact() {
        return Contact;
    }

    /**
     * <p>
     * Sets Contact Details of the Payload
     *
     * @param contact Contact object holding the details of Contact.
     */
    public void setContact(Contact contact) {
        this.Contact = contact;
    }

    /**
     * <p>
     * Gets Initial App Install Interaction detail of the Payload
     *
     * @return <code>BaseInteraction</code> object holding the details of App Install Interaction
     */
    public BaseInteraction getAppInstalledInteraction() {
        return appInstalledInteraction;
    }

    /**
     * <p>
     * Sets Initial App Install Interaction detail of the Payload
     *
     * @param appInstalledInteraction BaseInteraction object holding the details of App Install Interaction.
     */
    public void setAppInstalledInteraction(BaseInteraction appInstalledInteraction) {
        this.appInstalledInteraction = appInstalledInteraction;
    }

    /**
     * <p>
     * Gets Contact Attributes being sent with Onboarding
     *
     * @return <code>HashMap<String, String></code> Map of Contact Attribute names to values
     */
    public HashMap<String, String> getContactAttributes() {
        // Returns the stored map itself, so changes made by the caller show up in this payload.
        return contactAttributes;
    }

    /**
     * <p>
     * Sets Contact Attributes being sent with Onboarding
     *
     * @param contactAttributes Map of Contact Attribute names to values.
     */
    public void setContactAttributes(HashMap<String, String> contactAttributes) {
        this.contactAttributes = contactAttributes;
    }

    /**
     * <p>
     * Gets Marketing Permission being sent with Onboarding
     *
     * @return <code>List<MarketingPermission></code> List of Marketing Permission objects
     */
    public List<MarketingPermission> getMarketingPermissions() {
        // Returns the stored list itself, not a copy.
        return marketingPermissions;
    }

    /**
     * <p>
     * Sets Marketing Permission being sent with Onboarding
     *
     * @param marketingPermissions List of Marketing Permission objects.
     */
    public void setMarketingPermissions(List<MarketingPermission> marketingPermissions) {
        this.marketingPermissions = marketingPermissions;
    }

    /**
     * <p>
     * Gets Contact Addition ID being sent with Onboarding
     *
     * @return <code>List<AdditionalId></code> List of Contact Additional ID objects
     */
    public List<AdditionalId> getAdditionalIds() {
        return additionalIds;
    }

    /**
     * <p>
     * Sets Contact Additional ID being sent with Onboarding
     *
     * @param additionalIds List of Additional ID objects
     */
    public void setAdditionalIds(List<AdditionalId> additionalIds) {
        this.additionalIds = additionalIds;
    }

    /**
     * <p>
     * Gets Marketing Areas details being sent with Onboarding
     *
     * @return <code>List<MarketingArea></code> List of {@link MarketingArea} objects
     */
    public List<MarketingArea> getMarketingAreas() {
        return marketingAreas;
    }

    /**
     * <p>
     * Sets Marketing Areas details being sent with Onboarding
     *
     * @param marketingAreas List of {@link MarketingArea} objects
     */
    public void setMarketingAreas(List<MarketingArea> marketingAreas) {
        // Stores the caller's list reference; later changes to that list change this payload.
        this.marketingAreas = marketingAreas;
    }

}
