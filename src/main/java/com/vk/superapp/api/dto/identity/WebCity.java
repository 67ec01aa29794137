/*
 * Holds a city record that can be written to a Serializer stream and rebuilt from it through
 * CREATOR. Identity rests on the numeric id alone, and toJSON emits only the id and the title.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public class WebCity extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<WebCity> CREATOR = new Serializer.Creator<WebCity>() {
        @Override
        public WebCity createFromSerializer(Serializer serializer) {
            return new WebCity(serializer);
        }

        @Override
        public WebCity[] newArray(int size) {
            return new WebCity[size];
        }
    };
    public String area;
    public int id;
    public boolean important;
    public String region;
    public String title;

    public WebCity() {
    }

    /**
     * Reads fields in the order serializeTo writes them (id, title, area, region, important).
     * Changing one order without the other misreads the stream.
     */
    public WebCity(Serializer serializer) {
        this.id = serializer.readInt();
        this.title = serializer.readString();
        this.area = serializer.readString();
        this.region = serializer.readString();
        this.important = serializer.readBoolean();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Two cities with the same id are equal even if their titles differ. Comparing
            // getClass() keeps a subclass instance from equalling a base instance.
            return obj != null && getClass() == obj.getClass() && this.id == ((WebCity) obj).id;
        }
        return true;
    }

    public int hashCode() {
        // Uses only id, so it stays consistent with equals.
        return this.id;
    }

    @Override
    public void serializeTo(Serializer serializer) {
        serializer.writeInt(this.id);
        serializer.writeString(this.title);
        serializer.writeString(this.area);
        serializer.writeString(this.region);
        serializer.writeBoolean(this.important);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.id);
        // The title goes under the key "name". Area, region and important are left out of the
        // JSON.
        json.put("name", this.title);
        return json;
    }

    public String toString() {
        return this.title;
    }
}
