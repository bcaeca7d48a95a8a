package com.daldalor.mobile.utils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 *
 * Manipulations generiques
 *
 */

public class CommonData
{

	/**
	 * Prefixe de l'URL d'un resultat d'un HTTP Get dans le cache
	 */
	public static final String PREFIX_URL = "URL_CACHE_";

	/**
	 * Prefixe de l'horodatage du dernier chargement depuis le serveur pour une url donnée
	 */
	public static final String PREFIX_DATE_CHARGEMENT = "LAST_LOAD_CACHE_";

	/**
	 * Created eagerly, so getCommonData never returns null.
	 */
	private static final CommonData instance = new CommonData();

	private boolean simule;

	private Vector resourcesList;

	private CommonData(){

		this.simule = false;

		this.resourcesList = null;

	}

	public static CommonData getCommonData(){

		return instance;

	}

	public boolean isSimule(){

		return this.simule;

	}

	public void setSimule(boolean is){

		this.simule = is;

	}

	/**
	 *
	 * Chargement d'une ressource
	 *
	 * @param path de la ressource à charger
	 *
	 * @return InputStream le flux de la ressource ou null si elle n'existe pas
	 *
	 */

	public InputStream getResource(String path) {

		return getResource(path, true);

	}

	public InputStream getResource(String path, boolean useLogger) {

		if(!path.startsWith("/")){

			path = "/" + path;

		}

		//On charge le fichier de liste de ressources si possible
		//pour savoir si elle existe

		try {

			// The resource list is read once; if resources.txt is missing it stays null and is
			// looked for again on each call.
			if(this.resourcesList == null) {

				String message = "Lecture de la liste des ressources";

				if(useLogger) {

					LogUtils.info(message);

				} else {

					System.out.println("INFO : " + message);

				}

				final InputStream is = this.getClass().getResourceAsStream("/resources.txt");

				if(is != null){

					this.resourcesList = this.streamToStringVector(is, useLogger);

					for(int i=0; i < this.resourcesList.size(); i++){

						String v = (String)this.resourcesList.elementAt(i);

						if(!v.startsWith("/")){

							v = "/" + v;

							this.resourcesList.setElementAt(v, i);

						}

					}

				}

			}

		} catch(Exception e) {

			//Erreur de  lecture de resources.txt

			System.out.println("Echec de lecture de resources.txt " + e.getMessage());

		}

		InputStream stream;

		// A listed resource set filters lookups; an empty or absent list lets every path through.
		if(this.resourcesList != null && this.resourcesList.size() > 0 && !this.resourcesList.contains(path)) {

			//La liste des ressources existe et elle ne contient pas la ressource

			stream = null;

		} else {

			// Uses the non-creating accessor so loading configuration does not trigger
			// implementation lookup recursively.
			DeviceUtils deviceUtils = DeviceUtils.getInstanceIfInitDone();

			// On BlackBerry the directory part is dropped, e.g. /images/vehicule.jpg becomes
			// /vehicule.jpg.
			if (deviceUtils != null && deviceUtils.isBlackberry()) {// si on est sur Rim on parse le nom de la ressource :  /images/vehicule.jpg devient /vehicule.jpg

				try {

					int i = path.lastIndexOf('/');

					if(i > -1) {//Si pas de '/' dans le path, on ne touche a rien.

						path = path.substring(i);

					}

				} catch(Throwable t) {

					LogUtils.error("Echec de parsing du nom du stream. ", t);

				}

			}

			stream = this.getClass().getResourceAsStream(path);

		}

		return stream;

	}

	/**
	 *
	 * Parcours et parsing d'un flux
	 *
	 * @param is
	 *
	 * @return Vecteur contenant les lignes non nulles du fichier de resource
	 *
	 */

	public Vector streamToStringVector(InputStream is, boolean useLogger) {

		final Vector result = new Vector();

		try{

			final InputStreamReader isr = new InputStreamReader(is, "utf-8");

			final char[] chars = new char[100];

			int nb;
			StringBuffer buf=null;
			char c;

			while(((nb = isr.read(chars))>0)){

				for(int i=0;i<nb;i++){

					if(buf == null)buf = new StringBuffer();

					c = chars[i];

					// Lines end at \n and \r is dropped, so both LF and CRLF files give the same
					// lines; blank lines inside the file are kept as empty strings.
					if(c == '\n'){

						result.addElement(buf.toString());

						buf = null;

					}else if(c != '\r'){

						buf.append(c);

					}

				}

			}

			isr.close();

			is.close();

			// Keeps a last line with no trailing newline; a trailing empty fragment is not added.
			if(buf != null && buf.length() > 0){

				result.addElement(buf.toString());

			}

		} catch(Exception e) {

			if(useLogger) {

				LogUtils.error("Echec streamToStringVector. ", e);

			} else {

				e.printStackTrace();

			}

		}

		return result;

	}

	/**
	 *
	 * Chargement d'un ficher
	 *
	 * @param filename
	 *
	 * @return tableau de chaines ou null si le fichier n'existe pas
	 * @throws Exception
	 *
	 */

