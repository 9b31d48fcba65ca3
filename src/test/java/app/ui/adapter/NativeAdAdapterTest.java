/*
 * Builds a MovieAdapter over three movies, the middle one marked as a native ad, with a header
 * view. It checks the view type at each position, which item each position binds, and that an ad
 * row keeps its loaded ad on the model. A header moves every item up one position, and ad rows get
 * NATIVE_AD_VIEW_TYPE.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.pelravo.co.movil.R;
import com.weldetra.data.model.MovieModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.databinding.layouts.MovieItemBinding;
import ui.adapter.BindingViewHolder;

/** Header and ad rows of the movie grid: view types, the shifted item index, the native ad kept on its model. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdAdapterTest {

    @Test
    public void headerShiftsRowsAndAdRowsGetTheirTypeAndKeepTheirAd() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        MovieModel first = new MovieModel(1);
        MovieModel ad = new MovieModel(6);
        ad.setNativeAds(true);
        MovieModel last = new MovieModel(2);
        View header = new View(context);
        // Three models plus the header give four positions.
        MovieAdapter adapter = new MovieAdapter(context, new ArrayList<>(Arrays.asList(first, ad, last)), 100, header);
        assertEquals(4, adapter.getItemCount());
        // Position 0 is the header with type -1, so position 2 shows the ad model at item index 1.
        assertEquals(-1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        assertEquals(NativeAdAdapter.NATIVE_AD_VIEW_TYPE, adapter.getItemViewType(2));
        assertEquals(0, adapter.getItemViewType(3));
        // The same list without a header puts the ad at position 1, which shows the shift comes
        // only from the header.
        assertEquals(NativeAdAdapter.NATIVE_AD_VIEW_TYPE,
                new MovieAdapter(context, adapter.getItems(), 100, null).getItemViewType(1));

        FrameLayout parent = new FrameLayout(context);
        // For type -1 the holder wraps the header view that was passed in, not a copy.
        assertSame(header, adapter.onCreateViewHolder(parent, -1).itemView);
        BindingViewHolder row = (BindingViewHolder) adapter.onCreateViewHolder(parent, 0);
        // Position 3 binds item index 2, the last movie, because of the header.
        adapter.onBindViewHolder(row, 3);
        assertSame(last, ((MovieItemBinding) row.getBinding()).getMovie());

        AdViewHolder adRow = (AdViewHolder) adapter.onCreateViewHolder(parent, NativeAdAdapter.NATIVE_AD_VIEW_TYPE);
        adapter.onBindViewHolder(adRow, 2);
        // The first bind asks for an ad and stores it on the model.
        assertNotNull(ad.getNativeAd());
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, binding again shows the model's ad view as the first child of the
        // row's ad layout, and the title is hidden.
        adapter.onBindViewHolder(adRow, 2);
        assertSame(ad.getNativeAdsView(), adRow.getAdLayout().getChildAt(0));
        assertEquals(View.GONE, adRow.getTitleView().getVisibility());
    }
}
