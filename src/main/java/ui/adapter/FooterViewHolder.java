/*
 * Plain holder that wraps the adapter's footer view, which is shown without binding.
 */
package ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {


    public FooterViewHolder(View convertView) {
        super(convertView);
    }
}
