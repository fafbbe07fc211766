/*
 * Stand-in for kSOAP2's org.ksoap2.SoapEnvelope (ksoap2-android is not served by any registry):
 * the envelope's SOAP version and its outgoing and incoming bodies.
 */
package org.ksoap2;

import k.a.e.j_2;

public class SoapEnvelope {
    /** SOAP 1.1, the only version this stand-in writes and reads. */
    public static final int VER11 = 110;

    /** The SOAP version asked for (VER11). */
    public int version;
    /** The request body, written inside soap:Body. */
    public Object bodyOut;
    /** The parsed reply: the first element inside soap:Body (a j_2, or a SoapFault). */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
