/*
 * Button that opens a DropDownDialog listing the entries of data and writes the chosen entry's
 * text onto itself. Each click builds a fresh dialog from the configured layout and style, fills
 * the optional title and the list, preselects an entry and shows it. onItemClick then dismisses
 * the dialog, stores the index and forwards the choice to the optional itemClickListener. Setters
 * only take effect on the next click; the selection lives in selectedIndex and the button text.
 */
package com.daldalor.mobile.android.components;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.R;
import com.daldalor.mobile.utils.CardiValidator;

public class DropDownBox<E> extends Button implements DialogInterface.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Expected to be non-null before a click or setSelection, which read its length directly.
	 */
	private E[] data;
	private DialogInterface.OnClickListener itemClickListener;
	/**
	 * 0 by default, so the first row is preselected until setSelectedIndex or setSelection changes
	 * it.
	 */
	private int selectedIndex;
	private DropDownDialog dialog;
	
	/**
	 * Resource ids where zero or below means not set. That selects the fallback: no title, the
	 * platform spinner row, or text set on the inflated view itself.
	 */
	private int itemViewResource;
	private int itemTextViewResource;
	private int titleViewResource;
	private int titleTextViewResource;
	
	private String title;
	/**
	 * Defaults match DropDownDialog.Builder; zero or negative values skip the builder setters and
	 * keep those defaults.
	 */
	private int layoutResource = R.layout.dropdown_dialog_layout;
	private int styleResource = R.style.Dialog;
	
	public DropDownBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public DropDownBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	private void init() {
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new dialog is built on every click, so the dialog field always refers to the
				// latest one.
				DropDownDialog.Builder builder = new DropDownDialog.Builder(getContext());
				if (layoutResource>0)
					builder.setLayoutResource(layoutResource);
				if (styleResource>0)
					builder.setStyleResource(styleResource);
				dialog = builder.create();
				
				ViewGroup dialogContent = dialog.getLayout();
				
				ViewGroup titleContainer = (ViewGroup) dialogContent.findViewById(R.dropdown.titleContainer);
				// The layout must contain R.dropdown.titleContainer; it is hidden unless a title
				// view resource is set, and an empty title leaves the title view without text.
				if (titleViewResource>0) {
					// Le titre n'est affiche que si specifie, et il prend sa valeur depuis le bouton
					View titleView = LayoutInflater.from(CardiDroidApplication.getContext()).inflate(titleViewResource, null);
					titleContainer.addView(titleView);
					if (!CardiValidator.isEmpty(title)) {
						// Text goes to the titleTextViewResource child if given, otherwise to the
						// view itself if it is a TextView; other views get no text.
						if (titleTextViewResource>0) {
							TextView titleTextView = (TextView) titleView.findViewById(titleTextViewResource);
							titleTextView.setText(title);
						} else if (titleView instanceof TextView) {
							((TextView) titleView).setText(title);
						}
					}
					titleContainer.setVisibility(View.VISIBLE);
				} else {
					titleContainer.setVisibility(View.GONE);
				}
				ListView listView = (ListView) dialogContent.findViewById(R.dropdown.list);
				listView.setBackgroundColor(Color.TRANSPARENT);
				// Custom rows show data[position].toString() on the row itself if it is a
				// TextView, or on its itemTextViewResource child. A ViewGroup row without that id
				// gets no text.
				if (itemViewResource>0) {
					BaseAdapter adapter = new BaseAdapter() {
						
						@Override
						public View getView(int position, View convertView, ViewGroup parent) {
							View returnView = convertView;
							if (returnView==null) {
								returnView = LayoutInflater.from(CardiDroidApplication.getContext()).inflate(itemViewResource, null);
							}
							if (returnView instanceof TextView) {
								((TextView)returnView).setText(data[position].toString());
							} else if (returnView instanceof ViewGroup) {
								if (itemTextViewResource>0) {
									TextView textView = (TextView) ((ViewGroup)returnView).findViewById(itemTextViewResource);
									textView.setText(data[position].toString());
								}
							}
							return returnView;
						}
						
						@Override
						public long getItemId(int position) {
							return position;
						}
						
						@Override
						public Object getItem(int position) {
							return data[position];
						}
						
						@Override
						public int getCount() {
							return data.length;
						}
					};					
					listView.setAdapter(adapter);
				} else {
					// Otherwise an ArrayAdapter with the platform dropdown row shows each entry's
					// toString.
					ArrayAdapter<E> adapter = new ArrayAdapter<E>(getContext(), 
							android.R.layout.simple_spinner_dropdown_item, 
							getData());
					listView.setAdapter(adapter);
				}
				// The stored index applies first, then the first entry whose toString equals the
				// button text overrides it. For example, text B with data {A, B, C} selects row 1
				// even when selectedIndex is 0.
				listView.setSelection(selectedIndex);
				listView.setOnItemClickListener(DropDownBox.this);
				
				
				if (!CardiValidator.isEmpty(getText().toString())) {
					for (int i=0;i<data.length;i++) {
						if (data[i].toString().equals(getText().toString())) {
							listView.setSelection(i);
							break;
						}
					}
				}
				
				dialog.show();
			}
		});
	}
	public void setData(E[] data) {
		this.data = data;		
	}
	public E[] getData() {
		return data;
	}
	public void setTitleViewResource(int titleViewResource) {
		this.titleViewResource = titleViewResource;
	}
	public int getTitleViewResource() {
		return titleViewResource;
	}
	public void setItemViewResource(int itemViewResource) {
		this.itemViewResource = itemViewResource;
	}
	public int getItemViewResource() {
		return itemViewResource;
	}
	public void setItemClickListener(DialogInterface.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	public DialogInterface.OnClickListener getItemClickListener() {
		return itemClickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Out-of-range indexes leave the text unchanged, but the listener is still called.
		E selected = getItemAt(which);
		if (selected!=null)
			setText(selected.toString());
		if (itemClickListener!=null)
			itemClickListener.onClick(dialog, which);
	}
	public void setSelectedIndex(int selectedPosition) {
		// The index is stored even when it is out of range; the text changes only for a valid
		// entry, so the button can keep its previous text.
		this.selectedIndex = selectedPosition;
		E selected = getItemAt(selectedPosition);
		if (selected!=null)
			setText(selected.toString());
	}
	public int getSelectedIndex() {
		return selectedIndex;
	}
	public E getItemAt(int pos) {
		// Null for negative or too large positions and when no data is set.
		return pos<0 || data==null ||pos>=data.length ? null : data[pos];
	}
	public E getSelectedItem() {
		return getItemAt(getSelectedIndex());
	}
	public void setSelection(E selectedItem) {
		// Uses equals and stops at the first match; with no match, index and text stay as they
		// were.
		for (int i=0;i<data.length;i++) {
			if (data[i].equals(selectedItem)) {
				setSelectedIndex(i);
				break;
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int which, long id) {
		// The dialog is dismissed before the selection is stored; listeners receive null as the
		// dialog argument and must accept it.
		dialog.dismiss();
		setSelectedIndex(which);
		if (itemClickListener!=null)
			// Appelle manuellement le listener
			itemClickListener.onClick(null, which);
	}
	public void setLayoutResource(int layoutResource) {
		this.layoutResource = layoutResource;
	}
	public int getLayoutResource() {
		return layoutResource;
	}
	public void setStyleResource(int styleResource) {
		this.styleResource = styleResource;
	}
	public int getStyleResource() {
		return styleResource;
	}
	public void setItemTextViewResource(int itemTextViewResource) {
		this.itemTextViewResource = itemTextViewResource;
	}
	public int getItemTextViewResource() {
		return itemTextViewResource;
	}
	public void setTitleTextViewResource(int titleTextViewResource) {
		this.titleTextViewResource = titleTextViewResource;
	}
	public int getTitleTextViewResource() {
		return titleTextViewResource;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}

}
