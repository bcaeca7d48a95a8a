/*
 * Dialog whose content is a layout inflated by its Builder, which also chooses the theme. The
 * inflated root is kept so callers such as DropDownBox can look up views in it through getLayout.
 * Builder defaults to R.layout.dropdown_dialog_layout and R.style.Dialog until its setters are
 * called.
 */
package com.daldalor.mobile.android.components;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daldalor.mobile.android.R;

public class DropDownDialog extends Dialog {
	
	/**
	 * Null unless the dialog was made by Builder.create.
	 */
	private ViewGroup layout;
	
    public DropDownDialog(Context context, int theme) {
        super(context, theme);
    }

    public DropDownDialog(Context context) {
        super(context);
    }

    public ViewGroup getLayout() {
		return layout;
	}
    
    /**
     * Builder class for DropDownDialog
     */
    public static class Builder {
        private Context context;
        private int layoutResource = R.layout.dropdown_dialog_layout;
        private int styleResource = R.style.Dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The theme is fixed when the dialog is constructed, so setStyleResource only matters if
         * it is called before create. The inflated view is set as content and stored on the
         * dialog, so getLayout returns the view actually shown.
         */
        public DropDownDialog create() {
            LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DropDownDialog dialog = new DropDownDialog(context, getStyleResource());
            ViewGroup layout = (ViewGroup) inflater.inflate(layoutResource, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            dialog.layout = layout;
            return dialog;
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
    }
}
