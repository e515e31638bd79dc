/*
 * Collects the pieces of a customer onboarding through chained calls and submits them in one
 * request. initialize creates the basic contact. The with methods and setAppInstalledInteraction
 * add attributes, additional ids, marketing permissions, marketing areas and an app-installed
 * interaction to instance fields, and each returns this. execute copies all of that state into one
 * CustomerOnboarding, hands it to ContactManager.createContact and returns its ResponseHandler.
 * Exceptions are printed rather than thrown, so a failed call still returns a ResponseHandler.
 */
package com.sap.cec.marketing.ymkt.mobile.onboarding;

import com.sap.cec.marketing.ymkt.mobile.additionalid.manager.AdditionalIdManager;
import com.sap.cec.marketing.ymkt.mobile.additionalid.model.AdditionalId;
import com.sap.cec.marketing.ymkt.mobile.contact.manager.ContactManager;
import com.sap.cec.marketing.ymkt.mobile.contact.model.Contact;
import com.sap.cec.marketing.ymkt.mobile.interactions.model.AppInstalledInteraction;
import com.sap.cec.marketing.ymkt.mobile.interactions.model.BaseInteraction;
import com.sap.cec.marketing.ymkt.mobile.marketingarea.manager.MarketingAreaManager;
import com.sap.cec.marketing.ymkt.mobile.marketingarea.model.MarketingArea;
import com.sap.cec.marketing.ymkt.mobile.marketingpermission.manager.MarketingPermissionManager;
import com.sap.cec.marketing.ymkt.mobile.marketingpermission.model.MarketingPermission;
import com.sap.cec.marketing.ymkt.mobile.onboarding.model.CustomerOnboarding;
import com.sap.cec.marketing.ymkt.mobile.responsehandler.ResponseHandler;
import com.sap.cec.marketing.ymkt.mobile.util.TimeStampFormatterUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
* CustomerOnboardingOrchestrator provides operations for onboarding a contact/customer through the service APIs
* 
*/
public class CustomerOnboardingOrchestrator {
	
	private ContactManager contactManager = new ContactManager();
	private CustomerOnboarding customerOnboarding = new CustomerOnboarding();
	private AdditionalIdManager additionalIdManager = new AdditionalIdManager();
	private MarketingPermissionManager marketingPermissionManager = new MarketingPermissionManager();
	private List<MarketingPermission> marketingPermissions = new ArrayList<MarketingPermission>();
	private List<AdditionalId> additionalIds = new ArrayList<AdditionalId>();
	private List<MarketingArea> marketingAreas = new ArrayList<MarketingArea>();
	private MarketingAreaManager marketingAreaManager = new MarketingAreaManager();
	/**
	 * Stays null unless a setAppInstalledInteraction overload is called, and execute then passes
	 * it on as null. A second call replaces the first interaction.
	 */
	private BaseInteraction appInstalledInteraction = null;
	private Contact contact = new Contact();

	
	/**
	 * Filled by both withAdditionalContactAttributes and withPersonalDetails. For a repeated key
	 * the later call's value wins, since HashMap.putAll overwrites existing entries.
	 */
	private HashMap<String, String> contactAttributes = new HashMap<String,String>();
	
	public CustomerOnboardingOrchestrator() {
	}
	
	/**
	 *
	 * @param contactId
	 * @param contactOrigin
	 * @return this orchestrator
	 */
	public CustomerOnboardingOrchestrator initialize(String contactId, String contactOrigin) {
		// Must run before the methods that read this.contact, because they take the contact as it
		// is at the moment they are called. Until then, contact is the empty Contact from the
		// field initializer.
		this.contact = contactManager.createBasicContact(contact, contactId, contactOrigin);
		return this;
	}

	/**
	 *
	 * @param contactAttributes
	 * @return this orchestrator
	 */
	public CustomerOnboardingOrchestrator withAdditionalContactAttributes(HashMap<String,String> contactAttributes) {
		// Copies the entries, so later edits to the caller's map do not reach this one. A null map
		// throws NullPointerException.
		this.contactAttributes.putAll(contactAttributes);
		return this;
	}
	