	public String[] loadFile(String filename, boolean useLogger) throws Exception {

		final InputStream is = this.getResource(filename, useLogger);

		final String[] retour;

		if(is == null) {

			retour = null;

		} else {

			final Vector result = streamToStringVector(is, useLogger);

			retour = new String[result.size()];

			result.copyInto(retour);

		}

		return retour;

	}

	/**
	 *
	 * Recuperation de la date de dernier chargement sur le serveur
	 *
	 * @param url
	 * @return donnees si elles existent ou null sinon
	 *
	 */

	public String getLastLoadTimestamp(String url){

		final CacheUtils cache = CacheUtils.getCacheInstance();

		final String lastLoad = cache.getString(HttpUtils.getInstance().encodeUrl(CommonData.PREFIX_DATE_CHARGEMENT + url));

		return lastLoad;

	}

	/**
	 *
	 * Recuperation de donnees depuis une URL indiquee et cachee
	 *
	 * @param url
	 * @param cacheExpirationTime en millisecondes
	 * @param connectionTimeOut
	 * @param socketTimeOut
	 * @return donnees si elles existent ou null sinon
	 *
	 */

	public String getDataForUrlWithStoreCache(String url, long cacheExpirationTime, int connectionTimeOut, int socketTimeOut){

		return getDataForUrlWithStoreCache(url, cacheExpirationTime, connectionTimeOut, socketTimeOut, false);

	}

	/**
	 *
	 * Recuperation de donnees depuis une URL indiquee et cachee
	 *
	 * @param url
	 * @param cacheExpirationTime en millisecondes
	 * @param connectionTimeOut
	 * @param socketTimeOut
	 * @param disableNetwork true si on veut recuperer l'info seulement si elle est en cache,
	 * 					  false si on peut allez la recuperer sur le reseau si on ne la trouve pas
	 *
	 * @return donnees si elles existent ou null sinon
	 *
	 */

	public String getDataForUrlWithStoreCache(String url, long cacheExpirationTime, int connectionTimeOut, int socketTimeOut, boolean disableNetwork){

		final CacheUtils cache = CacheUtils.getCacheInstance();

		try {

			// Reads the cache first only when an expiry is set or the network is disabled; with
			// expiry 0 the server is always tried first.
			if(cacheExpirationTime > 0 || disableNetwork) {

				//Get timeout

				final String lastLoad = cache.getString(HttpUtils.getInstance().encodeUrl(CommonData.PREFIX_DATE_CHARGEMENT + url));

				LogUtils.debug("Last load for " + url + " : " + lastLoad);

				if(lastLoad != null){

					try {

						final long lastLoadTimestamp = Long.parseLong(lastLoad);

						// With disableNetwork the age is ignored and any cached data is returned.
						if(System.currentTimeMillis() - lastLoadTimestamp < cacheExpirationTime || disableNetwork){

							final String serverData = cache.getString(HttpUtils.getInstance().encodeUrl(CommonData.PREFIX_URL + url));

							if(serverData != null){

								LogUtils.debug("Got cache data for " + url);

								return serverData;

							}

						}

					} catch(NumberFormatException e) {

						//On a une erreur de Timestamp. On nettoie les donnees precedentes

						cache.removeString(HttpUtils.getInstance().encodeUrl(CommonData.PREFIX_DATE_CHARGEMENT + url));

					}

				}

			}

			if(disableNetwork) return null;

			//On va fetcher le serveur ou dans le cache

			String serverData = null;
			try{

				try {

					LogUtils.info("Chargement serveur de " + url);

					serverData = HttpUtils.getInstance().getURL(url, connectionTimeOut, socketTimeOut);

				} catch(Exception e) {

					LogUtils.error("Echec de connexion sur " + url, e);

				}

				if(serverData != null) {

					LogUtils.debug("Got server data for " + url);

					//Sinon, on stocke la donnee

					cache.setString(HttpUtils.getInstance().encodeUrl(CommonData.PREFIX_URL + url), serverData);

					// Data and timestamp are written only after a non-null server response.
					cache.setString(HttpUtils.getInstance().encodeUrl(CommonData.PREFIX_DATE_CHARGEMENT + url),

							String.valueOf(System.currentTimeMillis()));

					return serverData;

				}

			}catch (Throwable t){

				LogUtils.error("Echec de chargement des donn\u00e9es serveur pour " + url, t);

			}

			//Si on arrive ici, c'est que le chargement serveur a rate
			//On tente le chargement cache

			serverData = cache.getString(HttpUtils.getInstance().encodeUrl(CommonData.PREFIX_URL + url));

			if(serverData != null){

				LogUtils.debug("No server data : got cache data for " + url);

				return serverData;

			}

		} catch(Throwable t) {

			LogUtils.error("Echec getDataForUrlWithStoreCache " + url + " .", t);

		}

		LogUtils.error("No data for " + url);

		return null;

	}

}
