/*
 * Reports an error string to the Capptain agent of the application context, attaching no extra
 * data.
 */
package com.daldalor.mobile.android.utils;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.utils.CapptainUtils;
import com.ubikod.capptain.android.sdk.CapptainAgent;

public class CapptainUtilsDroid extends CapptainUtils {

	@Override
	public void sendError(String error) {
		CapptainAgent.getInstance(CardiDroidApplication.getContext()).sendError(error, null);
	}


}
