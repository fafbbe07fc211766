/*
 * Stand-in for kSOAP2's org.ksoap2.SoapFault (ksoap2-android is not served by any registry): a
 * soap:Fault received from the server, raised as an IOException.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    /** message: the fault's faultstring. */
    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
