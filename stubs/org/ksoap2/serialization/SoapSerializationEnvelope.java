/* Stand-in for kSOAP2's SoapSerializationEnvelope: holds the request SoapObject and gives the reply's result. */
package org.ksoap2.serialization;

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
        return bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0 ? ((SoapObject) bodyIn).getProperty(0) : null;
    }
}
