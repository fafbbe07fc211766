/* Stand-in for kSOAP2's SoapSerializationEnvelope: holds the request j_2 and gives the reply's result. */
package org.ksoap2.serialization;

import k.a.e.j_2;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** true: the parameters are written in the method's namespace, as .NET (asmx) services expect. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first child of the reply's response element, or null; throws the fault of a soap:Fault reply. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        return bodyIn instanceof j_2 && ((j_2) bodyIn).getPropertyCount() > 0 ? ((j_2) bodyIn).getProperty(0) : null;
    }
}
