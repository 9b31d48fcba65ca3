/*
 * Parcelable settings for a list screen. It holds the screen's identity (container id, tag, screen
 * name, type), its paging (load-more, items per page, max page) and its refresh and cache
 * behaviour. Instances come from a Builder, usually one of three Presets reached through forList,
 * forEntity or forFavorites, adjusted with with* calls and finished with build(). The parcel
 * format is positional, so writeToParcel and the Parcel constructor must keep the same field
 * order. BaseFragment stores the model under "configure_model" and reads the screen name, id and
 * tag from it.
 */
package app.ads.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentConfigModel implements Parcelable {
    public int fragmentId;
    public String tag;
    public String screenName;
    public boolean allowLoadMore;
    public boolean tab;
    public boolean allowRefresh;
    public int itemsPerPage;
    public boolean showWhenNoData;
    public boolean offlineData;
    public boolean allowReadCache;
    public boolean fromCacheWhenNoData;
    public boolean alwaysUpdateWhenOnline;

    public int type;
    public int maxPage;
    /**
     * Not written to the Parcel and not copied from the Builder. It is therefore true on every new
     * instance, including one rebuilt from a Parcel after a false was set.
     */
    public boolean enabled = true;

    /**
     * Android's Parcelable convention finds this creator through a public static field named
     * CREATOR.
     */
    public static final FragmentConfigModel.ConfigCreator CREATOR = new FragmentConfigModel.ConfigCreator();

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        // Write order: tag, fragmentId, screenName, type, four flags, itemsPerPage, maxPage, then
        // four more flags. A new field must go in the same position here and in the Parcel
        // constructor, or every later read takes the wrong value.
        dest.writeString(tag);
        dest.writeInt(fragmentId);
        dest.writeString(screenName);
        dest.writeInt(type);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte)(allowLoadMore ? 1 : 0));
        dest.writeByte((byte)(showWhenNoData ? 1 : 0));
        dest.writeByte((byte)(allowRefresh ? 1 : 0));
        dest.writeByte((byte)(tab ? 1 : 0));
        dest.writeInt(itemsPerPage);
        dest.writeInt(maxPage);
        dest.writeByte((byte)(allowReadCache ? 1 : 0));
        dest.writeByte((byte)(offlineData ? 1 : 0));
        dest.writeByte((byte)(fromCacheWhenNoData ? 1 : 0));
        dest.writeByte((byte)(alwaysUpdateWhenOnline ? 1 : 0));
    }

    public FragmentConfigModel() {
    }

    public FragmentConfigModel(@NotNull Parcel parcel) {
        this();
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        tag = parcel.readString();
        fragmentId = parcel.readInt();
        screenName = parcel.readString();
        type = parcel.readInt();
        // Any non-zero byte reads back as true.
        allowLoadMore = parcel.readByte() != 0;
        showWhenNoData = parcel.readByte() != 0;
        allowRefresh = parcel.readByte() != 0;
        tab = parcel.readByte() != 0;
        itemsPerPage = parcel.readInt();
        maxPage = parcel.readInt();
        allowReadCache = parcel.readByte() != 0;
        offlineData = parcel.readByte() != 0;
        fromCacheWhenNoData = parcel.readByte() != 0;
        alwaysUpdateWhenOnline = parcel.readByte() != 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "YPYFragmentConfigModel{type=" + type + ", isAllowLoadMore=" + allowLoadMore + ", " +
                "isShowWhenNoData=" + showWhenNoData + ", isAllowRefresh=" + allowRefresh + ", " +
                "isTab=" + tab + ", numberItemPerPage=" + itemsPerPage + ", maxPage=" + maxPage + ", " +
                "isAllowReadCache=" + allowReadCache + ", isOfflineData=" + offlineData + ", " +
                "isGetFromCacheWhenNoData=" + fromCacheWhenNoData + ", isAlwaysUpdateWhenOnline=" +
                alwaysUpdateWhenOnline + '}';
    }

    public int getFragmentId() {
        return this.fragmentId;
    }

    public String getFragmentTag() {
        return this.tag;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public int getType() {
        return this.type;
    }

    public boolean isAllowLoadMore() {
        return this.allowLoadMore;
    }

    public boolean isTab() {
        return this.tab;
    }

    public boolean isAllowRefresh() {
        return this.allowRefresh;
    }

    public int getItemsPerPage() {
        return this.itemsPerPage;
    }

    public boolean isShowWhenNoData() {
        return this.showWhenNoData;
    }

    public boolean isAllowReadCache() {
        return this.allowReadCache;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public boolean isOfflineData() {
        return offlineData;
    }

    public boolean isFromCacheWhenNoData() {
        return fromCacheWhenNoData;
    }

    public boolean isAlwaysUpdateWhenOnline() {
        return this.alwaysUpdateWhenOnline;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Copies every builder field except enabled. Later changes to the builder do not reach an
     * instance that is already built.
     */
    public FragmentConfigModel(@NotNull FragmentConfigModel.Builder builder) {
        this();
        tag = builder.getTag();
        fragmentId = builder.getFragmentId();
        screenName = builder.getScreenName();
        type = builder.getType();
        allowLoadMore = builder.isAllowLoadMore();
        showWhenNoData = builder.isShowWhenNoData();
        allowRefresh = builder.isAllowRefresh();
        tab = builder.isTab();
        itemsPerPage = builder.getItemsPerPage();
        maxPage = builder.getMaxPage();
        allowReadCache = builder.isAllowReadCache();
        offlineData = builder.isOfflineData();
        fromCacheWhenNoData = builder.isFromCacheWhenNoData();
        alwaysUpdateWhenOnline = builder.isAlwaysUpdateWhenOnline();
    }

    // Tabs
    @NotNull
    public static FragmentConfigModel.Builder forList(int type) {
        // The full preset sets read-cache, cache-when-no-data, refresh, load-more and tab all
        // true. Because load-more is on, it starts with maxPage 10 and itemsPerPage 20.
        return Builder.presets.createFullPreset(type);
    }

    // Detail lists pushed over the tabs
    @NotNull
    public static FragmentConfigModel.Builder forEntity(int type) {
        // The same settings as the full preset except tab, which is false; maxPage is still 10 and
        // itemsPerPage 20.
        return Builder.presets.createPagedPreset(type);
    }

    // The offline favorites list
    @NotNull
    public static FragmentConfigModel.Builder forFavorites(int type) {
        // Uses the two-flag constructor with offlineData true and tab false. Refresh is on, while
        // load-more, read-cache and cache-when-no-data stay false, so maxPage and itemsPerPage are
        // 0.
        return Builder.presets.createBasicPreset(type);
    }

    /**
     * A mutable builder whose with* methods return this for chaining. Its constructors set the
     * starting flags and derive the paging values.
     */
    public static final class Builder {
        public int itemsPerPage;
        public boolean allowRefresh;
        public boolean allowLoadMore;
        public int type;
        public String screenName;
        public int maxPage;
        public boolean showWhenNoData;
        public boolean offlineData;
        public boolean tab;
        public boolean allowReadCache;
        public int fragmentId;
        public String tag;
        public boolean fromCacheWhenNoData;
        public boolean alwaysUpdateWhenOnline;
        public static final FragmentConfigModel.Builder.Presets presets = new FragmentConfigModel.Builder.Presets();

        public static final class Presets {
            @NotNull
            public final FragmentConfigModel.Builder createPagedPreset(int type) {
                FragmentConfigModel.Builder builder = new FragmentConfigModel.Builder(true,
                        true, true, true, false);
                builder.withType(type);
                return builder;
            }

            @NotNull
            public final FragmentConfigModel.Builder createBasicPreset(int type) {
                FragmentConfigModel.Builder builder = new FragmentConfigModel.Builder(true, false);
                builder.withType(type);
                return builder;
            }

            @NotNull
            public final FragmentConfigModel.Builder createFullPreset(int type) {
                FragmentConfigModel.Builder builder = new FragmentConfigModel.Builder(true,
                        true, true, true, true);
                builder.withType(type);
                return builder;
            }

            public Presets() {
            }

        }

        /**
         * type starts at -1 until withType sets it, and allowRefresh is always true. Load-more and
         * both cache flags keep their default false, and paging stays at 0.
         */
        public Builder(boolean offlineData, boolean tab) {
            this.type = -1;
            this.allowRefresh = true;
            this.offlineData = offlineData;
            this.tab = tab;
        }

        @NotNull
        public final FragmentConfigModel.Builder withType(int type) {
            this.type = type;
            return this;
        }

        @NotNull
        public final FragmentConfigModel.Builder withScreenName(@NotNull String screenName) {
            Intrinsics.checkParameterIsNotNull(screenName, "screenName");
            this.screenName = screenName;
            return this;
        }

        public final int getType() {
            return this.type;
        }

        public final String getScreenName() {
            return this.screenName;
        }



        public final boolean isAllowLoadMore() {
            return this.allowLoadMore;
        }

        public final boolean isAllowRefresh() {
            return this.allowRefresh;
        }

        public final boolean isTab() {
            return this.tab;
        }

        public final boolean isAllowReadCache() {
            return this.allowReadCache;
        }

        public final int getItemsPerPage() {
            return this.itemsPerPage;
        }

        public final boolean isShowWhenNoData() {
            return this.showWhenNoData;
        }

        public final boolean isFromCacheWhenNoData() {
            return this.fromCacheWhenNoData;
        }

        public final boolean isOfflineData() {
            return this.offlineData;
        }

        public final int getMaxPage() {
            return this.maxPage;
        }

        public final boolean isAlwaysUpdateWhenOnline() {
            return this.alwaysUpdateWhenOnline;
        }

        public final String getTag() {
            return this.tag;
        }

        public final int getFragmentId() {
            return this.fragmentId;
        }

        @NotNull
        public final FragmentConfigModel.Builder withMaxPage(int page) {
            maxPage = page;
            return this;
        }

        @NotNull
        public final FragmentConfigModel.Builder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        @NotNull
        public final FragmentConfigModel.Builder withAlwaysUpdateWhenOnline(boolean isAlways) {
            this.alwaysUpdateWhenOnline = isAlways;
            return this;
        }

        @NotNull
        public final FragmentConfigModel build() {
            // Each call creates a new model from the current values, so the builder can be changed
            // and built again.
            return new FragmentConfigModel(this);
        }

        /**
         * offlineData stays false on this path. allowRefresh is first set true, then replaced by
         * the parameter.
         */
        public Builder(boolean allowReadCache,
                       boolean fromCacheWhenNoData, boolean allowRefresh, boolean allowLoadMore,
                       boolean tab) {
            this.type = -1;
            this.allowRefresh = true;
            this.allowReadCache = allowReadCache;
            this.fromCacheWhenNoData = fromCacheWhenNoData;
            this.allowRefresh = allowRefresh;
            this.tab = tab;
            this.allowLoadMore = allowLoadMore;
            // The paging defaults follow load-more. With allowLoadMore true, maxPage is 10 and
            // itemsPerPage is 20; with false, both are 0.
            maxPage = this.allowLoadMore ? 10 : 0;
            itemsPerPage = this.allowLoadMore ? 20 : 0;
        }
    }

    public static final class ConfigCreator implements Parcelable.Creator<FragmentConfigModel> {
        @Override
        public FragmentConfigModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Rebuilds the model by reading fields in the order writeToParcel wrote them.
            return new FragmentConfigModel(parcel);
        }

        @Override
        public FragmentConfigModel[] newArray(int size) {
            return new FragmentConfigModel[size];
        }

        public ConfigCreator() {
        }

    }
}
