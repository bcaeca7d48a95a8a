package com.daldalor.mobile.tracking.xiti;

import com.daldalor.mobile.utils.CardimobConfiguration;
import com.daldalor.mobile.utils.DeviceUtils;
import com.daldalor.mobile.utils.StoreUtils;

/**
 *
 * Factory permettant la creation des urls de tag xiti
 *
 */

public class XitiTagFactory extends Thread
{

	private static XitiTagFactory xititagfactory = null;

	private String URL;

	private String IDENT_APPLI;

	private String idclient;

	private String ref;

	/**
	 *
	 * @return
	 * @throws NullPointerException si les parametres de la configuration n'ont pas ete charges
	 */

	public static XitiTagFactory getInstance() throws NullPointerException{

		// Lazy creation reads the xiti.url and xiti.id properties; a call to init beforehand skips
		// the configuration lookup.
		if (xititagfactory == null) {

			XitiTagFactory.init(CardimobConfiguration.getInstance().getProperty("xiti.url"),

					CardimobConfiguration.getInstance().getProperty("xiti.id"));

		}

		return xititagfactory;

	}

	public static void init(String url, String ident_appli){

		// Each call replaces the shared instance, which resets the referrer chain and rereads the
		// stored client id.
		xititagfactory = new XitiTagFactory();

		xititagfactory.URL = url;

		xititagfactory.IDENT_APPLI = ident_appli;

	}

	private XitiTagFactory(){

		// The client id is persisted under XITI_ID_CLIENT so the same value is reused across runs;
		// a random long is drawn and stored only when none is stored.
		this.idclient = StoreUtils.getInstance().getString("XITI_ID_CLIENT");

		if(this.idclient == null || this.idclient.equals("")) {

			this.idclient = String.valueOf(DeviceUtils.getInstance().getRandomLong());

			StoreUtils.getInstance().setString("XITI_ID_CLIENT", this.idclient);

		}

		// on supprime le signe '-' si besoin

		if(this.idclient != null && this.idclient.length() > 0 && this.idclient.startsWith("-")) {

			// The leading minus is stripped only in memory, so a negative stored value keeps its
			// sign in the store and is stripped again on every construction.
			this.idclient = this.idclient.substring(1);

		}

		this.ref = "";

	}

	/**
	 *
	 * Genere un nouveau tag
	 *
	 * @param s2
	 * @param p
	 * @return
	 */

	public XitiTagSimple getTag(String s2, String p){

		// The page passed here becomes the referrer of the next tag, so tags must be requested in
		// navigation order; the first tag after construction carries an empty referrer.
		String old_ref = this.ref;

		this.ref = p;

		return new XitiTagSimple(this.URL, this.IDENT_APPLI, s2, p, this.idclient, old_ref);

	}

}
