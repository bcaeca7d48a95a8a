/*
 * Base activity that ties each screen into the application's activity registry, starts its data
 * load or display on creation, and provides shared menu, back-key, swipe and wait-dialog handling.
 * onCreate restores the loading flags, then calls init, postInit and launchLoad in that order;
 * finish unregisters the activity again. Background work runs either on a new plain thread or as a
 * WaitScreenBackgroundThread while a WaitDialog is shown. The static loadingDialogShown flag and
 * the dialog field are shared by worker threads, the UI thread and the dialog's back-key handler,
 * and they decide whether a finished job may still touch the screen. Each overridden startActivity
 * variant clears that flag.
 */
package com.daldalor.mobile.android.components;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.threads.WaitScreenBackgroundThread;
import com.daldalor.mobile.threads.BackgroundUiThread;
import com.daldalor.mobile.threads.DataLoadScreen;
import com.daldalor.mobile.threads.DataLoadThread;
import com.daldalor.mobile.utils.LogUtils;

import java.util.Locale;

import roboguice.activity.RoboActivity;

public abstract class CardiActivity extends RoboActivity implements View.OnTouchListener {

	/**
	 * Bundle keys under which the two loading flags are written by onSaveInstanceState and read
	 * back in onCreate.
	 */
	private static final String VAR_LOADING_PAGE_SHOWN = "loadingPageShown";
	private static final String VAR_LOADING_DIALOG_SHOWN = "loadingDialogShown";

	/**
	 * True once launchLoad has shown the loading page and started DataLoadThread; restoring it
	 * from the saved state keeps a recreated activity from starting the load a second time.
	 */
	private boolean loadingPageShown;
	/**
	 * Static, so one value is shared by every instance of every subclass: true while a wait dialog
	 * is up and its job may still deliver results. It is cleared by hideLoadDialog, the dialog's
	 * back key, the worker thread and each startActivity variant.
	 */
	private static boolean loadingDialogShown; 
	
	
	/**
	 * Swipe thresholds in raw screen pixels: horizontal travel must exceed MIN_DELTA_X and
	 * vertical travel must stay under MAX_DELTA_Y.
	 */
	private static float MIN_DELTA_X = 20;
	private static float MAX_DELTA_Y = 100; 

	/**
	 * Raw coordinates of the last ACTION_DOWN and of the last ACTION_UP or ACTION_CANCEL; -1 until
	 * a first touch arrives.
	 */
	private float xStartLocation = -1;
	private float yStartLocation = -1;
	private float xEndLocation = -1;
	private float yEndLocation = -1;
	
