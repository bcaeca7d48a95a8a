/*
 * Holds process-wide static state for an Android app: the single application instance, a list of
 * registered activities whose last entry becomes the shared context, and a handler for posting
 * work to the thread that built the application. Activities call registerNewActivity when they
 * start and unregisterActivity when they end, which keeps the list and the context current. goTo
 * tags each launch with an increasing id in the intent extras. A listener stored under that id
 * runs once, when the launched activity registers.
 */
package com.daldalor.mobile.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.daldalor.mobile.threads.AsyncHttpFileLoader;
import com.daldalor.mobile.utils.CacheUtils;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.StoreUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import roboguice.application.RoboApplication;

public class CardiDroidApplication extends RoboApplication {

	private static CardiDroidApplication mainApp = null;
	private static Context context = null;
	private static Handler mHandler = null;
	private static Thread uiThread = null;

	private static List<Activity> activityList = new ArrayList<Activity>();
	private static Map<Integer, OnActivityStartedListener> activityListenerMap = new HashMap<Integer, OnActivityStartedListener>();
	private static int activityId = 1;

	private String versionName = null;
	private String applicationName = null;


	public CardiDroidApplication() {
		super();
		// A second construction throws, so mainApp keeps pointing at the first instance.
		if(mainApp != null)
			throw new RuntimeException("Il ne peut y avoit qu'une seule instance de cardiApplication !");
		mainApp = this;
		setContext(this);
		// Creating the handler here binds both it and uiThread to the thread that runs the
		// constructor.
		setMHandler(new Handler());
	}



	public static CardiDroidApplication getApplication() {
		return mainApp;
	}


	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		CardiDroidApplication.context = context;
	}


	public static void registerNewActivity(Activity activity){
		LogUtils.debug("Register "+activity.getClass().getName());
		activityList.add(activity);
		setContext(getLastActivity());

		if(activity.getIntent().getExtras()!=null){
			// getInt returns 0 when the extra is missing, and goTo ids start at 2, so such
			// activities find no listener.
			Integer activityId = activity.getIntent().getExtras().getInt("activityId");
			// A listener is taken out of the map when it runs, so it runs once and is not kept.
			OnActivityStartedListener activityStartedListener = activityListenerMap.remove(activityId);
			if(activityStartedListener != null)
				activityStartedListener.execute();
		}
	}

	public static Activity getLastActivity(){
		return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
	}
	public static void unregisterActivity(Activity activity) {
		LogUtils.debug("Unregister "+activity.getClass().getName());
		activityList.remove(activity);
		setContext(getLastActivity());
	}

	public static void runOnUIThread(Runnable runnable) {
		// On the recorded UI thread the runnable runs inline. From any other thread it is posted
		// to the handler, and it is silently dropped if no handler was set.
		if(uiThread != null && uiThread.equals(Thread.currentThread())){
			runnable.run();
		}else{
			if(mHandler != null)
				mHandler.post(runnable);
		}	
	}

	public static void setMHandler(Handler mHandler) {
		CardiDroidApplication.mHandler = mHandler;
		// The calling thread is recorded as the UI thread, so this must be called from that
		// thread.
		uiThread = Thread.currentThread();
	}

	public static synchronized void goTo(Activity activity, Class<? extends Activity> clazz, boolean finish, OnActivityStartedListener listener){
		// Synchronized so concurrent launches get distinct ids. The listener is stored before
		// startActivity so that it is already in the map when the new activity registers.
		activityId ++;
		Intent intent = new Intent(activity,clazz);
		intent.putExtra("activityId",activityId);
		if(listener != null)
			activityListenerMap.put(activityId,listener);
		activity.startActivity(intent);
		if(finish)
			activity.finish();
	}

	public static synchronized void goTo(Activity activity, Class<? extends Activity> clazz, boolean finish){
		goTo(activity, clazz, finish, null);
	}


	@Override
	public void onLowMemory() {
		super.onLowMemory();
		LogUtils.warn("Mémoire basse : nettoyage de cache");
		AsyncHttpFileLoader.getInstance().clearCache();
		StoreUtils.getInstance().clearCache();
		CacheUtils.getInstance().clearCache();
		System.gc();
	}


	public void finish(){
		// Iterates over a copy because an activity's finish may lead to unregisterActivity, which
		// would change activityList during the loop.
		for(Activity activity : new HashSet<Activity>(activityList)){
			activity.finish();
		}
	}



	public String getVersionName() {
		// The value is cached once read. If no activity is registered the context is null, the
		// call fails and is logged, and null is returned and retried next call.
		if(versionName == null){
			try {
				PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
				versionName = pInfo.versionName;
			} 
			catch (Exception e) {
				LogUtils.error("Erreur récup versionname ", e);
			}
		}
		return versionName;
	}


	public String getApplicationName() {
		if(applicationName == null){
			try{
				PackageManager pm = getContext().getPackageManager();
				ApplicationInfo ai = pm.getApplicationInfo(getContext().getPackageName(), 0);
				applicationName = pm.getApplicationLabel(ai).toString();
			} 
			catch (Exception e) {
				LogUtils.error("Erreur récup applicationname ", e);
			}
		}
		return applicationName;
	}


	public interface OnActivityStartedListener extends Serializable{
		void execute();
	}
}
