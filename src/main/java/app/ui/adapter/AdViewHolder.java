/*
 * Holds a list cell for a native ad, finding the ad layout and title view once at construction so
 * binding code reaches them through the getters.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.pelravo.co.movil.R;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private NativeAdLayout adLayout;

    public AdViewHolder(View view) {
        super(view);
        this.adLayout = view.findViewById(R.id.layout_root_ads);
        this.titleView = view.findViewById(R.id.tv_title_ads);
    }

    public final NativeAdLayout getAdLayout() {
        return adLayout;
    }

    public final TextView getTitleView() {
        return titleView;
    }
}
