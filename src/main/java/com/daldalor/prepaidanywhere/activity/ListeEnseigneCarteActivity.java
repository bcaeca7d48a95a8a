/*
 * Shows shops received in the intent under "Enseignes" in two tabs: a list at index 0 and a map at
 * index 1 with one azure marker per shop. onCreate builds both tabs, centres the map on the "lat"
 * and "long" extras at zoom 15, and opens the map tab when "geoloc" is true. seeOnMap switches to
 * the map and centres it on one shop; navigate opens a maps route from the intent position to a
 * shop. The MapView gets its creation, resume, pause, destroy and low-memory calls forwarded from
 * this activity's lifecycle.
 */
package com.daldalor.prepaidanywhere.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.daldalor.prepaidanywhere.R;
import com.daldalor.prepaidanywhere.ws.enseigne.Enseigne;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class ListeEnseigneCarteActivity extends PrepaidAnywhereActivity implements TabHost.OnTabChangeListener {

	private GoogleMap map;
	private MapView mapView;
	private List<Enseigne> listEnseignes;
	private TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs the base setup first, which calls the empty onCreatePrepaidAnywhere and registers
		// this activity; with displayAddButton false the base never looks for the header button,
		// so the layout can be set afterwards.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.liste_enseigne_carte);
		// The adapter and the marker loop both read this list, so callers must put it in the
		// intent, as MenuProximiteRechercheActivity does.
		listEnseignes = this.getIntent().getParcelableArrayListExtra("Enseignes");

        mapView = (MapView) this.findViewById(R.id.mapview);
		// The MapView needs its onCreate with the saved state before getMap is used below.
		mapView.onCreate(savedInstanceState);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		tabHost.setOnTabChangedListener(this);

		ListView listview = (ListView) findViewById(R.id.liste_enseignes);
		// The empty view is shown in place of the list when the adapter has no shops.
		listview.setEmptyView(findViewById(R.id.empty));

		ListAdapter adapter = new EnseigneAdapter(this, listEnseignes);
		listview.setAdapter(adapter);

		// The map settings below need the GoogleMap taken from the view once it has been created.
		map = mapView.getMap();
		map.getUiSettings().setMyLocationButtonEnabled(true);
		map.setMyLocationEnabled(true);
		map.getUiSettings().setAllGesturesEnabled(true);
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

		// The index of each tab follows this order: 0 is the list and 1 is the map, as
		// setCurrentTab here and in seeOnMap assume.
		setupTab(listview, "Enseignes");
		setupTab(mapView, "Carte");

        // reselect first tab
        tabHost.setCurrentTab(1);
        // Selecting the map tab and then the list makes TabHost create both contents through their
        // factories, with the list shown first.
        tabHost.setCurrentTab(0);

		// Initialises the Maps classes before CameraUpdateFactory and BitmapDescriptorFactory are
		// used below.
		MapsInitializer.initialize(this);
		
		// force selection of tab
		if (this.getIntent().getBooleanExtra("geoloc", false))
			tabHost.setCurrentTab(1);
		
		// center the map on the current position
		LatLng position = new LatLng(this.getIntent().getDoubleExtra("lat", 0), this.getIntent().getDoubleExtra("long", 0));

		// When the intent has no "lat" or "long" extra, both default to 0 and the camera opens at
		// latitude 0, longitude 0.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));

		// add markers of enseignes
		for (Enseigne e : listEnseignes) {
			// LatLng takes latitude then longitude, so an Enseigne's Y is used as latitude and its
			// X as longitude.
			LatLng l = new LatLng(e.getY(), e.getX());
			// The marker shows the shop name as its title and the address as its snippet.
			map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).title(e.getNomEnseigne()).snippet(e.getAdresse()).position(l));
		}
		
	}

	/**
	 * The tag is both the tab id and its label; the factory returns the view that was passed in,
	 * so the list or the map already built in onCreate becomes the tab content.
	 */
	private void setupTab(final View view, final String tag) {
		View tabview = createTabView(tabHost.getContext(), tag);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag).setIndicator(tabview).setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return view;
			}
		});
		tabHost.addTab(tabSpec);
	}

	private static View createTabView(final Context context, final String text) {
		TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
		view.setText(text);
		return view;
	}
	
	public void seeOnMap(Enseigne enseigne) {		
		// Index 1 is the map tab; the camera then moves to the shop at the same zoom 15 used on
		// opening.
		tabHost.setCurrentTab(1);
		LatLng latlng = new LatLng(enseigne.getY(), enseigne.getX());
		
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15f));
	}
	
	
	public void navigate(Enseigne enseigne) {		
		// appel Google Maps
		
		String start = this.getIntent().getDoubleExtra("lat", 0) + "!" + this.getIntent().getDoubleExtra("long", 0);
		String end = enseigne.getY() + "!" + enseigne.getX();
		// Latitude and longitude are first joined with "!", then commas become dots and "!"
		// becomes a comma; for example "48.85!2.35" becomes "48.85,2.35" as saddr or daddr.
		Intent navigation = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?" + "saddr=" + start.replaceAll(",", ".").replaceAll("!",",") + "&daddr=" + end.replaceAll(",", ".").replaceAll("!",",")));
		Log.e("test", "http://maps.google.com/maps?" + "saddr=" + start.replaceAll(",", ".").replaceAll("!",",") + "&daddr=" + end.replaceAll(",", ".").replaceAll("!",","));
		startActivity(navigation);
	}


	/**
	 * All setup happens in the onCreate override above, after the base onCreate has called this.
	 */
	@Override
	protected void onCreatePrepaidAnywhere() throws Exception {
	
	}

 
    /****************************************************************
     * Methodes de cycle de vie
     * 
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     ****************************************************************/
 
    @Override
    public void onResume() {
        // Map view resumes before the superclass so the map is ready when the screen appears;
        // pause, destruction and low memory go the other way.
        mapView.onResume();
        super.onResume();
    }
 
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
 
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
 
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


	@Override
	public boolean displayAddButton() {
		return false;
	}

    @Override
    public void onTabChanged(String tabId) {
    }
}
