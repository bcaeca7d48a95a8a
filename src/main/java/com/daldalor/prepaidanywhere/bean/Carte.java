/*
 * Holds a card's state, images, transaction history and password, and links them to local storage
 * and to CarteService. store() flattens the state into Store.addCarte, using the formatted expiry
 * date and the second small image URL; remove() deletes the entry by card number.
 * loadHistoriqueUnAn() appends three more history fetches to the current history, once per
 * instance. Nested enums map transaction codes and card states to Android colour, string and
 * drawable resources.
 */
package com.daldalor.prepaidanywhere.bean;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.prepaidanywhere.R;
import com.daldalor.prepaidanywhere.activity.Store;
import com.daldalor.prepaidanywhere.ws.CarteService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Carte {

	private ImagesCarte images;
	private HistoryCarte history;
	private EtatCarte etat;
	private String password;

	/**
	 * Set only after all three history fetches in loadHistoriqueUnAn have succeeded; it keeps them
	 * from being appended twice.
	 */
	private boolean historiqueUnAn = false;

	/**
	 * Requires etat and images to be set, and a non-null expiry date, because
	 * getDateFinValiditeStr formats it.
	 */
	public void store() {
		Store.addCarte(getEtat().getNumero(), password, getEtat().getSolde(), getEtat()
				.getDateFinValiditeStr(), getImages().getUrlImageSmall2(), getEtat().getOffer());
	}

	public void remove() {
		Store.deleteCarte(getEtat().getNumero());
	}

	public void loadHistoriqueUnAn() throws Exception {

		if (!this.historiqueUnAn) {

			// The second argument is 3*30*i, which gives 90, 180, then 270 for i = 1, 2, 3. Each
			// result is appended to the existing transaction list, which must already be non-null;
			// no sorting is done.
			for (int i = 1; i <= 3; i++) {
				HistoryCarte historique = CarteService.getHistory(getEtat().getNumero(), 3 * 30 * i);

				getHistory().getTransactions().addAll(historique.getTransactions());
			}

			this.historiqueUnAn = true;

		}

	}

	public boolean hasHistoriqueUnAn() {
		return this.historiqueUnAn;
	}

	/**
	 * Image URLs and distributor for a card; store() persists only urlImageSmall2.
	 */
	public static class ImagesCarte {

		private boolean hasMultiCode;

		private String distributor;
		private String urlImageBig;
		private String urlImageSmall;

		private String urlImageBig2;
		private String urlImageSmall2;

		public String getDistributor() {
			return distributor;
		}

		public void setDistributor(String distributor) {
			this.distributor = distributor;
		}

		public String getUrlImageBig() {
			return urlImageBig;
		}

		public void setUrlImageBig(String urlImageBig) {
			this.urlImageBig = urlImageBig;
		}

		public String getUrlImageBig2() {
			return urlImageBig2;
		}

		public void setUrlImageBig2(String urlImageBig2) {
			this.urlImageBig2 = urlImageBig2;
		}

		public String getUrlImageSmall() {
			return urlImageSmall;
		}

		public void setUrlImageSmall(String urlImageSmall) {
			this.urlImageSmall = urlImageSmall;
		}

		public String getUrlImageSmall2() {
			return urlImageSmall2;
		}

		public void setUrlImageSmall2(String urlImageSmall2) {
			this.urlImageSmall2 = urlImageSmall2;
		}

		public boolean hasMultiCode() {
			return hasMultiCode;
		}

		public void setHasMultiCode(boolean hasMultiCode) {
			this.hasMultiCode = hasMultiCode;
		}

	}

	public static class EtatCarte {

		private static String DATE_PATTERN = "dd/MM/yyyy";

		private String numero;
		private int solde;
		private Date dateFinValidite;
		private ETAT_CARTE etat;
		private String offer;

		public String getStatut() {
			// Resolves the state's string resource through the application context; etat must be
			// set, or this throws NullPointerException.
			return CardiDroidApplication.getContext().getString(etat.libelle);
		}

		public String getDateFinValiditeStr() {
			// Date expiration
			DateFormat df = new SimpleDateFormat(DATE_PATTERN);
			return df.format(this.dateFinValidite);
		}

		public String getNumero() {
			return numero;
		}

		public void setOffer(String offer) {
			this.offer = offer;
		}

		public String getOffer() {
			return offer;
		}

		public void setNumero(String numero) {
			this.numero = numero;
		}

		public int getSolde() {
			return solde;
		}

		public void setSolde(int solde) {
			this.solde = solde;
		}

		public Date getDateFinValidite() {
			return dateFinValidite;
		}

		public void setDateFinValidite(Date dateFinValidite) {
			this.dateFinValidite = dateFinValidite;
		}

		public ETAT_CARTE getEtat() {
			return etat;
		}

		public void setEtat(ETAT_CARTE etat) {
			this.etat = etat;
		}

	}

	public static class HistoryCarte {

		private List<Transaction> transactions;

		public List<Transaction> getTransactions() {
			return transactions;
		}

		public void setTransactions(List<Transaction> transactions) {
			this.transactions = transactions;
		}

		public static class Transaction {
			private String type;
			private String label;
			private Date date;
			private int montant;
			private int status;

			public TYPE_TRANSACTION getTypeTransaction() {
				// Returns null for a type that matches no enum code, and for a null type.
				return TYPE_TRANSACTION.lookup(this.type);
			}

			public String getLabel() {
				return label;
			}

			public void setLabel(String label) {
				// Removes backslashes, turning " \" into a single space first: "A \B\C" becomes "A
				// BC". A null label throws NullPointerException.
				this.label = label.replace(" \\", " ").replace("\\", "");
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public int getMontant() {
				return montant;
			}

			public void setMontant(int montant) {
				this.montant = montant;
			}

			public Date getDate() {
				return date;
			}

			public void setDate(Date date) {
				this.date = date;
			}

			public int getStatus() {
				return status;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			/**
			 * Transaction direction, keyed by the Transaction's type string. Each constant carries
			 * a colour, an amount-label string and a pictogram resource.
			 */
			public static enum TYPE_TRANSACTION {
				CREDIT("CREDIT", R.color.actif, R.string.histo_libellemontantcredit,
						R.drawable.picto_credit), DEBIT("DEBIT", R.color.inactif,
						R.string.histo_libellemontantdebit, R.drawable.picto_debit);

				private int libelle;
				private String code;
				private int codeCouleur;
				private int picto;

				/**
				 * Built once from each constant's code when the enum loads. setCode does not
				 * re-key it later, so lookup still finds a constant under its original code.
				 */
				static private Map<String, TYPE_TRANSACTION> lookup = new HashMap<String, Carte.HistoryCarte.Transaction.TYPE_TRANSACTION>();

				static {
					for (TYPE_TRANSACTION type : TYPE_TRANSACTION.values()) {
						lookup.put(type.getCode(), type);
					}
				}

				TYPE_TRANSACTION(String code, int codeCouleur, int libelle, int picto) {
					this.code = code;
					this.codeCouleur = codeCouleur;
					this.libelle = libelle;
					this.picto = picto;
				}

				public String getCode() {
					return code;
				}

				public static TYPE_TRANSACTION lookup(String code) {
					return lookup.get(code);
				}

				public void setCode(String code) {
					this.code = code;
				}

				public int getCodeCouleur() {
					return codeCouleur;
				}

				public void setCodeCouleur(int codeCouleur) {
					this.codeCouleur = codeCouleur;
				}

				public int getPicto() {
					return picto;
				}

				public void setPicto(int picto) {
					this.picto = picto;
				}

				public int getLibelle() {
					return libelle;
				}

				public void setLibelle(int libelle) {
					this.libelle = libelle;
				}
			}

		}

	}

	public ImagesCarte getImages() {
		return images;
	}

	public void setImages(ImagesCarte images) {
		this.images = images;
	}

	public HistoryCarte getHistory() {
		return history;
	}

	public void setHistory(HistoryCarte history) {
		this.history = history;
	}

	public EtatCarte getEtat() {
		return etat;
	}

	public void setEtat(EtatCarte etat) {
		this.etat = etat;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Card activation state. OK and KO each carry a string resource for the status label, read by
	 * EtatCarte.getStatut, and a colour resource.
	 */
	public static enum ETAT_CARTE {

		OK(R.string.detailcarte_activee, R.color.actif), KO(R.string.detailcarte_inactive,
				R.color.inactif);

		private int libelle;
		private int color;

		ETAT_CARTE(int libelle, int color) {
			this.libelle = libelle;
			this.color = color;
		}

		public int getLibelle() {
			return libelle;
		}

		public void setLibelle(int libelle) {
			this.libelle = libelle;
		}

		public int getColor() {
			return color;
		}

		public void setColor(int color) {
			this.color = color;
		}

	}

}
