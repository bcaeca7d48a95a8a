/*
 * Looks up a view class, or a built view, by its string code.
 */
package com.daldalor.mobile.mvc.view;

import com.daldalor.mobile.mvc.controller.ControllerView;

public interface ViewUtils {
	Class getViewClass(String code);
	ControllerView getView(String code);
}
