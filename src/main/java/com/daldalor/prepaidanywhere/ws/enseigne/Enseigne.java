/*
 * Holds one store or acceptance point returned by the store web service, as plain strings plus two
 * float coordinates and two ints. Jackson fills it from JSON through the no-arg constructor and
 * the setters, and ignores JSON fields that have no matching property. Android can pass it between
 * components as a Parcelable: writeToParcel flattens the fields and the Parcel constructor,
 * reached through CREATOR, reads them back. Those two methods must handle the same fields in the
 * same order.
 */
package com.daldalor.prepaidanywhere.ws.enseigne;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Enseigne implements Parcelable {
	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel. newArray only
	 * allocates the array, leaving every slot null.
	 */
	public static final Parcelable.Creator<Enseigne> CREATOR = new Parcelable.Creator<Enseigne>() {
		public Enseigne createFromParcel(final Parcel source) {
			return new Enseigne(source);
		}

		public Enseigne[] newArray(final int size) {
			return new Enseigne[size];
		}
	};

	/**
	 * Every string may be null, either because the JSON lacked it or because it was never set.
	 * Parcel.writeString and readString carry null through unchanged.
	 */
	private String identifiant;
	private String nomEnseigne;
	private String libelleAcceptPoint;
	private String adresse;
	private String codePostal;
	private String ville;
	private String categorie;
	private String secteurKids;
	private String secteurMaison;
	private String secteurEditionUniverselle;
	private float x;
	private float y;
	private int aiglemapsStatus;
	private int id;

	public String getIdentifiant() {
		return this.identifiant;
	}

	public void setIdentifiant(final String identifiant) {
		this.identifiant = identifiant;
	}

	public String getNomEnseigne() {
		return this.nomEnseigne;
	}

	public void setNomEnseigne(final String nomEnseigne) {
		this.nomEnseigne = nomEnseigne;
	}

	public String getLibelleAcceptPoint() {
		return this.libelleAcceptPoint;
	}

	public void setLibelleAcceptPoint(final String libelleAcceptPoint) {
		this.libelleAcceptPoint = libelleAcceptPoint;
	}

	public String getAdresse() {
		return this.adresse;
	}

	public void setAdresse(final String adresse) {
		this.adresse = adresse;
	}

	public String getCodePostal() {
		return this.codePostal;
	}

	public void setCodePostal(final String codePostal) {
		this.codePostal = codePostal;
	}

	public String getVille() {
		return this.ville;
	}

	public void setVille(final String ville) {
		this.ville = ville;
	}

	public String getCategorie() {
		return this.categorie;
	}

	public void setCategorie(final String categorie) {
		this.categorie = categorie;
	}

	public String getSecteurKids() {
		return this.secteurKids;
	}

	public void setSecteurKids(final String secteurKids) {
		this.secteurKids = secteurKids;
	}

	public String getSecteurMaison() {
		return this.secteurMaison;
	}

	public void setSecteurMaison(final String secteurMaison) {
		this.secteurMaison = secteurMaison;
	}

	public String getSecteurEditionUniverselle() {
		return this.secteurEditionUniverselle;
	}

	public void setSecteurEditionUniverselle(final String secteurEditionUniverselle) {
		this.secteurEditionUniverselle = secteurEditionUniverselle;
	}

	public float getX() {
		return this.x;
	}

	public void setX(final float x) {
		this.x = x;
	}

	public float getY() {
		return this.y;
	}

	public void setY(final float y) {
		this.y = y;
	}

	public int getAiglemapsStatus() {
		return this.aiglemapsStatus;
	}

	public void setAiglemapsStatus(final int aiglemapsStatus) {
		this.aiglemapsStatus = aiglemapsStatus;
	}

	public int getId() {
		return this.id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	/**
	 * Jackson needs this no-arg constructor to create the object before calling the setters, so
	 * removing it breaks JSON binding.
	 */
	public Enseigne() {
	}

	/**
	 * Copies each argument into the field of the same name, with no validation or defaulting.
	 */
	public Enseigne(final String identifiant, final String nomEnseigne, final String libelleAcceptPoint, final String adresse, final String codePostal, final String ville, final String categorie, final String secteurKids, final String secteurMaison,
			final String secteurEditionUniverselle, final float x, final float y, final int aiglemapsStatus, final int id) {
		this.identifiant = identifiant;
		this.nomEnseigne = nomEnseigne;
		this.libelleAcceptPoint = libelleAcceptPoint;
		this.adresse = adresse;
		this.codePostal = codePostal;
		this.ville = ville;
		this.categorie = categorie;
		this.secteurKids = secteurKids;
		this.secteurMaison = secteurMaison;
		this.secteurEditionUniverselle = secteurEditionUniverselle;
		this.x = x;
		this.y = y;
		this.aiglemapsStatus = aiglemapsStatus;
		this.id = id;
	}

	/**
	 * Reads ten strings, two floats and two ints, mirroring writeToParcel step for step.
	 * Reordering or adding a field on only one side shifts every later read, so values end up in
	 * the wrong fields without any error.
	 */
	public Enseigne(final Parcel in) {
		this.identifiant = in.readString();
		this.nomEnseigne = in.readString();
		this.libelleAcceptPoint = in.readString();
		this.adresse = in.readString();
		this.codePostal = in.readString();
		this.ville = in.readString();
		this.categorie = in.readString();
		this.secteurKids = in.readString();
		this.secteurMaison = in.readString();
		this.secteurEditionUniverselle = in.readString();
		this.x = in.readFloat();
		this.y = in.readFloat();
		this.aiglemapsStatus = in.readInt();
		this.id = in.readInt();
	}

	/**
	 * Returns 0 because the object holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here is the wire format that the Parcel constructor expects. The flags are ignored
	 * because every field is a primitive or a String.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(this.identifiant);
		dest.writeString(this.nomEnseigne);
		dest.writeString(this.libelleAcceptPoint);
		dest.writeString(this.adresse);
		dest.writeString(this.codePostal);
		dest.writeString(this.ville);
		dest.writeString(this.categorie);
		dest.writeString(this.secteurKids);
		dest.writeString(this.secteurMaison);
		dest.writeString(this.secteurEditionUniverselle);
		dest.writeFloat(this.x);
		dest.writeFloat(this.y);
		dest.writeInt(this.aiglemapsStatus);
		dest.writeInt(this.id);
	}
}