	/**
	 * Set only by init; onTouchEvent ignores every touch while it is false.
	 */
	private boolean initOk = false;

	
	public CardiActivity() {
		// Hands the instance to the application at construction time, before onCreate has run.
		CardiDroidApplication.setContext(this);
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Reset first so a fresh start always launches the load, then overwritten from the saved
		// state so a recreation after the page was shown does not.
		loadingPageShown = false;
		// Recupere l'information sur la page de chargement si necessaire
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(VAR_LOADING_PAGE_SHOWN))
				loadingPageShown = savedInstanceState.getBoolean(VAR_LOADING_PAGE_SHOWN);
			// The static dialog flag is only overwritten when the key is present; otherwise it
			// keeps whatever value another instance left in it.
			if (savedInstanceState.containsKey(VAR_LOADING_DIALOG_SHOWN))
				loadingDialogShown = savedInstanceState.getBoolean(VAR_LOADING_DIALOG_SHOWN);
		}
		
		super.onCreate(savedInstanceState);

		
		// Subclass init runs first, then registration, then launchLoad, which depends on
		// loadingPageShown as restored above.
		init();
		

		postInit();
		
		launchLoad();
	}
	
	/**
	 * Hook called after init; overrides should keep the super call, because it registers the
	 * activity that finish later unregisters.
	 */
	protected void postInit() {
		CardiDroidApplication.registerNewActivity(this);
	}

	/**
	 * Sauvegarde l'information de l'affichage d'une page de chargement
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(VAR_LOADING_PAGE_SHOWN, loadingPageShown);
		outState.putBoolean(VAR_LOADING_DIALOG_SHOWN, loadingDialogShown);
		// The flag is written before the dialog is hidden, so the saved state records that a
		// dialog was up even though hideLoadDialog then clears the static flag.
		hideLoadDialog();
	}
	
	protected void init() {
		// initOk is false while init runs and true once it returns, so touch handling is enabled
		// only after a completed init.
		initOk = false;
		LogUtils.debug("Init de l'activite " + getClass().getName());
		initOk = true;
	}
	
	

	
	@Override
	public void finish() {
		CardiDroidApplication.unregisterActivity(this);
		super.finish();
	}
	
	protected void launchLoad() {
		// DataLoadScreen is tested first, so a class implementing both interfaces gets only the
		// load path: loading page plus DataLoadThread, at most once per saved state. A
		// DisplayScreen instead gets initDisplay on each onCreate, and other activities do
		// nothing.
		if (this instanceof DataLoadScreen) {
			if (!loadingPageShown) {
				// Lance le chargement des donnees
				loadingPageShown = true;
				((DataLoadScreen) this).showLoadingPage();
				new DataLoadThread((DataLoadScreen) this).start();
			}
		} else if (this instanceof DisplayScreen) {
			DisplayScreen screen = (DisplayScreen) this;
			screen.initDisplay();			
		}
	}
	

	/**
	 * Last inflated menu id, with MIN_VALUE meaning none. The default getMenuResourceId returns
	 * this same field, so unless a subclass overrides it, onPrepareOptionsMenu sees no change and
	 * inflates nothing.
	 */
	private int lastMenuId = Integer.MIN_VALUE;
	public int getMenuResourceId() {
		return lastMenuId;
	}	
	/**
	 * Permet d'identifier un menu commun à TOUS les menus (par exemple pour ajouter déconnecter) 
	 */
	public int getCommonMenuResourceId() {
		// Not positive, so by default no common menu is inflated.
		return Integer.MIN_VALUE;
	}
	public boolean onCommonMenuItemSelected(int resourceId) {
		return false;
	}
	public boolean onMenuItemSelected(int resourceId) {
		return false;
	}
	/**
	 * Implementation du listener des menus
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		// The common handler sees each item first; the screen handler runs only if it returns
		// false, and the platform handler only if neither consumed it.
		boolean processed = onCommonMenuItemSelected(item.getItemId());
		
		if (!processed) {
			int resourceId = item.getItemId();
			processed = onMenuItemSelected(resourceId);
		}			
		
		if (processed)
			return true;
		
		return super.onMenuItemSelected(featureId, item);
	}
	/**
	 * Lors de la creation des menus, applique le menu correspondant a l'action
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt only when the id differs from the last one inflated. For example, a
		// change from 0 to a real id clears the menu and inflates the common menu, then that id.
		// Ids of zero or below add nothing, so returning 0 leaves only the common menu.
		int menuId = getMenuResourceId();
		
		if (lastMenuId != menuId) {
			menu.clear();
			
			int commonMenuId = getCommonMenuResourceId();
			if (commonMenuId > 0) {
				// Si un menu commun est positionne, l'ajoute
				MenuInflater inflater = getMenuInflater(); 
				inflater.inflate(commonMenuId, menu);
			}
			
			if (menuId > 0) {
				MenuInflater inflater = getMenuInflater(); 
				inflater.inflate(menuId, menu);			
			}
			lastMenuId = menuId;
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Gere l'appui sur le bouton back
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// When back is not allowed, false is returned without calling super, so this class
        	// does not finish the activity.
        	return isBackAllowed() ? goBack() : false;
        }
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Permet de revenir à l'écran précédent
	 */
	public boolean goBack() {
		// finish unregisters the activity before closing it; the wait dialog is hidden afterwards
		// so it does not outlive the finishing activity.
		LogUtils.getInstance().logDebug("Finish activity "+getClass().getName());
		finish();
		hideLoadDialog();
		return true;
	}
	
	/**
	 * Override to return false to block the back key.
	 */
	public boolean isBackAllowed() {
		return true;
	};
	
	
	
	

	/**
	 * A surcharger pour ajouter un listener
	 */
	protected void initOnTouchListener(View view) {
		// Routes the view's touches through onTouch into onTouchEvent, so swipes over that view
		// are detected too; null views are skipped.
		if (view != null)
			view.setOnTouchListener(this);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Before init has completed, touches are reported as unhandled and super is not called.
		if (!initOk)
			return false;
		else {
			
		    //  Match action with a MotionEvent class constant       
		    int action = event.getAction();

		    switch(action) 
		    {
		    	case MotionEvent.ACTION_DOWN:
		    	{
		    		xStartLocation = event.getRawX();
		    		yStartLocation = event.getRawY();
		    		break;
		    	}
		    	case MotionEvent.ACTION_UP:
		    	case MotionEvent.ACTION_CANCEL:
		    	{
		    		xEndLocation = event.getRawX();
		    		yEndLocation = event.getRawY();
		    		// A release or cancel counts as a horizontal swipe only when vertical travel
		    		// is under MAX_DELTA_Y and under half the horizontal travel. For example, down
		    		// at (100,300) and up at (200,330) gives dy 30 and dx +100 > 20, so
		    		// onSlideRightToLeft is tried. If the handler returns false, or the tests
		    		// fail, the event goes on to super.onTouchEvent.
		    		if (Math.abs(yEndLocation-yStartLocation)< MAX_DELTA_Y &&
		    				Math.abs(yEndLocation-yStartLocation)*2 < Math.abs(xEndLocation-xStartLocation)) {
				    	// TODO: Detect if multitouch
				    	if (xEndLocation-xStartLocation>MIN_DELTA_X) {
				    		// mouvement vers la droite de l'écran (=swipe vers la gauche)
				    		if (onSlideRightToLeft())
				    			return true;
				    	} else if (-(xEndLocation-xStartLocation)>MIN_DELTA_X) {
				    		// mouvement vers la gauche de l'écran (=swipe vers la droite)
				    		if (onSlideLeftToRight())
				    			return true;
				    	}
		    		}
		    		break;
		    	}
		        // Others are not needed
		    }
		    return super.onTouchEvent(event);
		}
	}
	
	/**
	 * Gestion du swipe à surcharger si nécessaire
	 */
	public boolean onSlideRightToLeft() {
		// Default returns false, so the event falls through to super.onTouchEvent.
		return false;
	};
	
	/**
	 * Gestion du swipe à surcharger si nécessaire
	 */
	public boolean onSlideLeftToRight() {
		return false;
	};
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Views registered through initOnTouchListener share the activity's swipe detection; the
		// result tells the view whether the event was consumed.
		return onTouchEvent(event);
	}
	

    /**
     * Shows a dialog bound to r, then calls r.runInBackground on a new plain thread rather than
     * starting r. The outcome is used only if the flag is still set and the current dialog was
     * created for r; after a back-key cancel, a newer dialog or a startActivity call, it is
     * dropped. On success runInUI and hideLoadDialog run on the UI thread. On failure the dialog
     * is hidden and handleBackgroundError runs on the worker thread.
     */
    public void runWithWaitScreen(final BackgroundUiThread r) {
        displayWaitScreen(r);
        new Thread() {
            public void run() {
                // Stays false when runInBackground throws, so an exception takes the same path as
                // a false result.
                boolean runOK = false;
                try {
                    runOK = r.runInBackground();
                } catch (Exception e) {
                    LogUtils.error("Echec de chargement de donnees. ", e);
                }
                if (loadingDialogShown  && isLoadingScreenForThread(r)) {
	                if (runOK) {
		                // Cleared before posting, so isLoadingScreenForThread reports false from
		                // here on while the dialog stays visible until runInUI has finished.
		                loadingDialogShown = false;
		                runOnUiThread(new Runnable() {
		                    public void run() {
		                        try {
		                            r.runInUI();
		                            hideLoadDialog();
		                        } catch (Exception e) {
		                            LogUtils.error("Echec d'affichage d'ecran. ", e);
		                        }
		                    }
		                });
	                } else {
	                	loadingDialogShown = false;
	                	hideLoadDialog();
	                	r.handleBackgroundError();
	                }
                }
            }
        }.start();
    }

    /**
     * Here the runnable handles its own completion; the dialog is linked to it, and it runs as
     * that thread, so cancelling the dialog interrupts the running work.
     */
    public void runWithWaitScreen(final WaitScreenBackgroundThread r) {
        displayWaitScreen(r);
        r.start();
    }

    
    public boolean isLoadingScreenForThread(Thread t) {
        // The dialog reference is read once, since hideLoadDialog on another thread can set it to
        // null meanwhile.
        WaitDialog current = dialog;
        // Locking on the dialog makes the thread check wait for a hideLoadDialog or back-key
        // cancel that is in progress on it.
        boolean loadingScreenForThread = loadingDialogShown  && current != null;
        if (loadingScreenForThread) {
		    synchronized (current) {
		    	loadingScreenForThread = current.isLoadingScreenForThread(t);
		    }
        }
	    return loadingScreenForThread;
    }

    
	@Override
	public void startActivity(Intent intent) {
		// Clearing the flag before navigating makes a job still running under a wait dialog skip
		// both its UI step and its error handling when it completes.
		loadingDialogShown = false;
		super.startActivity(intent);
	}


	@Override
	public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
		// Same flag reset as in startActivity.
		loadingDialogShown = false;		
		super.startActivityFromChild(child, intent, requestCode);
	}


	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Same flag reset as in startActivity.
		loadingDialogShown = false;		
		super.startActivityForResult(intent, requestCode);
	}


	@Override
	public boolean startActivityIfNeeded(Intent intent, int requestCode) {
		// Same flag reset as in startActivity.
		loadingDialogShown = false;		
		return super.startActivityIfNeeded(intent, requestCode);
	}


	/**
     * Masque le dialog d'attente
     */
    public void hideLoadDialog() {
        // The showing state is checked outside and again inside the lock, so when two threads
        // race, only one cancels and clears the dialog and the other logs a warning. A dialog
        // already cancelled elsewhere stays in the field. Any exception is logged and not
        // rethrown.
        try {
            if (dialog != null && dialog.isShowing()) {
                synchronized (dialog) {
                	if (dialog.isShowing()) {
	                    loadingDialogShown = false;
	                    LogUtils.debug("Cancel dialog");
	                    dialog.cancel();
	                    dialog = null;
                	} else
                		LogUtils.warn("loadDialog not shown anymore");
                }
            }
        } catch (Exception e) {
            LogUtils.error("Echec de masquage du dialog de chargement");
        }
    }

    /**
     * Affiche un dialog à la place d'une page de chargement
     */
    protected void displayWaitScreen(Thread thread) {
        // Hiding first means only one WaitDialog is tracked. The flag is set only after show
        // returns, so an exception before that leaves it as hideLoadDialog left it.
        try {
            // Supprime un dialog eventuellement affiche
            hideLoadDialog();

            LogUtils.debug("Show dialog");
            // Cree le dialog d'attente
            dialog = new WaitDialog(this, thread);
            dialog.setTitle(getWaitTitle());
            dialog.setMessage(getWaitMessage());
            dialog.setIndeterminate(true);
            dialog.show();

            loadingDialogShown = true;
        } catch (Exception e) {
            LogUtils.error("Echec d'affichage du dialog de chargement");
        }
    }

    
	/**
	 * Current wait dialog, also used as the lock for its own checks; null before the first display
	 * and after hideLoadDialog.
	 */
	private WaitDialog dialog = null;
	
	/**
	 * Indeterminate progress dialog that remembers the thread whose work it covers. As an inner
	 * class, it can reach the activity's dialog field and flag from its key handler.
	 */
	private class WaitDialog extends ProgressDialog {

		public WaitDialog(Context context, Thread thread) {
			super(context);
			this.thread = thread;
		}
		public WaitDialog(Context context, int theme, Thread thread) {
			super(context, theme);
			this.thread = thread;
		}
		public Thread thread;
	
		public boolean isLoadingScreenForThread(Thread thread) {
			// Matches only the exact thread passed when the dialog was created, via equals.
			return this.thread.equals(thread);
		}

	    /**
	     * The back key, while the activity's current dialog is showing, clears the flag so the
	     * worker drops its outcome. It interrupts the bound thread, lets a BackgroundUiThread
	     * react through handleLoadCancel, and cancels the dialog, consuming the key. The field
	     * itself is not set to null here.
	     */
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null && dialog.isShowing()) {
	            synchronized (dialog) {
	            	if (dialog.isShowing()) {
	            		loadingDialogShown = false;
	            		if (thread != null) {
	            			thread.interrupt();
	            			if (thread instanceof BackgroundUiThread)
	            				((BackgroundUiThread)thread).handleLoadCancel();
	            		}
	            		dialog.cancel();
	            		return true;
	            	}
                }  
	        }
	        return super.onKeyDown(keyCode, event);
	    }

	}

    /**
     * Message du dialog d'attente
     */
    protected String getWaitMessage() {
        // Override to change the wait dialog text.
        return "Chargement en cours...";
    }

    /**
     * Titre du dialog d'attente
     */
    protected String getWaitTitle() {
        // Empty title by default.
        return "";
    }

    
    protected void changeLocale(String lang) {
    	
        // Sets both the JVM default locale and the resources' configuration from the language
        // code, then calls reloadForLocale. The fresh Configuration carries only the locale.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, 
        	      getBaseContext().getResources().getDisplayMetrics());
    	
        reloadForLocale();
    }
    
    /**
     * By default only reruns init, which briefly sets initOk to false; override to rebuild texts
     * already on screen.
     */
    protected void reloadForLocale() {
    	// reinit tout affichage (et les connstantes si nécessaire)
    	init();
    }
}
