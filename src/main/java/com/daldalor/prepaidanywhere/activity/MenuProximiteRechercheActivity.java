/*
 * Menu screen offering a search for shops near the device or an advanced search screen. proximite
 * reads the last known location from the best fine-accuracy provider, searches shops around it in
 * the background through AsynchronousExecutor, and on the UI thread reports a service error,
 * reports an empty result, or opens ListeEnseigneCarteActivity with the shops and the position.
 * rechercheAvancee opens RechercheEnseigneActivity. Of the LocationListener callbacks, only a
 * disabled provider produces any reaction.
 */
package com.daldalor.prepaidanywhere.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daldalor.prepaidanywhere.R;
import com.daldalor.prepaidanywhere.ws.enseigne.Enseigne;
import com.daldalor.prepaidanywhere.ws.enseigne.WSEnseigne;
import com.daldalor.prepaidanywhere.ws.enseigne.WSEnseigneException;
import com.daldalor.prepaidanywhere.ws.enseigne.WSEnseigneSearchRequest;

import java.util.ArrayList;

public class MenuProximiteRechercheActivity extends PrepaidAnywhereActivity implements LocationListener {

	private LocationManager locationManager;
	private String provider;

	@Override
	public boolean displayAddButton() {
		return false;
	}


	@Override
	protected void onCreatePrepaidAnywhere() throws Exception {		
		this.setContentView(R.layout.menu_proximite_recherche);
	}

	public void proximite(View v) {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// With false the best provider may be picked among disabled ones too.
		provider = locationManager.getBestProvider(criteria, false);
		// Registers this activity for updates with no minimum time or distance; onLocationChanged
		// ignores them, and only the last known location below is searched.
		locationManager.requestLocationUpdates(provider, 0, 0, this);

		// Taken once on the UI thread; with no last known location the position is unknown and
		// nothing is searched.
		final Location location = locationManager.getLastKnownLocation(provider);
		if (location == null) {
			Toast.makeText(this, "Position inconnue", Toast.LENGTH_SHORT).show();
			return;
		}

		// executeAsync runs on a pool thread and returns the shops; runOnUi then receives them on
		// the UI thread.
		AsynchronousExecutor<ArrayList<Enseigne>> asyncEnseignes = new AsynchronousExecutor<ArrayList<Enseigne>>() {

			@Override
			public ArrayList<Enseigne> executeAsync() {
				// The coordinates are narrowed to float for the request, which searches
				// TYPE_CARTE.MULTI.
				WSEnseigneSearchRequest request = new WSEnseigneSearchRequest(
						WSEnseigne.TYPE_CARTE.MULTI, (float) location.getLatitude(),
						(float) location.getLongitude());

				ArrayList<Enseigne> result;

				try {
					// An ArrayList is needed because the shops go into the intent through
					// putParcelableArrayListExtra.
					result = (ArrayList<Enseigne>) WSEnseigne.search(request);
				} catch (WSEnseigneException e) {
					e.printStackTrace();
					// A service error is told apart from a position where no shop is found.
					result = null;
				}

				return result;
			}

			@Override
			public void runOnUi(ArrayList<Enseigne> result) {
				// Three outcomes: null means the service failed, an empty list means no shop was
				// found, and any other list opens the result screen.
				if (result == null) {
					alert(getString(R.string.error_title), getString(R.string.error_connexion));
				} else if (result.size() == 0) {
					Toast.makeText(getApplicationContext(), "Position inconnue",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(MenuProximiteRechercheActivity.this,
							ListeEnseigneCarteActivity.class);
					intent.putParcelableArrayListExtra("Enseignes", result);
					// geoloc true opens ListeEnseigneCarteActivity on its map tab; lat and long
					// centre the map there and serve as the start of a route.
					intent.putExtra("geoloc", true);
					intent.putExtra("lat", location.getLatitude());
					intent.putExtra("long", location.getLongitude());

					MenuProximiteRechercheActivity.this.startActivity(intent);
				}
			}

		};

		// Allows the loading popup when the search takes longer than the executor's short wait.
		asyncEnseignes.setVisible(true);
		asyncEnseignes.start();
	}

	public void rechercheAvancee(View v) {
		Intent intent = new Intent(this, RechercheEnseigneActivity.class);

		this.startActivity(intent);
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Called only for a provider this activity is registered with, that is after proximite has
		// run.
		Toast.makeText(this, "Position inconnue", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
