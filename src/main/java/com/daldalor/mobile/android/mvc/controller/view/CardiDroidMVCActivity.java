/*
 * Base for MVC screens built on CardiActivity: keeps a no-op hook for switching views, routes
 * alerts to UIUtils, and fetches the controller from the static Controller.getController() on each
 * call, then reads the model from it.
 */
package com.daldalor.mobile.android.mvc.controller.view;

import com.daldalor.mobile.android.components.CardiActivity;
import com.daldalor.mobile.mvc.controller.Controller;
import com.daldalor.mobile.mvc.controller.ControllerView;
import com.daldalor.mobile.mvc.model.Model;
import com.daldalor.mobile.utils.UIUtils;

public abstract class CardiDroidMVCActivity extends CardiActivity implements ControllerView {
	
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
