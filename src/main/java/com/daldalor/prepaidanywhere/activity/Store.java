/*
 * Persists saved cards in StoreUtils as a list of strings under one key, one string per card, with
 * fields joined by ';' in the order numero;password;montant;dateExpiration;urlImage;offer. Writers
 * read the whole list, change it and write it back; getCartes splits each string back into an
 * InfoCarte. A card is found by the prefix "numero;", so the number acts as the key, and addCarte
 * overwrites an existing entry rather than adding a second one.
 */
package com.daldalor.prepaidanywhere.activity;

import com.daldalor.mobile.utils.StoreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Store {

	/**
	 * Storage key shared by every method here; changing it makes lists saved under the old key
	 * unreachable.
	 */
	private static String STORE_CARTES = "_store_cartes";

	public static void clear() {
		StoreUtils.getInstance().setList(STORE_CARTES, new Vector<String>());

	}

	public static class InfoCarte {
		private String numero;
		private int montant;
		private String dateExpiration;
		private String urlImage;
		private String password;
		private String offer;
		
		public String getUrlImage() {
			return urlImage;
		}

		public void setUrlImage(String urlImage) {
			this.urlImage = urlImage;
		}

		public String getNumero() {
			return numero;
		}

		public void setNumero(String numero) {
			this.numero = numero;
		}

		public int getMontant() {
			return montant;
		}

		public void setMontant(int montant) {
			this.montant = montant;
		}

		public String getDateExpiration() {
			return dateExpiration;
		}

		public void setDateExpiration(String dateExpiration) {
			this.dateExpiration = dateExpiration;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}		

		public String getOffer() {
			return offer;
		}

		public void setOffer(String offer) {
			this.offer = offer;
		}

	}

	public static List<InfoCarte> getCartes() {

		Vector<String> infosCartes = StoreUtils.getInstance().getList(STORE_CARTES);

		List<InfoCarte> cartes = new ArrayList<InfoCarte>();
		if (infosCartes == null) {
			return cartes;
		}
		for (int i = 0; i < infosCartes.size(); i++) {
			// The -1 limit keeps trailing empty fields, so "12;pw;50;exp;url;" still yields 6
			// parts, the last being "". A field that contains ';' gives more than 6 parts, and
			// that entry is skipped.
			String[] carteTab = infosCartes.get(i).split(";",-1);
			InfoCarte carte = new InfoCarte();
			if (carteTab.length == 6) {
				carte.setNumero(carteTab[0]);
				carte.setPassword(carteTab[1]);
				// A non-numeric amount field makes parseInt throw NumberFormatException out of
				// getCartes.
				carte.setMontant(Integer.parseInt(carteTab[2]));
				carte.setDateExpiration(carteTab[3]);
				carte.setUrlImage(carteTab[4]);
				carte.setOffer(carteTab[5]);
				
				cartes.add(carte);
			}
		}

		return cartes;

	}

	public static void deleteCarte(String numeroCarte) {

		Vector<String> cartes = StoreUtils.getInstance().getList(STORE_CARTES);
		if (cartes == null) {
			cartes = new Vector<String>();
		}
		// Vérifie s'il existe une correspondance
		for (int i = 0; i < cartes.size(); i++) {
			// The trailing ';' keeps card "12" from matching an entry starting "123;". Only the
			// first match is removed, and the list is written back only when something was
			// removed.
			if (cartes.get(i).startsWith(numeroCarte + ";")) {
				cartes.remove(i); // Suppression
				StoreUtils.getInstance().setList(STORE_CARTES, cartes);
				break;
			}
		}
	}
	
	public static void addCarte(String numeroCarte, String password, int montant, String dateExpiration, String urlImage, String offer) {

		Vector<String> cartes = StoreUtils.getInstance().getList(STORE_CARTES);
		if (cartes == null) {
			cartes = new Vector<String>();
		}

		// Contenu de l'enregistrement de la carte
		StringBuilder detailCarte = new StringBuilder(String.valueOf(numeroCarte));// numero
		detailCarte.append(";");
		detailCarte.append(password);// pass
		detailCarte.append(";");
		detailCarte.append(montant);// montant
		detailCarte.append(";");
		detailCarte.append(dateExpiration);// date fin validite
		detailCarte.append(";");
		detailCarte.append(urlImage);// url image
		detailCarte.append(";");
		detailCarte.append(offer);
		// Vérifie s'il existe une correspondance
		for (int i = 0; i < cartes.size(); i++) {
			// An existing entry for this number is overwritten in place and keeps its position in
			// the list.
			if (cartes.get(i).startsWith(numeroCarte + ";")) {
				cartes.set(i, detailCarte.toString());
				StoreUtils.getInstance().setList(STORE_CARTES, cartes);
				return;
			}
		}
		// Sinon, ajout !
		cartes.add(detailCarte.toString());
		StoreUtils.getInstance().setList(STORE_CARTES, cartes);

	}

	public static boolean exists(String numeroCarte) {

		Vector<String> cartes = StoreUtils.getInstance().getList(STORE_CARTES);
		// Vérifie s'il existe une correspondance

		if (cartes != null) {
			for (int i = 0; i < cartes.size(); i++) {
				if (cartes.get(i).startsWith(numeroCarte + ";")) {
					return true;
				}
			}
		}
		return false;
	}

}
