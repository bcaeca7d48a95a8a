/*
 * Covers finding shops for the cards. The nearby search runs from the last known GPS position. The
 * advanced search works by activity, shop name and address, with suggestion lists. The results
 * screen has a list tab and a map tab. Successful searches start ListeEnseigneCarteActivity with
 * the shops under "Enseignes", a geoloc flag and, for nearby searches, the position used. Failures
 * show toasts that the tests wait for, and buttons without ids are reached through child() by
 * their index in the layout.
 */
package com.daldalor.prepaidanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.daldalor.AppTestCase;
import com.daldalor.prepaidanywhere.activity.ListeEnseigneCarteActivity;
import com.daldalor.prepaidanywhere.activity.MenuProximiteRechercheActivity;
import com.daldalor.prepaidanywhere.activity.RechercheEnseigneActivity;
import com.daldalor.prepaidanywhere.utils.CacheUtils;
import com.daldalor.prepaidanywhere.ws.enseigne.Enseigne;
import com.daldalor.prepaidanywhere.ws.enseigne.WSEnseigne;
import com.daldalor.prepaidanywhere.ws.enseigne.WSEnseigneSearchRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShopSearchTest extends AppTestCase {

    /**
     * Fixed coordinates shared by the nearby search and the results screen checks.
     */
    private static final double LAT = 48.8566, LNG = 2.3522;

    /**
     * The location goes on the shadow LocationManager after set-up; the tests click the nearby
     * button only after this, so the position is in place when the search runs.
     */
    private MenuProximiteRechercheActivity menuAt(double lat, double lng) {
        MenuProximiteRechercheActivity menu = Robolectric.buildActivity(MenuProximiteRechercheActivity.class).setup().get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        LocationManager lm = (LocationManager) menu.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        return menu;
    }

    /** The n-th view of the screen's layout, for the buttons that have no id. */
    private static View child(android.app.Activity activity, int index) {
        // Takes the content view's first child as the layout whose direct children are the
        // buttons: index 0 is the nearby button on the menu and 3 the search button on the
        // advanced screen.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    private static List<String> names(List<Enseigne> shops) {
        List<String> names = new ArrayList<String>();
        for (Enseigne shop : shops) {
            names.add(shop.getNomEnseigne());
        }
        return names;
    }

    @Test
    public void nearbyShopsAreSearchedAroundTheLastKnownPosition() {
        MenuProximiteRechercheActivity menu = menuAt(LAT, LNG);
        child(menu, 0).performClick();
        Intent results = nextStarted(ListeEnseigneCarteActivity.class);
        List<Enseigne> shops = results.getParcelableArrayListExtra("Enseignes");
        // The three shops come back in the service's order, and the intent marks the search as
        // geolocated with the latitude used.
        assertEquals(List.of("Darty", "Galeries Lafayette", "Fnac"), names(shops));
        assertTrue(results.getBooleanExtra("geoloc", false));
        assertEquals(LAT, results.getDoubleExtra("lat", 0), 1e-9);
    }

    @Test
    public void nothingNearbyOrProviderOffSaysPositionUnknown() {
        // With no location set, the click ends in the position-unknown toast.
        MenuProximiteRechercheActivity unplaced = Robolectric.buildActivity(MenuProximiteRechercheActivity.class).setup().get();
        child(unplaced, 0).performClick();
        waitFor(() -> "Position inconnue".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast record keeps the next wait from being met by the previous toast.
        ShadowToast.reset();
        // A known position with no shops nearby gives the same toast.
        MenuProximiteRechercheActivity menu = menuAt(10, 10);
        child(menu, 0).performClick();
        waitFor(() -> "Position inconnue".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // Turning the GPS provider off brings the toast without another click.
        LocationManager lm = (LocationManager) menu.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        waitFor(() -> "Position inconnue".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void advancedSearchSuggestsThenFindsTheShopsOfAnAddress() {
        RechercheEnseigneActivity search = Robolectric.buildActivity(RechercheEnseigneActivity.class).setup().get();
        Spinner activites = search.findViewById(R.id.spinner_activite);
        AutoCompleteTextView enseignes = search.findViewById(R.id.recherche_enseigne);
        // Both lists load asynchronously; their adapters are set only once loaded.
        waitFor(() -> activites.getAdapter() != null && enseignes.getAdapter() != null);
        // The spinner's first entry is the all-activities choice, followed by three activities;
        // the shop field offers four names.
        assertEquals("Toutes les activités", activites.getAdapter().getItem(0));
        assertEquals(4, activites.getAdapter().getCount());
        assertEquals(4, enseignes.getAdapter().getCount());

        AutoCompleteTextView adresse = search.findViewById(R.id.recherche_adresse);
        // The address filter runs asynchronously: "aix" yields two suggestions, the first a full
        // address, and "lyon" none.
        ListAdapter suggestions = adresse.getAdapter();
        ((android.widget.Filterable) suggestions).getFilter().filter("aix");
        waitFor(() -> suggestions.getCount() == 2);
        assertEquals("Cours Mirabeau, Aix en Provence, France", suggestions.getItem(0));
        ((android.widget.Filterable) suggestions).getFilter().filter("lyon");
        waitFor(() -> suggestions.getCount() == 0);

        adresse.setText("Cours Mirabeau, Aix en Provence, France");
        enseignes.setText("Sephora");
        // Position 3 picks the last activity; with a shop name and an address set, the search
        // returns only the matching shop and is not geolocated.
        activites.setSelection(3);
        child(search, 3).performClick();
        Intent results = nextStarted(ListeEnseigneCarteActivity.class);
        assertEquals(List.of("Sephora"), names(results.getParcelableArrayListExtra("Enseignes")));
        assertFalse(results.getBooleanExtra("geoloc", true));
    }

    @Test
    public void advancedSearchWorksWhenItsListsFailToLoad() {
        // Seeding the cache for both list requests with malformed JSON makes both lists fail to
        // load.
        CacheUtils.store("/list?field=activity&soustype=multi&type=cadocarte", "{pas du json", 60000);
        CacheUtils.store("/list?field=enseigne&soustype=multi&type=cadocarte", "{pas du json", 60000);
        RechercheEnseigneActivity search = Robolectric.buildActivity(RechercheEnseigneActivity.class).setup().get();
        Spinner activites = search.findViewById(R.id.spinner_activite);
        AutoCompleteTextView enseignes = search.findViewById(R.id.recherche_enseigne);
        waitFor(() -> activites.getAdapter() != null && enseignes.getAdapter() != null);
        // The activity spinner is then empty, yet a search with an address still reaches the
        // results screen.
        assertEquals(0, activites.getAdapter().getCount());
        ((TextView) search.findViewById(R.id.recherche_adresse)).setText("Cours Mirabeau, Aix en Provence, France");
        child(search, 3).performClick();
        nextStarted(ListeEnseigneCarteActivity.class);
    }

    @Test
    public void advancedSearchWantsAnAddressAndSaysWhenNothingIsFound() {
        RechercheEnseigneActivity search = Robolectric.buildActivity(RechercheEnseigneActivity.class).setup().get();
        Spinner activites = search.findViewById(R.id.spinner_activite);
        waitFor(() -> activites.getAdapter() != null);
        // An empty address is refused at once with a toast; an address that finds no shop ends in
        // "Pas de résultats" after the asynchronous search.
        child(search, 3).performClick();
        assertEquals("Merci de renseigner une adresse", ShadowToast.getTextOfLatestToast());
        ((TextView) search.findViewById(R.id.recherche_adresse)).setText("Place Bellecour, Lyon");
        child(search, 3).performClick();
        waitFor(() -> "Pas de résultats".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resultsListNumbersShopsAndTheMapTabShowsThem() throws Exception {
        // Builds real results through WSEnseigne for a multi-card search around the test position
        // and passes them the way the nearby search does.
        ArrayList<Enseigne> shops = (ArrayList<Enseigne>) WSEnseigne.search(
                new WSEnseigneSearchRequest(WSEnseigne.TYPE_CARTE.MULTI, (float) LAT, (float) LNG));
        Intent intent = new Intent().putParcelableArrayListExtra("Enseignes", shops).putExtra("geoloc", true)
                .putExtra("lat", LAT).putExtra("long", LNG);
        ListeEnseigneCarteActivity activity = Robolectric.buildActivity(ListeEnseigneCarteActivity.class, intent).setup().get();
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        // A geolocated result opens on the map tab (index 1), with one marker per shop, the first
        // titled by the first shop, and the camera on the searched latitude.
        assertEquals(1, tabs.getCurrentTab());
        GoogleMap map = ((MapView) activity.findViewById(R.id.mapview)).getMap();
        assertEquals(3, map.getMarkers().size());
        assertEquals("Darty", map.getMarkers().get(0).getTitle());
        assertEquals(LAT, map.getCamera().target.latitude, 1e-9);

        tabs.setCurrentTab(0);
        ListView list = activity.findViewById(R.id.liste_enseignes);
        // Row positions are zero-based but the number shown is one-based, so position 1 shows "2".
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2", ((TextView) row.findViewById(R.id.enseigne_number)).getText().toString());
        assertEquals("75009 Paris", ((TextView) row.findViewById(R.id.enseigne_cpville)).getText().toString());
        // Tapping the number switches to the map tab and moves the camera to that shop; getY holds
        // the latitude and getX the longitude.
        row.findViewById(R.id.enseigne_number).performClick();
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(shops.get(1).getY(), map.getCamera().target.latitude, 1e-6);

        row.findViewById(R.id.enseigne_nav).performClick();
        // The navigation button starts a VIEW intent on a Google Maps directions address, from the
        // searched position to the shop.
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertEquals("http://maps.google.com/maps?saddr=" + LAT + "," + LNG + "&daddr=" + shops.get(1).getY() + ","
                + shops.get(1).getX(), navigation.getData().toString());
    }
}
