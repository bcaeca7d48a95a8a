/*
 * Base of the app's screens. onCreate gives the application context to CardiDroidApplication, runs
 * the subclass setup in onCreatePrepaidAnywhere, shows a header button opening AjoutCarteActivity
 * when displayAddButton is true, and records the activity in a static list that cleanActivities
 * finishes and clears. AsynchronousExecutor runs work on a shared thread pool and hands the result
 * to the UI thread, showing a loading popup when the work outlasts a short wait. The remaining
 * methods supply the options menu, the loading popup, alerts, a network check and error logging
 * for subclasses.
 */
package com.daldalor.prepaidanywhere.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.prepaidanywhere.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class PrepaidAnywhereActivity extends Activity {

	/**
	 * The menu's cards item calls this right after startActivity; the new list screen has not been
	 * created yet, so it is not in the list and stays open.
	 */
	public static void cleanActivities() {
		for (final Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
	
	private static final String TAG = "PrepaidAnywhereActivity";
	/**
	 * One cached pool shared by the executors of all activities; it makes a thread when none is
	 * idle.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * One loading popup per activity, created on first display and reused after that.
	 */
	private ProgressDialog dialog = null;
	/**
	 * Filled in onCreate and emptied by onDestroy and cleanActivities.
	 */
	private static List<Activity> activities = new ArrayList<Activity>();
	
	/**
	 * Used with TimeUnit.MILLISECONDS, so start waits 20 ms for the task before showing the
	 * loading popup.
	 */
	private static int TIMEOUT_POPUP_CHARGEMENT = 20;

	protected void onCreate(final Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// Set before the subclass code runs, so that code can rely on it.
			CardiDroidApplication.setContext(getApplicationContext());
			onCreatePrepaidAnywhere();
			Log.i("", "Afficher bouton?");
			// The lookup comes after onCreatePrepaidAnywhere, so the subclass layout, which must
			// then hold a header_top Button, is already set.
			if (displayAddButton()) {
				Log.i("", "NON");
				final Button addButton = (Button) findViewById(R.id.header_top);
				addButton.setVisibility(View.VISIBLE);
				addButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(final View v) {
						Intent intent = new Intent(PrepaidAnywhereActivity.this, AjoutCarteActivity.class);
						PrepaidAnywhereActivity.this.startActivity(intent);
					}

				});
			}
			
		} catch (final InterruptedException e) {

		} catch (final Exception e) {
			// Other setup errors are logged and creation carries on with whatever the subclass
			// managed to build.
			traiteErreur(e);
		} finally {
			// In finally, so the activity is listed even when its setup threw.
			activities.add(this);
		}
	}

	@Override
	protected void onDestroy() {
		// A destroyed screen leaves the list, so the list does not keep it in memory.
		activities.remove(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shown again on every resume for screens that ask for it.
		if (displayAddButton()) {
			findViewById(R.id.header_top).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Run inside onCreate after the platform onCreate, and again by the retry button of
	 * displayFailedConnectionMessage.
	 */
	protected abstract void onCreatePrepaidAnywhere() throws Exception;
	
	/**
	 * Read in both onCreate and onResume; true requires a header_top view in the layout.
	 */
	public abstract boolean displayAddButton();
	
	@Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        
        return true;
    }

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = true;
	    final int itemId = item.getItemId();

	    // The cards item opens the card list and then finishes every registered screen; infos and
	    // credits just open on top.
	    if (itemId == R.id.id_menu_cartes) {
			final Intent intent = new Intent(PrepaidAnywhereActivity.this, ListeCartesActivity.class);
			startActivity(intent);
	        cleanActivities();
	    } else if (itemId == R.id.id_menu_infos) {
			final Intent intent = new Intent(PrepaidAnywhereActivity.this, InfosActivity.class);
			startActivity(intent);
	    } else if (itemId == R.id.id_menu_credits) {
			final Intent intent = new Intent(PrepaidAnywhereActivity.this, CreditsActivity.class);
			PrepaidAnywhereActivity.this.startActivity(intent);
	    } else { 
	        // Items not handled here are reported as not consumed.
	        result = false;     
	    }
	    return result;
	}

	/**
	 * Bound to its activity, whose dialog, runOnUiThread and error handling it uses. visible says
	 * whether the loading popup may still be shown or hidden; once the popup is hidden it becomes
	 * false.
	 */
	public abstract class AsynchronousExecutor<T> {
		public AsynchronousExecutor(){
			visible = true;
		}
		private boolean visible;

		/**
		 * Meant for the UI thread: it may show the popup and blocks for up to 20 ms while waiting
		 * for the task.
		 */
		public void start() {

			final Runnable asynchronousRun = new Runnable() {
				public void run() {
					try {
						// A failure in executeAsync goes to the catch below and runOnUi is not
						// called.
						final T object = executeAsync();
						runOnUiThread(new Runnable() {
							public void run() {
								runOnUi(object);
								// The flag turns false on first hiding, so each executor dismisses
								// the popup at most once.
								if (visible) {
									visible = false;
									PrepaidAnywhereActivity.this.hideLoadingMessage();
								}
							}
						});
						
					} catch (final Exception e) {
						
						// Hidden on the UI thread, as on success, so a popup that the UI thread
						// shows meanwhile is hidden too.
						runOnUiThread(new Runnable() {
							public void run() {
								if (visible) {
									visible = false;
									PrepaidAnywhereActivity.this.hideLoadingMessage();
								}
							}
						});
						Log.e(TAG, "Erreur lors de l'appel asynchrone", e);						
						traiteErreur(e);
					}
				}
							
			};		
			
			try {
				// Hides any popup left by an earlier task before this one is submitted.
				PrepaidAnywhereActivity.this.hideLoadingMessage();
				final Future<?> futureResult = executor.submit(asynchronousRun);
		
				if (visible) {
					try {
						// A task that finishes within 20 ms never shows the popup. One taking 500
						// ms times out here and the popup shows; as start runs on the UI thread,
						// the hide posted by the task runs only afterwards.
						futureResult.get(TIMEOUT_POPUP_CHARGEMENT, TimeUnit.MILLISECONDS);
					} catch (Exception e) {
						// Checked again so that an executor set not visible never shows the popup.
						if (visible) {
							PrepaidAnywhereActivity.this.displayLoadingMessage();
						}
					}
				}
				
			} catch (Exception e) {
				// Reached when submitting fails; the error is logged and a common error alert is
				// shown.
				traiteErreur(e);
				PrepaidAnywhereActivity.this.alert(PrepaidAnywhereActivity.this.getString(R.string.error_title),PrepaidAnywhereActivity.this.getString(R.string.error_common));
			} 
		}


		/**
		 * Action a executer dans le processus asynchrone
		 * 
		 * @return
		 */
		public abstract T executeAsync();

		/**
		 * Action a executer dans le processus principal
		 * 
		 * @param result
		 */
		public abstract void runOnUi(T result);
		
		/**
		 * Calling it with false before start keeps the loading popup from ever showing; the
		 * constructor sets true.
		 */
		public void setVisible(boolean b) {
			visible = b;
		}
	}	
	 public void displayLoadingMessage(){
			// Built only once; later calls just show the same dialog again.
			if (dialog == null) {
				 final String loadingMessage = getString(R.string.message_loading);
				 dialog = ProgressDialog.show(PrepaidAnywhereActivity.this, "", loadingMessage, true);
		        	final ProgressDialog finalDialog = dialog;
		        	dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
		        	    public boolean onKey(DialogInterface dialog,
		        	                         int keyCode, KeyEvent event) {
		        	            // Back closes the popup but not the screen; returning true
		        	            // consumes every key while it is shown.
		        	            if (keyCode == KeyEvent.KEYCODE_BACK) {
		        	            	finalDialog.dismiss();
		        	            }
		        	            return true;
		        	        }
		        	    }); 	        	
			}
			dialog.show();
	 }
	 

	public void hideLoadingMessage(){
		// Hiding before any popup was created does nothing.
		if(dialog!=null){
		 dialog.dismiss();
		}
	}
	public void traiteErreur(Throwable t) {
		LogUtils.error(t);
	}	
	
	/**
	 * The alert is built through runOnUiThread; Quit finishes this screen, while Retry reruns
	 * onCreatePrepaidAnywhere in place.
	 */
	public void displayFailedConnectionMessage(){
		hideLoadingMessage();	
		final PrepaidAnywhereActivity activity = this;
		PrepaidAnywhereActivity.this.runOnUiThread(new Runnable() {
			
			public void run() {
		 		AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		 		// Setting Dialog Title
		 		alertDialog.setTitle(PrepaidAnywhereActivity.this.getString(R.string.message_alert));
		 		
		 		// Setting Dialog Message
		 		alertDialog.setMessage(PrepaidAnywhereActivity.this.getString(R.string.message_connexionindisponible));
		 		alertDialog.setCancelable(true);
		 		final AlertDialog finalDialog = alertDialog;
		 		alertDialog.setButton(PrepaidAnywhereActivity.this.getString(R.string.message_quitter),new  DialogInterface.OnClickListener() {
		 			public void onClick(DialogInterface dialog, int which) {
		 				finalDialog.dismiss();
						activity.finish();
		 			}
		 		});
		 		
		 		alertDialog.setButton2(PrepaidAnywhereActivity.this.getString(R.string.message_reessayer),new  DialogInterface.OnClickListener() {
		 			public void onClick(DialogInterface dialog, int which) {
						 			
						 try {
							onCreatePrepaidAnywhere();
						} catch (Exception e) {
							Log.e(TAG, "Erreur lors du refresh");
							traiteErreur(e);
						}
						
		 			}
		 		});
		 		
		 		alertDialog.show();	
			}
		});			
		}
	
	public void closeApplication(){
		finish();
	}
	
	/**
	 * True only when there is an active network whose state is CONNECTED; with no active network
	 * the result is false.
	 */
	public boolean isNetworkOk(){
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean networkAvailable = false;
        if ( networkInfo!=null ) {
			NetworkInfo.State networkState = networkInfo.getState();
			if (networkState.compareTo(NetworkInfo.State.CONNECTED) == 0) {
				networkAvailable = true;
			}
		}
        return networkAvailable;
	
	}
	
	/**
	 * Not cancelable, so only Ok closes it; callers such as runOnUi use it on the UI thread.
	 */
	public void alert(String title, String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
		       .setTitle(title)
		       .setCancelable(false)
		       .setNeutralButton("Ok",
		           new DialogInterface.OnClickListener() {
		               public void onClick(final DialogInterface dialog, final int id) {
		                    dialog.cancel();
		               }
		           });
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
