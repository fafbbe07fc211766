/* Stand-in for kSOAP2's org.ksoap2.SoapEnvelope (ksoap2-android is served by no registry). */
package org.ksoap2;

public class SoapEnvelope {
    /** The request body (a SoapObject) and the reply's element inside soap:Body (a SoapObject, or a SoapFault). */
    public Object bodyOut, bodyIn;

    /** version: SOAP 1.1 (110) is the only one this stand-in writes and reads. */
    public SoapEnvelope(int version) {
    }
}
