// Stand-in for the VK SDK's parcel serializer: writes and reads values through an android Parcel.
package com.vk.core.serialize;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/** Writes and reads a parcelable's fields in order. */
public class Serializer {
    private final Parcel parcel;

    public Serializer(Parcel parcel) {
        this.parcel = parcel;
    }

    public void writeInt(int value) { parcel.writeInt(value); }
    public int readInt() { return parcel.readInt(); }
    public void writeBoolean(boolean value) { parcel.writeInt(value ? 1 : 0); }
    public boolean readBoolean() { return parcel.readInt() != 0; }
    public void writeString(String value) { parcel.writeString(value); }
    public String readString() { return parcel.readString(); }
    public void writeParcelable(Parcelable value) { parcel.writeParcelable(value, 0); }
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T readParcelable(ClassLoader loader) { return (T) parcel.readParcelable(loader); }
    public void writeParcelableList(List<? extends Parcelable> values) {
        parcel.writeInt(values == null ? -1 : values.size());
        if (values != null) for (Parcelable value : values) parcel.writeParcelable(value, 0);
    }
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> ArrayList<T> readParcelableList(ClassLoader loader) {
        int size = parcel.readInt();
        if (size < 0) return null;
        ArrayList<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add((T) parcel.readParcelable(loader));
        return list;
    }

    /** A parcelable written through a [Serializer]. */
    public abstract static class StreamParcelableAdapter implements Parcelable {
        public abstract void serializeTo(Serializer serializer);

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { serializeTo(new Serializer(dest)); }
    }

    /** Creates a parcelable from a [Serializer]. */
    public interface Creator<T> extends Parcelable.Creator<T> {
        T createFromSerializer(Serializer serializer);

        @Override
        default T createFromParcel(Parcel source) { return createFromSerializer(new Serializer(source)); }
    }
}
