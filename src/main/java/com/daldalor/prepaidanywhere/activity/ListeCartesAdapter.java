/*
 * Supplies the rows of a list of stored cards, once the owning activity and the card list have
 * been set through the setters. Each row shows the card number, its formatted amount, its expiry
 * date and an image: a bundled drawable chosen by offer when the card has no image URL, otherwise
 * a bitmap loaded through ImageUtils. A tap opens DetailCarteActivity for that card. A long press
 * remembers the card in carteSelect and asks for confirmation; the shared dialog listener then
 * deletes that card from Store and rebuilds the screen.
 */
package com.daldalor.prepaidanywhere.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalor.mobile.utils.CardiValidator;
import com.daldalor.prepaidanywhere.R;
import com.daldalor.prepaidanywhere.utils.ImageUtils;
import com.daldalor.prepaidanywhere.utils.StringUtils;

import java.util.List;

public class ListeCartesAdapter extends BaseAdapter {

	private static String DATE_FORMAT = "dd/MM/yyyy";
	
	/**
	 * Shared by the dialogs of all rows, so it does not know which row opened it; it acts on
	 * carteSelect, which the long-press handler sets just before showing the dialog.
	 */
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        switch (which){
	        case DialogInterface.BUTTON_POSITIVE:
	        	Store.deleteCarte(carteSelect.getNumero());
	        	// Rebuilds the screen by running the activity's onCreate again with no saved
	        	// state; in PrepaidAnywhereActivity this reruns onCreatePrepaidAnywhere and adds
	        	// the activity to the shared activity list once more.
	        	activity.onCreate(null);
	            //Yes button clicked
	        	dialog.dismiss();
	            break;

	        case DialogInterface.BUTTON_NEGATIVE:
	            //No button clicked
	        	dialog.cancel();
	            break;
	        }
	    }
	};
	
	public int getCount() {
		// The list must have been set through setCartes before the ListView asks; an empty list
		// gives no rows.
		return cartes.size();
	}

	public Object getItem(final int position) {
		return cartes.get(position);
	}

	public long getItemId(final int position) {
		// Every row reports id 0, so a card is reached by its position through getItem, not by id.
		return 0;
	}
	
	private PrepaidAnywhereActivity activity;
	private List<Store.InfoCarte> cartes;
	private Store.InfoCarte carteSelect;
	
	public View getView(final int position, View tCarteView, ViewGroup viewGroup) {
		// A recycled row from the ListView is reused; otherwise a new row is inflated with no
		// parent.
		if (tCarteView == null) {
			tCarteView = activity.getLayoutInflater().inflate(R.layout.listecartes_item, null);
		}
		// Final copy so the click listener can change this row's background.
		final View carteView = tCarteView;
		final Store.InfoCarte carte = cartes.get(position);
		carteView.setBackgroundResource(R.drawable.liste_element);
		
		TextView numero = (TextView)carteView.findViewById(R.id.listecarte_item_numero);
		numero.setText(StringUtils.obfuscate(carte.getNumero()));
		
		TextView solde = (TextView)carteView.findViewById(R.id.listecarte_item_solde);
		solde.setText(StringUtils.formatteMontant(carte.getMontant()));
                
		TextView date = (TextView)carteView.findViewById(R.id.listecarte_item_date);
        date.setText(carte.getDateExpiration());
		
		ImageView image = (ImageView)carteView.findViewById(R.id.listecarte_item_image);
		// With no image URL, offer "CADO_CARTE_B2B" gets carte_universelle and any other offer
		// gets carte.
		if (CardiValidator.isEmpty(carte.getUrlImage())){
            if (carte.getOffer().equals("CADO_CARTE_B2B"))
                image.setImageResource(R.drawable.carte_universelle);
            else
                image.setImageResource(R.drawable.carte);
        }
		else{
			image.setImageBitmap(ImageUtils.getImageWithPersistentStorage("http://" + carte.getUrlImage(), activity.isNetworkOk()));	
		}
        carteView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The highlight is reset when the row is bound again and when the list resumes.
				carteView.setBackgroundResource(R.drawable.liste_element_selected);
				Intent intent = new Intent(activity, DetailCarteActivity.class);
				// The detail screen receives the number and the password under
				// DetailCarteActivity's extra keys.
				intent.putExtra(DetailCarteActivity.EXTRA_NUMERO_CARTE, carte.getNumero());
                intent.putExtra(DetailCarteActivity.EXTRA_PASSWORD_CARTE, carte.getPassword());
				activity.startActivity(intent);
			}
		});
		
		carteView.setOnLongClickListener(new View.OnLongClickListener() {
			
			public boolean onLongClick(View v) {
				// Must be set before the dialog shows, because dialogClickListener reads it when a
				// button is pressed.
				carteSelect = carte;
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Supprimer cette carte ?").setPositiveButton("Oui", dialogClickListener)
				    .setNegativeButton("Non", dialogClickListener).show();
				// Returning true consumes the long press, so the tap listener does not also open
				// the detail screen.
				return true;
			}
		});
				       
		return carteView;
	}
	public Activity getActivity() {
		return activity;
	}
	/**
	 * Needed before getView runs, which uses it to inflate rows, check the network and open
	 * screens.
	 */
	public void setActivity(final PrepaidAnywhereActivity activity) {
		this.activity = activity;
	}
	public List<Store.InfoCarte> getCartes() {
		return cartes;
	}
	public void setCartes(final List<Store.InfoCarte> cartes) {
		this.cartes = cartes;
	}
}
