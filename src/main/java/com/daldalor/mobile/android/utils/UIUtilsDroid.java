/*
 * These are the Android versions of the shared UI helpers: alerts, confirmations, a progress
 * dialog, toasts and image loading, all built on the application's context. Alert and confirmation
 * dialogs are built inside runnables posted through runOnUI. alertAndWait blocks the calling
 * thread on this object's monitor until the alert's Ok button, or a failure to show the alert,
 * calls notify. Only one progress dialog is held, in a field, and each loading call first
 * dismisses the previous one.
 */
package com.daldalor.mobile.android.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.Toast;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.R;
import com.daldalor.mobile.utils.CardiValidator;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.UIUtils;

import java.io.ByteArrayInputStream;

public class UIUtilsDroid extends UIUtils {
	
	public void alert(String titre, String message) {
		alert(titre, message, false);
	}
	
	public void alert(String message) {
		alert(null, message, false);
	}
	
	public void alertAndWait(String message) {
		alert(null, message, true);
	}
	
	
	/**
	 * With wait true, the calling thread blocks in wait() below until the Ok handler or the
	 * failure path notifies this object. The dialog itself is shown from the runnable passed to
	 * runOnUI.
	 */
	protected void alert(final String titre, final String message, final boolean wait) {
		runOnUI(new Runnable() {
			public void run() {
				AlertDialog dialog = new AlertDialog.Builder(CardiDroidApplication.getContext()).create();
				dialog.setMessage(message);
				if (!CardiValidator.isEmpty(titre)) {
					dialog.setTitle(titre);
				}
				dialog.setButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						// Wakes the thread blocked at the end of alert. The lock is this
						// UIUtilsDroid, which is the same monitor that thread waits on.
						if (wait) synchronized(UIUtilsDroid.this) {UIUtilsDroid.this.notify();}
					}
				});
				try {
					dialog.show();
				} catch (Exception e) {
					LogUtils.error("Echec d'affichage d'alerte", e);
					// If the dialog cannot be shown, a toast still delivers the message, and a
					// waiting caller is woken as if Ok had been tapped.
					popMessage(message);
					if (wait) synchronized(UIUtilsDroid.this) {UIUtilsDroid.this.notify();}
				}
			}
		});
		// Blocks until notified. An interrupt is printed and ends the wait, and the method then
		// returns as well.
		if (wait) {
			synchronized(this) { 
				try { this.wait(); } catch (InterruptedException e) { e.printStackTrace(); }
			}
		}
	}
	
	@Override
	public Object createBitmap(byte[] b, int newWidth, int newHeight,
			boolean preserveRatio) {
		// preserveRatio is dropped, and the method called here ignores the sizes too.
		return createBitmap(b, newWidth, newHeight);
	}

	/**
	 * newWidth and newHeight are not used, so the image is decoded at its own size. Returns a
	 * Drawable, or null when decoding runs out of memory; in that case the application, if
	 * present, is first told through onLowMemory.
	 */
	public Object createBitmap(byte[] b, int newWidth, int newHeight) {
		Drawable drawable;
		try {
			LogUtils.debug("Chargement du bitmap. "+b.length);
			// "cover.png" is only the source name that createFromStream receives; the bytes decide
			// the actual format.
			drawable = Drawable.createFromStream(new ByteArrayInputStream(b), "cover.png");
		} catch (OutOfMemoryError e) {
			LogUtils.error("Echec de chargement du bitmap => plus de memoire. "+Runtime.getRuntime().freeMemory()+" / "+Runtime.getRuntime().totalMemory() +" / "+Runtime.getRuntime().maxMemory());
			CardiDroidApplication app = CardiDroidApplication.getApplication();
			if (app != null) {
				app.onLowMemory();
			}
			drawable = null;
		}
		return drawable;
	}
	
	public Object getImage(String name) {
		return Drawable.createFromPath(name);
	}
	
	public void runOnUI(Runnable r) {
		CardiDroidApplication.runOnUIThread(r);
	}

	/**
	 * The progress dialog last shown by loading, or null. cancelLoading dismisses it and clears
	 * the field.
	 */
	private ProgressDialog dialog;

	@Override
	public void loading(String message) {
		loading(message, true);
	}
	
	@Override
	public void loading(String message, final boolean cancellable) {
		cancelLoading();
		// A failure to show the dialog is logged as a warning and not thrown to the caller.
		try {
			dialog = ProgressDialog.show(CardiDroidApplication.getContext(), "", message, true);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (cancellable) dialog.dismiss();
					}
					return true;
				}
			});
			dialog.show();
		} catch (Exception e1) {
			LogUtils.warn("Echec d'affichage de message d'attente : changement de page déjà fait ?");
		}
	}
		
	@Override
	public void cancelLoading() {
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e1) {
			LogUtils.warn("Echec d'affichage de message d'attente : changement de page déjà fait ?");
		}
	}

	@Override
	public void popMessage(String string) {
		Toast.makeText(CardiDroidApplication.getContext(), string, Toast.LENGTH_SHORT).show();
	}

	@Override
	public Object getImage(String name, int height, int width) {
		return getImage(name);
	}

	@Override
	public Object getImage(String name, int height, int width,
			boolean preserveRatio) {
		// The sizes are ignored, as in createBitmap.
		return getImage(name);
	}
	
	@Override
	public void confirm(String title, String content,
			ButtonClickListener ouiListener) {
		Context context = CardiDroidApplication.getContext();
		// Uses the app's ok and cancel strings as labels. The cancel button gets no action but
		// still closes the dialog.
		this.confirm(title, content, ouiListener, null, 
				context.getString(R.string.common_ok), context.getString(R.string.common_annuler));
	}
	
	@Override
	public void confirm(String title, String content,
			ButtonClickListener ouiListener, ButtonClickListener nonListener) {
		Context context = CardiDroidApplication.getContext();
		this.confirm(title, content, ouiListener, nonListener, 
				context.getString(R.string.common_ok), context.getString(R.string.common_annuler));
	}

	@Override
	public void confirm(final String title, final String content,
			final ButtonClickListener ouiListener, final ButtonClickListener nonListener,
			final String labelBoutonOui, final String labelBoutonNon) {
		// title, content and ouiListener are checked on the calling thread before anything is
		// posted. nonListener and labelBoutonNon may be null, and a null label means the dialog
		// has no negative button.
		if (title == null || content == null || ouiListener == null)
			throw new IllegalArgumentException("Arguments invalides");
		runOnUI(new Runnable() {
		
			@Override
			public void run() {
				Context context = CardiDroidApplication.getContext();
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// With setCancelable(false), the back key cannot close the dialog; only a button
				// can.
				builder.setMessage(content).setTitle(title).setCancelable(false);
				builder.setPositiveButton(labelBoutonOui,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The listener runs on the thread that handles the click, before
								// the dialog is dismissed.
								ouiListener.execute();
								dialog.dismiss();
							}
						});
				if (labelBoutonNon != null) {
					builder.setNegativeButton(labelBoutonNon,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (nonListener != null) {
										// Si on doit executer une action
										nonListener.execute();
									}
									dialog.dismiss();
								}
							});
				}
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}

}
