/*
 * Stand-in for kSOAP2's org.ksoap2.serialization.SoapPrimitive (ksoap2-android is not served by
 * any registry): an element of the reply that holds only text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    /** The element's text. */
    @Override
    public String toString() {
        return value;
    }
}