	/**
	 *
	 * @param firstName
	 * @param lastName
	 * @param emailAddress
	 * @param mobileNumber
	 * @param language
	 * @param country
	 * @return this orchestrator
	 */
	public CustomerOnboardingOrchestrator withPersonalDetails(String firstName, String lastName, String emailAddress,
			String mobileNumber, String language, String country) {
		this.contactAttributes.putAll(this.contactManager.generatePersonalContactAttributes(firstName, lastName, emailAddress, mobileNumber, language, country));
		return this;
	}
	
	/**
     *
     * @param additionalExternalId
     * @param additionalIdOrigin
     * @return this orchestrator
     */
	public CustomerOnboardingOrchestrator withAdditionalId(String additionalExternalId, String additionalIdOrigin) {
		// Each call appends, so duplicates are kept: calling it twice with the same id adds two
		// entries.
		this.additionalIds.add(this.additionalIdManager.createAdditionalId(this.contact, additionalExternalId, additionalIdOrigin));
		return this;
	}
	
	/**
     *
     * @param permissionId
     * @param contactPermissionOrigin
     * @param communicationMedium
     * @param marketingArea
     * @param consent
     * @return this orchestrator
     */
	public CustomerOnboardingOrchestrator withMarketingPermission(String permissionId, String contactPermissionOrigin, String communicationMedium, String marketingArea, String consent) {
		this.marketingPermissions.add(this.marketingPermissionManager.createMarketingPermission(this.contact, permissionId, contactPermissionOrigin, communicationMedium, marketingArea, consent));
		return this;
	}
	
	/**
     * @param marketingArea
     * @return this orchestrator
     */
	public CustomerOnboardingOrchestrator withMarketingArea(String marketingArea) {
		this.marketingAreas.add(marketingAreaManager.createMarketingArea(this.contact, marketingArea));
		return this;
	}
	
	/**
     *
     * @param appId
     * @return this orchestrator
     */
	public CustomerOnboardingOrchestrator setAppInstalledInteraction(String appId) {
		// The current time in milliseconds since the epoch is passed to TimeStampFormatterUtil as
		// decimal text. The contact id and origin are read at this moment, so initialize must
		// already have run.
		long currentTime = new Date().getTime();
		this.appInstalledInteraction = new AppInstalledInteraction (this.contact.getContactID(), this.contact.getContactOrigin(), TimeStampFormatterUtil.formatTimestamp(String.valueOf(currentTime)), appId);

		return this;
	}
	
	
	/**
     *
     * @param appId
     * @param interactionAttributes
     * @return this orchestrator
     */
	public CustomerOnboardingOrchestrator setAppInstalledInteraction(String appId, HashMap<String, String> interactionAttributes) {
		// Works like the single-argument overload, but also passes the given attributes into the
		// interaction.
		long currentTime = new Date().getTime();
		this.appInstalledInteraction = new AppInstalledInteraction (this.contact.getContactID(), this.contact.getContactOrigin(), TimeStampFormatterUtil.formatTimestamp(String.valueOf(currentTime)), appId, interactionAttributes);
		return this;
	}

	public ResponseHandler execute() {
		ResponseHandler responseHandler = new ResponseHandler();
		this.customerOnboarding.setContact(this.contact);
		this.customerOnboarding.setAppInstalledInteraction(appInstalledInteraction);
		this.customerOnboarding.setAdditionalIds(this.additionalIds);
		this.customerOnboarding.setMarketingPermissions(this.marketingPermissions);
		this.customerOnboarding.setContactAttributes(this.contactAttributes);
		this.customerOnboarding.setMarketingAreas(this.marketingAreas);
		
		// Any exception from create is printed and swallowed, which leaves the empty
		// ResponseHandler built at the start. The collected state is not reset, so another execute
		// sends the same data again.
		try {
			responseHandler = create(this.customerOnboarding);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseHandler;
	}
	
	private static ResponseHandler create(CustomerOnboarding customerOnboarding) {
		ResponseHandler responseHandler = new ResponseHandler();
		try {
			// Only IOException is caught here; any other exception rises to execute, which catches
			// it.
			responseHandler = ContactManager.createContact(customerOnboarding);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseHandler;
	}
	
}
