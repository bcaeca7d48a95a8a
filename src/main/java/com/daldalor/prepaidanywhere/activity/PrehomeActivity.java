/*
 * Splash screen: shows the prehome layout while a background thread waits 1.5 seconds, then opens
 * ListeCartesActivity on the UI thread. onPause finishes it, so it is gone once another screen
 * covers it.
 */
package com.daldalor.prepaidanywhere.activity;

import android.content.Intent;

import com.daldalor.prepaidanywhere.R;

public class PrehomeActivity extends PrepaidAnywhereActivity {

	@Override
	protected void onCreatePrepaidAnywhere() throws Exception {
		setContentView(R.layout.prehome);

		// Prehome
		Runnable prehomeRun = new Runnable() {

			public void run() {
				try {
					// An interrupted wait is only logged, and the card list still opens.
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					traiteErreur(e);
				}
				runOnUiThread(new Runnable() {
					public void run() {
						// A splash screen that the user left is finished and opens nothing.
						if (isFinishing()) return;
						Intent intent = new Intent(PrehomeActivity.this, ListeCartesActivity.class);
						PrehomeActivity.this.startActivity(intent);
					}
				});
			}
		};
		Thread tPrehome = new Thread(prehomeRun);
		tPrehome.start();
	}

	@Override
	public boolean displayAddButton() {
		return false;
	}
	

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
    	super.onPause();
        finish();
    }
}
