/*
 * Lists the cards saved in Store, then refreshes each one from CarteService in a background
 * executor with its visible flag off. Each result is stored, and once all are done the list is
 * rebound from Store. With an empty Store, the activity opens AjoutCarteActivity, finishes itself,
 * and throws InterruptedException to stop the rest of onCreatePrepaidAnywhere. onResume resets the
 * background of each row currently shown.
 */
package com.daldalor.prepaidanywhere.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.prepaidanywhere.R;
import com.daldalor.prepaidanywhere.bean.Carte;
import com.daldalor.prepaidanywhere.ws.CarteService;

import java.util.List;

public class ListeCartesActivity extends PrepaidAnywhereActivity {
	
	@Override
	protected void onCreatePrepaidAnywhere() throws Exception {
	    setContentView(R.layout.listecartes);
	    final List<Store.InfoCarte> cartes = Store.getCartes();
	    LogUtils.info(cartes.size() + " entrées dans le store");
	    if (cartes.size() == 0) {
	        LogUtils.info("Aucune carte");
	        Intent intent = new Intent(this, AjoutCarteActivity.class);
	        startActivity(intent);
	        finish();
	        // Throwing stops the method here, so no list or background refresh is set up when
	        // there are no cards.
	        throw new InterruptedException();
	    }
	    final ListView liste = (ListView) findViewById(R.id.listecartes);

	    final ListeCartesAdapter adapter = new ListeCartesAdapter();
	    adapter.setCartes(cartes);
        adapter.setActivity(this);
	    liste.setAdapter(adapter);

	    AsynchronousExecutor<Object> async = new AsynchronousExecutor<Object>() {
            @Override
            public Object executeAsync() {
                for (Store.InfoCarte carteInfo : cartes) {
                    // Each card has its own try, so a failure is passed to traiteErreur and the
                    // loop moves on to the next card.
                    try {
                        Carte carte = CarteService.get(carteInfo.getNumero(), carteInfo.getPassword());
                        carte.store();
                    } catch (Exception e) {
                        traiteErreur(e);
                    }
                }
                return null;
            }

            @Override
            public void runOnUi(Object result) {
                // Re-reads Store instead of using the fetched cards, so the list shows what
                // carte.store() wrote. The same adapter is set again to redraw the rows.
                final List<Store.InfoCarte> cartesMaj = Store.getCartes();
                adapter.setCartes(cartesMaj);
                liste.setAdapter(adapter);
            }
        };
        async.setVisible(false);
        async.start();
	 
	}
	
	/* (non-Javadoc)
	 * @see com.daldalor.prepaidanywhere.activity.PrepaidAnywhereActivity#displayAddButton()
	 */
	@Override
	public boolean displayAddButton() {
		return true;
	}

    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        ListView liste = (ListView) findViewById(R.id.listecartes);
       
        // Only rows currently attached to the ListView are touched. Each child is cast to
        // LinearLayout, so the row layout must have that root.
        for (int i = 0 ; i < liste.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) liste.getChildAt(i);
            item.setBackgroundResource(R.drawable.liste_element);
        }
    }

}
