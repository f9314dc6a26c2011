/*
 * Mutable name, value and attributes holder whose equality covers all three fields.
 */
package com.yandex.metrica;

import java.util.Map;

public class CustomEvent {
    public String name;
    public String value;
    public Map<String, String> attributes;

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance never equals a CustomEvent; each field is then
        // compared null-safely.
        if (o == null || CustomEvent.class != o.getClass()) return false;

        CustomEvent that = (CustomEvent) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        return attributes != null ? attributes.equals(that.attributes)
            : that.attributes == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual 31 multiplier; all fields null
        // gives 0. Changing a field after storing the event in a hashed collection changes its
        // hash.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
        return result;
    }

}
