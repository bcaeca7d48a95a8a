/*
 * Checks two framework list components inside an activity built by Robolectric. DropDownBox opens
 * a DropDownDialog list on click. Choosing a row closes the dialog, shows the item, stores it as
 * the selection and passes its index to the listener. CardiListAdapter hands each row to its view
 * manager. For positions outside its data, it returns null items and gives back the convert view
 * unchanged.
 */
package com.daldalor.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.android.R;
import com.daldalor.mobile.android.components.CardiListAdapter;
import com.daldalor.mobile.android.components.CardiListItemViewManager;
import com.daldalor.mobile.android.components.DropDownBox;
import com.daldalor.mobile.android.components.DropDownDialog;
import com.daldalor.prepaidanywhere.activity.InfosActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ComponentsTest extends AppTestCase {

    @Test
    public void dropDownBoxOpensItsListAndKeepsTheChoice() {
        // The activity is only there to give the views a context.
        Activity activity = Robolectric.buildActivity(InfosActivity.class).setup().get();
        DropDownBox<String> box = new DropDownBox<String>(activity, Robolectric.buildAttributeSet().build());
        box.setData(new String[] {"Un", "Deux", "Trois"});
        List<Integer> chosen = new ArrayList<Integer>();
        box.setItemClickListener((dialog, which) -> chosen.add(which));
        // Selecting by value shows it as the box's text before any dialog opens.
        box.setSelection("Trois");
        assertEquals("Trois", box.getText().toString());

        box.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DropDownDialog && dialog.isShowing());
        // No title was set, so the dialog hides its title area.
        assertEquals(View.GONE, dialog.findViewById(R.dropdown.titleContainer).getVisibility());
        ListView list = dialog.findViewById(R.dropdown.list);
        assertEquals(3, list.getAdapter().getCount());
        // Clicking row 1 must close the dialog, show "Deux", make it the selected item and pass
        // index 1 to the listener.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals("Deux", box.getText().toString());
        assertEquals("Deux", box.getSelectedItem());
        assertEquals(List.of(1), chosen);
    }

    @Test
    public void listAdapterDelegatesRowsToItsViewManager() {
        Activity activity = Robolectric.buildActivity(InfosActivity.class).setup().get();
        CardiListAdapter<String> adapter = new CardiListAdapter<String>(new String[] {"a", "b"},
                new CardiListItemViewManager<String>() {
                    public View getView(String item, View convertView, int position) {
                        TextView row = new TextView(activity);
                        row.setText(item.toUpperCase());
                        return row;
                    }
                });
        assertEquals(2, adapter.getCount());
        assertEquals("B", ((TextView) adapter.getView(1, null, null)).getText().toString());
        // Position 2 is past the two items and gives null instead of throwing.
        assertNull(adapter.getItem(2));
        View recycled = new View(activity);
        // For out-of-range position 5, the convert view comes back unchanged instead of being
        // built by the view manager.
        assertSame(recycled, adapter.getView(5, recycled, null));
        // clear empties the data, so the count drops to 0.
        adapter.clear();
        assertEquals(0, adapter.getCount());
    }
}
