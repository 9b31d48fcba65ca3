/*
 * Genre record parsed from JSON and passed as a Parcelable, carrying only id, name and image.
 * writeToParcel and Creator use the same order: id, name, img. toString gives the name or an empty
 * string.
 */
package com.weldetra.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.weldetra.domain.entity.BaseEntity;

public final class GenreModel extends BaseEntity implements Parcelable {

    public GenreModel(long id, String name, String img) {
        this.id = id;
        this.name = name;
        this.img = img;
    }

    public String toString() {
        return name != null ? name : "";
    }

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("img")
    public String img;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.img);
    }

    // Relative image names are resolved against the genres upload folder.
    public String getArtWork() {
        // Null or empty img is returned unchanged; otherwise a relative name like 'sci fi.png'
        // becomes the folder address plus 'sci%20fi.png', with each whitespace run turned into one
        // %20. The result replaces img, so repeat calls return it unchanged and the parcel then
        // carries the absolute form.
        if (getImg() != null && getImg().length() > 0) {
            if (!getImg().startsWith("http")) {
                StringBuilder builder = new StringBuilder();
                String encodedImg = getImg().replaceAll("\\s+", "%20");
                setImg(builder.append("https://media.example/app/uploads/genres/").append(encodedImg).toString());
            }
        }

        return getImg();
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Field order must match writeToParcel.
            return new GenreModel(in.readLong(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new GenreModel[size];
        }
    }

}
