/*
 * Stand-in for kSOAP2's j_2, under the name that the code uses (ksoap2-android is not served
 * by any registry): a named element in a namespace with ordered, named properties. A request's method
 * element is built with addProperty; a reply's elements that have child elements are parsed into
 * SoapObjects, text-only ones into SoapPrimitives.
 */
package k.a.e;

import org.ksoap2.serialization.SoapPrimitive;

import java.util.ArrayList;

public class j_2 {
    private final String namespace;
    private final String name;
    private final ArrayList<String> propertyNames = new ArrayList<>();
    private final ArrayList<Object> propertyValues = new ArrayList<>();

    public j_2(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** Appends a property; a name may occur more than once (a list of rows). */
    public j_2 addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    public int getPropertyCount() {
        return propertyValues.size();
    }

    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    /** The property's name at index. */
    public String getPropertyName(int index) {
        return propertyNames.get(index);
    }

    /** The first property of that name (kSOAP2's getProperty); a RuntimeException if there is none. */
    public Object x(String name) {
        int index = propertyNames.indexOf(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return propertyValues.get(index);
    }

    /** x(name) as text (a SoapPrimitive's text); a RuntimeException if there is none. */
    public String getPropertyAsString(String name) {
        Object value = x(name);
        return value == null ? null : value.toString();
    }

    public boolean hasProperty(String name) {
        return propertyNames.contains(name);
    }

    /** name{prop=value; prop=value; } */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (int i = 0; i < propertyValues.size(); i++) {
            text.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
        }
        return text.append('}').toString();
    }
}
