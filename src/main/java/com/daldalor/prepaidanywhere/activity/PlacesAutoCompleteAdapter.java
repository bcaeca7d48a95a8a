/*
 * Backs an auto-complete text field. The Filter's performFiltering sends the typed text to the
 * autocomplete service and parses the JSON reply. publishResults then swaps the list that getCount
 * and getItem read. ArrayAdapter's own item list is not used, so only the suggestions published
 * last are shown. When a request fails, autocomplete returns an empty list, and publishResults
 * treats that as invalidated data.
 */
package com.daldalor.prepaidanywhere.activity;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.daldalor.mobile.utils.HttpUtils;
import com.daldalor.mobile.utils.LogUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Address suggestions for the advanced search, asked from the Google Places autocomplete service
 * with the typed text.
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    private static String URL_AUTOCOMPLETE = "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=";

    /**
     * Replaced as a whole by publishResults and never changed in place; it starts empty, so
     * getCount is 0 before the first results arrive.
     */
    private List<String> resultList = new ArrayList<String>();

    public PlacesAutoCompleteAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    List<String> predictions = autocomplete(constraint.toString());
                    filterResults.values = predictions;
                    filterResults.count = predictions.size();
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A count of 0 covers both an answer with no predictions and a failed request; the
                // list is emptied and observers are told the data is invalid.
                if (results != null && results.count > 0) {
                    resultList = (List<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    resultList = new ArrayList<String>();
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Descriptions of the predictions for the input; an empty list when the service fails.
     */
    private List<String> autocomplete(String input) {
        List<String> descriptions = new ArrayList<String>();
        try {
            // The input is encoded so that spaces, accents or '&' cannot break the query string.
            String json = HttpUtils.getInstance().getURL(URL_AUTOCOMPLETE + URLEncoder.encode(input, "utf8"));
            // path returns a missing node instead of null, so a reply without "predictions" yields
            // no entries, and a prediction without "description" adds an empty string.
            for (JsonNode prediction : new ObjectMapper().readTree(json).path("predictions")) {
                descriptions.add(prediction.path("description").asText());
            }
        } catch (Exception e) {
            // Any failure, network or parsing, is only logged, and the descriptions collected so
            // far are returned.
            LogUtils.error("Echec de l'autocompletion de " + input, e);
        }
        return descriptions;
    }
}
