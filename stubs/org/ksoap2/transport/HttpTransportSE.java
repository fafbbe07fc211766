/*
 * Stand-in for kSOAP2's HttpTransportSE: writes the envelope's SoapObject as a SOAP 1.1 request, posts it with the
 * SOAPAction header and parses the reply into bodyIn (elements with child elements become SoapObject, text-only
 * ones SoapPrimitives).
 */
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Posts envelope.bodyOut and sets envelope.bodyIn to the element inside the reply's soap:Body. A soap:Fault
     * is set as bodyIn and thrown; any other failed HTTP status throws an IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = writeEnvelope(envelope).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            boolean ok = status == HttpURLConnection.HTTP_OK;
            IOException failed = new IOException("HTTP request failed, HTTP status: " + status);
            InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            // Failed statuses throw a plain IOException here, not kSOAP2's HttpResponseException,
            // so the caller cannot read a status code from it.
            if (in == null || !ok && status != HttpURLConnection.HTTP_INTERNAL_ERROR) throw failed;
            try (InputStream body = in) {
                envelope.bodyIn = readEnvelope(body);
            } catch (XmlPullParserException e) {
                if (!ok) throw failed;
                throw e;
            }
            if (envelope.bodyIn instanceof SoapFault) throw (SoapFault) envelope.bodyIn;
            if (!ok) throw failed;
        } finally {
            connection.disconnect();
        }
    }

    private static String writeEnvelope(SoapEnvelope envelope) {
        SoapObject method = (SoapObject) envelope.bodyOut;
        boolean dotNet = envelope instanceof SoapSerializationEnvelope && ((SoapSerializationEnvelope) envelope).dotNet;
        String tag = dotNet ? method.getName() : "n0:" + method.getName();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope")
                .append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><").append(tag)
                .append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(method.getNamespace())).append("\">");
        writeProperties(xml, method);
        return xml.append("</").append(tag).append("></soap:Body></soap:Envelope>").toString();
    }

    private static void writeProperties(StringBuilder xml, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            if (value == null) {
                xml.append('<').append(name).append(" xsi:nil=\"true\" />");
                continue;
            }
            xml.append('<').append(name).append('>');
            if (value instanceof SoapObject) {
                writeProperties(xml, (SoapObject) value);
            } else {
                // No xsi:type attribute is written, whereas kSOAP2 types each value unless
                // implicitTypes is set.
                xml.append(escape(value.toString()));
            }
            xml.append("</").append(name).append('>');
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The element inside soap:Body as a SoapObject, or a SoapFault for a soap:Fault. */
    private static Object readEnvelope(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG && !"Body".equals(parser.getName())) {
            readElement(parser, true); // soap:Header, not used
        }
        parser.require(XmlPullParser.START_TAG, null, "Body");
        if (parser.nextTag() != XmlPullParser.START_TAG) throw new IOException("Empty soap:Body in the reply");
        boolean fault = "Fault".equals(parser.getName());
        SoapObject content = (SoapObject) readElement(parser, true);
        if (!fault) return content;
        // Only faultstring is kept from the fault; its faultcode and detail are dropped.
        return new SoapFault(content.hasProperty("faultstring") ? content.getPropertyAsString("faultstring") : "SOAP fault");
    }

    /** Reads the element up to its end tag: with child elements a SoapObject of them, else a SoapPrimitive of its text (a SoapObject if asObject). */
    private static Object readElement(XmlPullParser parser, boolean asObject) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace(), name = parser.getName();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) object = new SoapObject(namespace, name);
                object.addProperty(parser.getName(), readElement(parser, false));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of the reply inside <" + name + ">");
            }
        }
        if (object != null) return object;
        // Attributes are never read, so an xsi:nil child becomes a SoapPrimitive of empty text
        // where kSOAP2 gives null, and xsi:type yields no typed value.
        return asObject ? new SoapObject(namespace, name) : new SoapPrimitive(text.toString());
    }
}
