/*
 * Stand-in for kSOAP2's org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2-android is not
 * served by any registry): holds the request j_2 and gives the reply's result.
 */
package org.ksoap2.serialization;

import k.a.e.j_2;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * true: the request's parameters are written in the method's namespace, as .NET (asmx)
     * services expect; false: they are written unqualified.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The first child of the reply's method response element (the method's Result), or null when
     * it has none. Throws the fault when the reply was a soap:Fault.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (bodyIn instanceof j_2 && ((j_2) bodyIn).getPropertyCount() > 0) {
            return ((j_2) bodyIn).getProperty(0);
        }
        return null;
    }
}
