/*
 * Plain holder that wraps the adapter's header view; the adapter never binds it.
 */
package ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(View convertView) {
        super(convertView);
    }
}
