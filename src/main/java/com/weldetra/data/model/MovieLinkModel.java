/*
 * One playable source of a movie for one language code, with a play link and a download link. A
 * link counts as present only when non-null and non-empty, and a present link without the http
 * prefix marks the pair as needing decryption. MovieModel.writeToParcel writes it inline and reads
 * it back through CREATOR, so the order lan, linkPlay, linkDownload must hold on both sides.
 */
package com.weldetra.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.weldetra.domain.entity.YPYEntity;

public final class MovieLinkModel implements YPYEntity, Parcelable  {
    public final String lan;

    @SerializedName("link_play")
    public String linkPlay;

    @SerializedName("link_download")
    public String linkDownload;

    public MovieLinkModel(String lan, String linkPlay, String linkDownload) {
        this.lan = lan;
        this.linkPlay = linkPlay;
        this.linkDownload = linkDownload;
    }

    public final String getLinkDownload() {
        return this.linkDownload;
    }

    public final void setLinkDownload(String linkDownload) {
        this.linkDownload = linkDownload;
    }

    public final String getLan() {
        return this.lan;
    }

    public final String getLinkPlay() {
        return this.linkPlay;
    }

    public final void setLinkPlay(String linkPlay) {
        this.linkPlay = linkPlay;
    }

    public final boolean isLinkPlayOk() {
        return this.linkPlay != null && this.linkPlay.length() > 0;
    }

    public final boolean isLinkDownloadOk() {
        return this.linkDownload != null && this.linkDownload.length() > 0;
    }

    // A link that is set but doesn't start with "http" has to be decrypted first.
    public final boolean isNeedDecrypt() {
        // Example: a play link 'abc' gives true at once; a null or empty play link with download
        // 'xyz' gives true; a play link starting with http and an empty download gives false.
        if (isLinkPlayOk() && !this.linkPlay.startsWith("http")) {
            return true;
        }
        if (!isLinkDownloadOk()) {
            return false;
        }
        return !this.linkDownload.startsWith("http");
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.lan);
        parcel.writeString(this.linkPlay);
        parcel.writeString(this.linkDownload);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new MovieLinkModel(in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new MovieLinkModel[size];
        }
    }

}
