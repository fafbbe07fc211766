/*
 * Holds one customer record taken from a SOAP row. The SOAP constructor copies each named property
 * into a string field through ActivityUtils. The no-arg constructor leaves every field at its
 * declared empty-string value. Reading values back, and setting the MAC address and two other
 * values, go through native methods in the mygtpl library, which the static block loads when the
 * class is initialized.
 */
package com.garrinor.gtpl.model;

import com.garrinor.gtpl.utils.ActivityUtils;

import org.ksoap2.serialization.SoapObject;

public final class Customer {

    private String customerNumber = "";
    private String custName = "";
    private String mobileNo = "";
    private String email = "";
    private String address = "";
    private String userName = "";
    private String planName = "";
    private String planSubCategory = "";
    private String custStatus = "";
    private String endDate = "";
    private String invoiceAmount = "";
    private String customerId = "";
    private String validityName = "";
    private String macAddress = "";
    private String userSession = "";
    private String contractId = "";

    static {
        // This runs once, when the class is first initialized and before any native getter or
        // setter can be called. If the library cannot be loaded, an UnsatisfiedLinkError stops
        // initialization and the class cannot be used.
        System.loadLibrary("mygtpl");
    }

    /**
     * Leaves all sixteen fields as empty strings.
     */
    public Customer() {
    }

    /**
     * Assigns all sixteen fields, each under its own key. The keys must match the SOAP element
     * names exactly, and several differ from the field names: CUST_NAME fills custName and
     * INST_FULL_ADDRESS fills address. The row is handed to ActivityUtils as given; this
     * constructor does no check of its own on td.
     */
    public Customer(SoapObject td) {
        this.customerNumber = ActivityUtils.getFieldOrDefault$default(td, "CUSTOMER_NBR", null, 2, null);
        this.customerId = ActivityUtils.getFieldOrDefault$default(td, "CUSTOMER_ID", null, 2, null);
        this.custName = ActivityUtils.getFieldOrDefault$default(td, "CUST_NAME", null, 2, null);
        this.mobileNo = ActivityUtils.getFieldOrDefault$default(td, "MOBILE_NO", null, 2, null);
        this.email = ActivityUtils.getFieldOrDefault$default(td, "EMAIL", null, 2, null);
        this.address = ActivityUtils.getFieldOrDefault$default(td, "INST_FULL_ADDRESS", null, 2, null);
        this.validityName = ActivityUtils.getFieldOrDefault$default(td, "VALIDITY_NAME", null, 2, null);
        this.custStatus = ActivityUtils.getFieldOrDefault$default(td, "CUST_STATUS", null, 2, null);
        this.invoiceAmount = ActivityUtils.getFieldOrDefault$default(td, "INVOICE_AMOUNT", null, 2, null);
        this.endDate = ActivityUtils.getFieldOrDefault$default(td, "END_DATE", null, 2, null);
        this.planName = ActivityUtils.getFieldOrDefault$default(td, "PLAN_NAME", null, 2, null);
        this.contractId = ActivityUtils.getFieldOrDefault$default(td, "CONTRACT_ID", null, 2, null);
        // Only MAC_ADDRESS passes an explicit fallback, "0", through getFieldOrDefault. Every
        // other field uses getFieldOrDefault$default with the same trailing arguments.
        this.macAddress = ActivityUtils.getFieldOrDefault(td, "MAC_ADDRESS", "0");
        this.userSession = ActivityUtils.getFieldOrDefault$default(td, "USER_SESSION", null, 2, null);
        this.userName = ActivityUtils.getFieldOrDefault$default(td, "USER_NAME", null, 2, null);
        this.planSubCategory = ActivityUtils.getFieldOrDefault$default(td, "PLAN_SUB_CATEGORY", null, 2, null);
        String validity = this.planName + " [ " + this.validityName + " ]";
    }

    /**
     * No Java code here reads the fields after the constructor has run. Every read and write after
     * that goes through these native methods.
     */
    public final native String getCustomerNumber();
    public final native String getCustName();
    public final native String getMobileNo();
    public final native String getEmail();
    public final native String getAddress();
    public final native String f();
    public final native String getPlanName();
    public final native String h();
    public final native String i();
    public final native String j();
    public final native String getInvoiceAmount();
    public final native String l();
    public final native String m();
    public final native String getMacAddress();

    public final native String o();
    public final native String p();

    public final native void setMacAddress(String value);
    public final native void r(String value);
    public final native void s(String value);
}
