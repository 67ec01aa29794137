/*
 * Holds a country record that can be written to a Serializer stream and rebuilt from it through
 * CREATOR, or built directly from its five values. Equality and hashing depend only on id. toJSON
 * emits the id and the name, and toString shows the name.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public class WebCountry extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<WebCountry> CREATOR = new Serializer.Creator<WebCountry>() {
        @Override
        public WebCountry createFromSerializer(Serializer serializer) {
            return new WebCountry(serializer);
        }

        @Override
        public WebCountry[] newArray(int size) {
            return new WebCountry[size];
        }
    };
    public String code;
    public int id;
    public boolean important;
    public String name;
    public String phoneCode;

    public WebCountry() {
    }

    /**
     * Reads id, name, code, phoneCode and important in exactly the order serializeTo writes them.
     * Reordering either side alone shifts every later field.
     */
    public WebCountry(Serializer serializer) {
        this.id = serializer.readInt();
        this.name = serializer.readString();
        this.code = serializer.readString();
        this.phoneCode = serializer.readString();
        this.important = serializer.readBoolean();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Countries match on id alone, so two records with the same id but different names or
            // phone codes count as equal.
            return obj != null && getClass() == obj.getClass() && this.id == ((WebCountry) obj).id;
        }
        return true;
    }

    public int hashCode() {
        // Returns the id itself, which agrees with equals because both look only at id.
        return this.id;
    }

    @Override
    public void serializeTo(Serializer serializer) {
        serializer.writeInt(this.id);
        serializer.writeString(this.name);
        serializer.writeString(this.code);
        serializer.writeString(this.phoneCode);
        serializer.writeBoolean(this.important);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.id);
        // Only id and name are emitted. Code, phoneCode and important do not appear in the JSON.
        json.put("name", this.name);
        return json;
    }

    public String toString() {
        return this.name;
    }

    public WebCountry(int id, String name, String code, String phoneCode, boolean important) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.phoneCode = phoneCode;
        this.important = important;
    }
}
