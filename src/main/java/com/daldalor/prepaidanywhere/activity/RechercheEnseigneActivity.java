/*
 * Builds a search form for enseignes of the MULTI card type: an address field with place
 * suggestions, a name field with autocomplete, and an activity spinner. onCreatePrepaidAnywhere
 * fills the two lists from WSEnseigne through AsynchronousExecutor instances, so they can still be
 * empty when the user searches. recherche requires an address, builds a WSEnseigneSearchRequest
 * from the three fields and runs WSEnseigne.search the same way. It then shows an error, a
 * no-results toast, or opens ListeEnseigneCarteActivity with the matches.
 */
package com.daldalor.prepaidanywhere.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;

import com.daldalor.prepaidanywhere.R;
import com.daldalor.prepaidanywhere.ws.enseigne.Enseigne;
import com.daldalor.prepaidanywhere.ws.enseigne.WSEnseigne;
import com.daldalor.prepaidanywhere.ws.enseigne.WSEnseigneException;
import com.daldalor.prepaidanywhere.ws.enseigne.WSEnseigneSearchRequest;

import java.util.ArrayList;
import java.util.List;

public class RechercheEnseigneActivity extends PrepaidAnywhereActivity {

	private AutoCompleteTextView enseignes;
	private AutoCompleteTextView auTextView;
	private Spinner activites;

	@Override
	public boolean displayAddButton() {
		return false;
	}

	@Override
	protected void onCreatePrepaidAnywhere() throws Exception {

	
		setContentView(R.layout.recherche_enseigne);
		auTextView = (AutoCompleteTextView) findViewById(R.id.recherche_adresse);
		auTextView.setAdapter(new PlacesAutoCompleteAdapter(this, R.layout.autocomplete_list_item));

	
		enseignes = (AutoCompleteTextView) findViewById(R.id.recherche_enseigne);
		activites = (Spinner) findViewById(R.id.spinner_activite);
		activites.setPrompt("Activité");
	
		// Fills the name autocomplete from WSEnseigne.getEnseignes for the MULTI card type. A
		// WSEnseigneException is printed and replaced by an empty list, so the adapter is still
		// built, just with no suggestions.
		AsynchronousExecutor<List<String>> enseignesAsync =
			 new AsynchronousExecutor<List<String>>() {
		     public void runOnUi(List<String> all) {
		    	 ArrayAdapter<String> enseignesAdapter = new ArrayAdapter<String>( RechercheEnseigneActivity.this.getApplicationContext(),  R.layout.autocomplete_list_item, all);
		    	  enseignes.setAdapter(enseignesAdapter);
		     }

		     public List<String> executeAsync() {
		    	 List<String> all = null;
		    	 try {
					all = WSEnseigne.getEnseignes(WSEnseigne.TYPE_CARTE.MULTI);				
				} catch (WSEnseigneException e) {
					e.printStackTrace();
					all = new ArrayList<String>();
				}
		    	 return all;
		     }
		};
		enseignesAsync.setVisible(true);
		enseignesAsync.start();
		
		// Fills the activity spinner the same way. "Toutes les activités" is inserted at index 0
		// so it is the first entry. On error the list is empty, and the spinner has nothing to
		// select.
		AsynchronousExecutor<List<String>> activitesAsync =
		 new AsynchronousExecutor<List<String>>() {
	     public void runOnUi(List<String> all) {
	    	 ArrayAdapter<String> activitesAdapter = new ArrayAdapter<String>( RechercheEnseigneActivity.this.getApplicationContext(), R.layout.spinner_list_item, all);
	    	 activites.setAdapter(activitesAdapter);
	     }

	     public List<String> executeAsync() {
	    	 List<String> all = null;
	    	 try {
				all = WSEnseigne.getActivities(WSEnseigne.TYPE_CARTE.MULTI);
				all.add(0, "Toutes les activités");
			} catch (WSEnseigneException e) {
				e.printStackTrace();
				all = new ArrayList<String>();
			}
	    	 return all;
	     }
	};	
	activitesAsync.setVisible(true);
	activitesAsync.start();
	
	}

	public void recherche(View v) {
		 String position = auTextView.getText().toString();
		
		// An empty address sends no request: the else branch shows a toast and moves focus back to
		// the address field.
		if(position.length()!=0){
		 final WSEnseigneSearchRequest wsRequest = new WSEnseigneSearchRequest(
				 WSEnseigne.TYPE_CARTE.MULTI,
				 position);
		// No activity is selected while the list is loading or when it failed to load.
		String activite = activites.getSelectedItem() == null ? "" : activites.getSelectedItem().toString();
		wsRequest.setEnseigne(enseignes.getText().toString());
		// The catch-all entry is sent as an empty activity string, the same value used when
		// nothing is selected.
		if (activite.contains("Toutes les activités")) {
			activite = "";
		}
		wsRequest.setActivity(activite);
		
		AsynchronousExecutor<ArrayList<Enseigne>> asynchEnseignes =
			new AsynchronousExecutor<ArrayList<Enseigne>>() {
		     // There are three outcomes. null means the search threw (see executeAsync) and shows
		     // the connection-error alert. An empty list shows a short toast. Otherwise the
		     // matches go to ListeEnseigneCarteActivity as a parcelable list under "Enseignes",
		     // with "geoloc" set to false.
		     public void runOnUi(ArrayList<Enseigne> all) {
		    	 
		    	if (all == null) { // Echec de l'appel
		    		alert(getString(R.string.error_title), getString(R.string.error_connexion));
		    	} else if (all.size() == 0) { // Pas de résultats
					Toast.makeText(getApplicationContext(), "Pas de résultats",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(RechercheEnseigneActivity.this,
							ListeEnseigneCarteActivity.class);
					intent.putParcelableArrayListExtra("Enseignes", all);
					intent.putExtra("geoloc", false);
					startActivity(intent);
				}
		     }

		     public ArrayList<Enseigne> executeAsync() {
		    	
		    		 ArrayList<Enseigne> all;
		    		 try {
							// A WSEnseigneException becomes null rather than an empty list, which
							// is how runOnUi tells a failed call from a search with no matches.
							all = (ArrayList<Enseigne>) WSEnseigne.search(wsRequest);
						} catch (WSEnseigneException e) {
							e.printStackTrace();
							all = null;
						}
		    	
		    	 return all;
		     }
		};
		asynchEnseignes.setVisible(true);
		asynchEnseignes.start();
	
	}else{
	
		Toast.makeText(this, "Merci de renseigner une adresse", Toast.LENGTH_SHORT).show();
		auTextView.requestFocus();
	}
		
	}

	
}
