/*
 * Forwards a view's click to a callback along with a list position fixed when the listener was
 * made.
 */
package ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

	/**
	 * Final, so later moves of the item do not update it.
	 */
	private final int position;
	private final PositionClickCallback listener;

	public PositionClickListener(PositionClickCallback listener,int position) {
		this.listener 	= listener;
		this.position		= position;
	}

	@Override public void onClick(View view) {
		listener.onPositionClick(position, view);
	}

	public interface PositionClickCallback {
		void onPositionClick(int position, View view);
	}
}
