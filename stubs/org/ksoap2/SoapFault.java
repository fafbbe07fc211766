/* Stand-in for kSOAP2's org.ksoap2.SoapFault: a soap:Fault reply, its faultstring as the message. */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
