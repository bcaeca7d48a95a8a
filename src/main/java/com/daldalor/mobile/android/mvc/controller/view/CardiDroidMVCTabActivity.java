/*
 * Tab-based base screen for the MVC layer. onCreate is final and fixes the order: platform setup,
 * then the subclass's init, then postInit, which registers the activity with the application. A
 * subclass that overrides postInit must call super to keep that registration. Alerts go through
 * UIUtils, and the model comes from the controller returned by the static
 * Controller.getController().
 */
package com.daldalor.mobile.android.mvc.controller.view;

import android.app.TabActivity;
import android.os.Bundle;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.mvc.controller.Controller;
import com.daldalor.mobile.mvc.controller.ControllerView;
import com.daldalor.mobile.mvc.model.Model;
import com.daldalor.mobile.utils.UIUtils;

public abstract class CardiDroidMVCTabActivity extends TabActivity implements ControllerView {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();		
		postInit();
	}
	
	protected void postInit() {
		CardiDroidApplication.registerNewActivity(this);
	}
	
	protected abstract void init();
	
	@Override
	public  void onSwitchToOtherView() {}
	
	
	public void alert(String message) {
		UIUtils.getInstance().alert(message);
	}

	@Override
	public Model getModel() {
		return getController().getModel();
	}

	@Override
	public Controller getController() {
		return Controller.getController();
	}
	
	

}
