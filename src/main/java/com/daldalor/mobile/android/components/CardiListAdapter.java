/*
 * List adapter that keeps its items in a List and delegates each row to a
 * CardiListItemViewManager, passing the item, the recycled view and the position. The array
 * constructor copies into a new ArrayList, while the list constructor keeps the caller's list, so
 * clear and outside changes act on that same list.
 */
package com.daldalor.mobile.android.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daldalor.mobile.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CardiListAdapter<ITEM_CLASS> extends BaseAdapter {

    private List<ITEM_CLASS> items;
	private CardiListItemViewManager<ITEM_CLASS> factory;
	/**
	 * Retire les donnees
	 */
	public void clear() {
		if (items != null)
			items.clear();
	}
    
    public CardiListAdapter(ITEM_CLASS[] items, CardiListItemViewManager<ITEM_CLASS> factory) {
    	// The array must be non-null; copying it element by element means clear never touches the
    	// caller's array.
    	this.items = new ArrayList<ITEM_CLASS>();
    	for (int i=0;i<items.length;i++) {
    		ITEM_CLASS item = items[i];
			this.items.add(item);
    	}
		this.factory = factory;
    }

    public CardiListAdapter(List<ITEM_CLASS> items, CardiListItemViewManager<ITEM_CLASS> factory) {
        this.items = items;
		this.factory = factory;
    }

    
	@Override
	public int getCount() {
		// A null list behaves as empty: count 0, and getItem returns null for any position.
		return items==null ? 0 : this.items.size();
    }

	@Override
	public ITEM_CLASS getItem(int position) {
		// Out-of-range positions yield null instead of throwing, so the factory may receive a null
		// item.
		return position < 0 || position>=getCount() ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			convertView = factory.getView(getItem(position), convertView, position);
		} catch (Exception e) {
			// On failure the recycled view is returned unchanged, or an empty view when there is
			// none, since the list cannot show a null row.
			LogUtils.error("Echec d'instanciation du renderer "+position, e);
			if (convertView == null) convertView = new View(parent.getContext());
		}
		return convertView;
	}

}
