/*
 * Movie record parsed from JSON, shown in lists that may also hold ad rows, and passed between
 * components as a Parcelable. Each movie carries a list of MovieLinkModel entries looked up by
 * language code. writeToParcel and Creator share one field order, with the link list written
 * inline behind a presence flag and a count. Equality and hash depend only on the id. The display
 * fields strDate, strViewCount and isFavorite are transient, so Gson's default setup skips them
 * and parceling drops them.
 */
package com.weldetra.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class MovieModel extends BaseNativeModel implements Parcelable {

    /**
     * Shallow copy: the link list is cloned, but its MovieLinkModel entries are shared with the
     * original, and the transient display fields and the ad fields of BaseNativeModel are not
     * carried over.
     */
    public final MovieModel copy() {
        ArrayList links = this.movieLinks;
        ArrayList linksCopy = links != null ? (ArrayList) links.clone() : null;
        return new MovieModel(this.getId(), this.getName(), this.getImg(), this.originalName, this.releaseDate, this.createdAt, linksCopy, this.des, this.tags, this.genres, this.views, this.isEpisode);
    }

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("img")
    public String img;

    @SerializedName("ori_name")
    public final String originalName;

    @SerializedName("release_date")
    public final String releaseDate;

    @SerializedName("created_date")
    public final String createdAt;

    /**
     * Null when the JSON has no links; getLinkModel and writeToParcel both handle that.
     */
    @SerializedName("links")
    public ArrayList<MovieLinkModel> movieLinks;

    public String des;

    public final String tags;

    public final String genres;

    public final long views;

    @SerializedName("is_episode")
    public boolean isEpisode;

    public transient String strDate;
    public transient String strViewCount;
    public transient boolean isFavorite;

    public MovieModel(long id, String name, String img, String originalName, String releaseDate, String createdAt,
                      ArrayList<MovieLinkModel> movieLinks, String des, String tags, String genres, long views, boolean isEpisode) {
        super();
        this.id = id;
        this.name = name;
        this.img = img;
        this.originalName = originalName;
        this.releaseDate = releaseDate;
        this.createdAt = createdAt;
        this.movieLinks = movieLinks;
        this.des = des;
        this.tags = tags;
        this.genres = genres;
        this.views = views;
        this.isEpisode = isEpisode;
    }

    /**
     * An ad slot: it takes the negative list position as its id, so it never equals a movie.
     */
    public MovieModel(int position) {
        // Example: position 3 gives id -3, null texts, no links, 0 views and isEpisode false;
        // isNativeAds is not set here.
        this(-position, null, null, null, null, null, null, null, null, null, 0L, false);
    }

    public final String getDes() {
        return this.des;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final String getTags() {
        return this.tags;
    }

    public final String getGenres() {
        return this.genres;
    }

    public final long getViews() {
        return this.views;
    }

    public final boolean isEpisode() {
        return this.isEpisode;
    }

    public final void setEpisode(boolean isEpisode) {
        this.isEpisode = isEpisode;
    }

    public final String getOriginalName() {
        return this.originalName;
    }

    public final String getReleaseDate() {
        return this.releaseDate;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final ArrayList<MovieLinkModel> getMovieLinks() {
        return this.movieLinks;
    }

    public final void setMovieLinks(ArrayList<MovieLinkModel> movieLinks) {
        this.movieLinks = movieLinks;
    }

    /**
     * Linear scan that returns the first entry whose language code matches, compared null-safely
     * by TextUtils.equals; null when the list is null or nothing matches.
     */
    public final MovieLinkModel getLinkModel(String lanCode) {
        Iterable<MovieLinkModel> links = this.movieLinks;
        MovieLinkModel found;
        if (links == null) {
            found = null;
        } else {
            Iterator<MovieLinkModel> iterator = links.iterator();

            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                MovieLinkModel linkModel = iterator.next();
                if (TextUtils.equals(linkModel.getLan(), lanCode)) {
                    found = linkModel;
                    break;
                }
            } while (true);
        }

        return found;
    }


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
        parcel.writeString(this.originalName);
        parcel.writeString(this.releaseDate);
        parcel.writeString(this.createdAt);
        // Writes 1, then the count and each link inline, or just 0 for a null list, so a null list
        // and an empty list (1, 0) each come back as they were.
        Collection<MovieLinkModel> links = this.movieLinks;
        if (links != null) {
            parcel.writeInt(1);
            parcel.writeInt(links.size());

            for (MovieLinkModel link : links) {
                link.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.des);
        parcel.writeString(this.tags);
        parcel.writeString(this.genres);
        parcel.writeLong(this.views);
        // The boolean is stored as 1 or 0; Creator reads any non-zero value as true.
        parcel.writeInt(this.isEpisode ? 1 : 0);
    }

    // Relative image names are resolved against the movies upload folder.
    public String getArtWork() {
        // Null or empty img stays as is; 'dark night.jpg' becomes the folder address plus
        // 'dark%20night.jpg', with one %20 per whitespace run. The result overwrites img, so later
        // calls and copy return the absolute form unchanged.
        if (getImg() != null && getImg().length() > 0) {
            if (!getImg().startsWith("http")) {
                StringBuilder builder = new StringBuilder();
                String encodedImg = getImg().replaceAll("\\s+", "%20");
                setImg(builder.append("https://media.example/app/uploads/movies/").append(encodedImg).toString());
            }
        }

        return this.getImg();
    }

    public final String getStrDate() {
        return this.strDate;
    }

    public final void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public final String getStrViewCount() {
        return this.strViewCount;
    }

    public final void setStrViewCount(String strViewCount) {
        this.strViewCount = strViewCount;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int hashCode() {
        // super.hashCode is the Long hash of the id, so the result is 32 times it: for id 5 that
        // is 5*31+5 = 160. It depends only on the id, matching equals.
        return super.hashCode() * 31 + Long.valueOf(this.getId()).hashCode();
    }

    public boolean equals(Object obj) {
        // Two movies with the same id are equal whatever their other fields hold.
        return obj != null && obj instanceof MovieModel && ((MovieModel) obj).getId() == this.getId();
    }
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            long id = in.readLong();
            String name = in.readString();
            String img = in.readString();
            String originalName = in.readString();
            String releaseDate = in.readString();
            String createdAt = in.readString();
            ArrayList<MovieLinkModel> links;
            // Mirrors the flag and count written by writeToParcel; the loop reads exactly count
            // links, each through MovieLinkModel.CREATOR in its own field order.
            if (in.readInt() != 0) {
                int count = in.readInt();
                links = new ArrayList<>(count);
                for (; count != 0; count--) {
                    links.add((MovieLinkModel) MovieLinkModel.CREATOR.createFromParcel(in));
                }
            } else {
                links = null;
            }
            String des = in.readString();
            String tags = in.readString();
            String genres = in.readString();
            long views = in.readLong();
            boolean isEpisode = in.readInt() != 0;
            return new MovieModel(id, name, img, originalName, releaseDate, createdAt, links, des, tags, genres, views,
                    isEpisode);
        }

        @Override
        public final Object[] newArray(int size) {
            return new MovieModel[size];
        }
    }

}
