/*
 * Checks how DataBindingAdapter maps positions when a header and a footer surround the items. The
 * header takes position 0 with view type -1, the footer takes the last position with -2, and items
 * sit between them with type 0. The test subclass built by the adapter helper records each
 * position passed to bindItem in bound, so the test sees which item index an adapter position maps
 * to and that header and footer are never bound as items.
 */
package ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.pelravo.co.movil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Positions of the base adapter with a header and a footer. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingAdapterTest {

    /**
     * Shared by every adapter built in the test, so later checks include the earlier entries.
     */
    private final ArrayList<Integer> bound = new ArrayList<>();

    @Test
    public void headerAndFooterTakeFirstAndLastPositionsAndItemsShift() {
        // Wraps the application in AppTheme so the created views and inflated rows get the app's
        // theme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View header = new View(context);
        View footer = new View(context);
        DataBindingAdapter<String> adapter = adapter(context, new ArrayList<>(Arrays.asList("a", "b")), header, footer);
        // Two items plus header and footer: 4.
        assertEquals(4, adapter.getItemCount());
        assertEquals(-1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(2));
        assertEquals(-2, adapter.getItemViewType(3));
        FrameLayout parent = new FrameLayout(context);
        assertSame(header, adapter.onCreateViewHolder(parent, -1).itemView);
        RecyclerView.ViewHolder footerHolder = adapter.onCreateViewHolder(parent, -2);
        assertSame(footer, footerHolder.itemView);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        // Adapter position 2 is the second item, so bindItem gets index 1 after the header's slot
        // is taken off; binding the footer at 3 adds nothing.
        adapter.onBindViewHolder(row, 2);
        adapter.onBindViewHolder(footerHolder, 3);
        assertEquals(Arrays.asList(1), bound);

        DataBindingAdapter<String> empty = adapter(context, new ArrayList<>(), header, footer);
        // With no items only header and footer remain, at 0 and 1.
        assertEquals(2, empty.getItemCount());
        assertEquals(-1, empty.getItemViewType(0));
        assertEquals(-2, empty.getItemViewType(1));
        // Without a header nothing shifts: position 1 binds index 1, and the footer follows the
        // two items at 2.
        DataBindingAdapter<String> plain = adapter(context, new ArrayList<>(Arrays.asList("a", "b")), null, footer);
        plain.onBindViewHolder(row, 1);
        assertEquals(-2, plain.getItemViewType(2));
        assertEquals(Arrays.asList(1, 1), bound);
    }

    private DataBindingAdapter<String> adapter(ContextThemeWrapper context, ArrayList<String> items, View header, View footer) {
        return new DataBindingAdapter<String>(context, items, header, footer) {
            @Override
            public int getLayoutResId(int viewType) {
                return R.layout.item_genre;
            }

            @Override
            public void bindItem(BindingViewHolder holder, int position) {
                bound.add(position);
            }

            @Override
            public BindingViewHolder createItemHolder(ViewGroup parent, int viewType, ViewDataBinding binding) {
                // The holder wraps the binding; alignTextToEnd is left empty.
                return new BindingViewHolder(binding) {
                    @Override
                    public void alignTextToEnd() {
                    }
                };
            }
        };
    }
}
