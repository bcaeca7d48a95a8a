package com.daldalor.mobile.utils;

import com.daldalor.mobile.utils.http.HttpRequest;
import com.daldalor.mobile.utils.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

/**
 * 
 * Mise à disposition des performances réseaux.
 * 
 * 
 */
public abstract class HttpUtils {
	
	private static HttpUtils instance = null;
	
	/**
	 * Lazily creates the one shared instance from the configured implementation class;
	 * synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized HttpUtils getInstance() {
		if (instance == null) {
			instance = (HttpUtils)CardimobConfiguration.getImplementationInstance(HttpUtils.class);
		}
		return instance;
	}

	
	// HELPERS
	protected byte[] getBytes(InputStream input) throws IOException {
		// Reads in 100-byte chunks until read returns 0 or -1, then closes the stream, also when a
		// read fails; the caller must not reuse the stream afterwards.
		byte[] connectionBuffer = new byte[100];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int nb;
		try {
			while ((nb=input.read(connectionBuffer))>0) {
				baos.write(connectionBuffer, 0 , nb);
			}
		} finally {
			input.close();
		}
		return baos.toByteArray();
	}
	
	/**
	 * Renvoit les parametres encodes pour une URL.
	 * 
	 * @param params
	 *          Table de hachage des parametres
	 * @return la chaine de caractere encodees
	 */
	public String buildEncodedParameterList(final Hashtable params) {
		return buildEncodedParameterList(params, null);
	}
	
	/**
	 * Renvoit les parametres encodes pour une URL.
	 * 
	 * @param params
	 *          Table de hachage des parametres
	 * @param prefix
	 *          prefixe a mettre devant les parametres
	 * @return la chaine de caractere encodees
	 */
	public abstract String buildEncodedParameterList(final Hashtable params, final String prefix);
	
	/**
	 * Renvoit les parametres encodes pour une URL
	 * 
	 * @param params
	 *          Table de hachage des parametres
	 * @param excludePrefixes
	 *          Liste des préfixes de paramètres à ignorer
	 * @param prefix
	 *          prefixe a mettre devant les parametres
	 * @return la chaine de caractere encodees
	 */
	public abstract String buildEncodedParameterList(final Hashtable params, final Vector excludePrefixes,
			final String prefix);
	
	/**
	 * Effectue la requete HTTP sur l'URL.
	 * 
	 * @param urlString
	 *          url d'appel en http
	 * @return tableau de caracteres de la reponse
	 */
	public byte[] httpFetch(final String urlString) {
		// -1 for both timeouts is passed through to the implementation unchanged.
		return httpFetch(urlString, -1, -1);
	}
	
	/**
	 * Effectue une requete HTTP
	 * 
	 * @param urlString
	 *          url d'appel en http
	 * @param connectionTimeOut
	 *          long du timeout de connexion
	 * @param socketTimeOut
	 *          long du timeout de socket
	 * @return tableau de caracteres de la reponse
	 */
	public abstract byte[] httpFetch(final String urlString, final int connectionTimeOut, final int socketTimeOut);
	
	/**
	 * Renvoie un objet HttpRequest specifique a la plate forme utilisee
	 * 
	 * @return un objet HttpRequest
	 */
	public abstract HttpRequest newRequest();
	
	/**
	 * Effectue la requete HTTP sur l'URL et renvoie un objet HttpResponse.
	 * 
	 * @param url
	 *          url d'appel en http
	 * @param connectionTimeOut
	 *          long du timeout de connexion
	 * @param socketTimeOut
	 *          long du timeout de socket
	 * @return un objet HttpResponse
	 */
	public HttpResponse getHttpResponse(final String url, final int connectionTimeOut, final int socketTimeOut) {
		// A new request is built for each call, so timeouts set here do not carry over to other
		// requests.
		final HttpRequest req = newRequest();
		req.setConnectionTimeout(connectionTimeOut);
		req.setSocketTimeout(socketTimeOut);
		return req.execute(url);
	}
	
	/**
	 * Effectue la requete HTTP sur l'URL et renvoie le resultat.
	 * 
	 * @param urlString
	 *          url d'appel en http
	 * @return Chaine de caractere de la reponse.
	 */
	public String getURL(final String urlString) {
		return getURL(urlString, -1, -1);
	}
	
	/**
	 * Effectue la requete HTTP sur l'URL et renvoie le resultat. Lors de la decodage de la chaine de caractere,
	 * utilise utf-8.
	 * 
	 * @param urlString
	 *          Url d'appel en http
	 * @param connectionTimeOut
	 *          long du timeout de connexion
	 * @param socketTimeOut
	 *          long du timeout de socket
	 * @return Chaine de caractere du resultat de la reponse.
	 */
	public String getURL(final String urlString, final int connectionTimeOut, final int socketTimeOut) {
		LogUtils.debug("Acces sur l\'URL " + urlString);
		try {
			// If UTF-8 is reported unsupported, the fallback fetches the URL a second time and
			// decodes with the platform default charset.
			return new String(httpFetch(urlString, connectionTimeOut, socketTimeOut), "utf-8");
		} catch (final UnsupportedEncodingException e) {
			return new String(httpFetch(urlString, connectionTimeOut, socketTimeOut));
		}
	}
	
	
	/**
	 * Réseau actif ?
	 * 
	 * @return true si oui
	 */
	public abstract boolean isNetworkOk();
	
	/**
	 * Réseau actif avec message d'erreur ?
	 * 
	 * @return true si oui
	 */
	public boolean isNetworkOkWithMessage() {
		boolean retour = true;
		if (!isNetworkOk()) {
			// Shows an alert as a side effect, so call this only where a user-facing message is
			// wanted.
			UIUtils.getInstance().alert("Réseau en cours d'initialisation. Merci de réessayer dans quelques instants.");
			retour = false;
		}
		
		return retour;
	}
	
	/**
	 * Connexion 3G ou Wifi valide ?
	 * 
	 * @return true si oui
	 */
	public abstract boolean isNetwork3GorWifi();
	
	/**
	 * Connexion 3G ou Wifi valide avec message d'erreur ?
	 * 
	 * @return true si oui
	 */
	public boolean isNetwork3GorWifiMessage() {
		boolean retour = false;
		// Checks general network first, so at most one alert is shown: the network one, or else
		// the Wi-Fi/3G one.
		if (isNetworkOkWithMessage()) {
			if (!isNetwork3GorWifi()) {
				UIUtils.getInstance().alert("Vous devez vous connecter à un réseau Wi-Fi ou 3G pour accéder à la radio.");
			} else {
				retour = true;
			}
		}
		
		return retour;
	}
	
	/**
	 * Encode une URL en UTF-8.
	 * 
	 * @param inString
	 *          Chaine de caracteres a encoder
	 * @return string encodée, chaine vide si null
	 */
	public String encodeUrl(final String inString) {
		// A null input yields an empty string, never null.
		String encodedString = "";
		if (inString != null) {
			encodedString = URLUTF8Encoder.encode(inString);
		}
		return encodedString;
	}
	
	
	/**
	 * @return the user agent
	 */
	public abstract String getUserAgent();
	
	/**
	 * @return the IP address
	 */
	public abstract String getIpAddress();

	
	/**
	 * Expects a date like "Sun, 06 Nov 1994 08:49:37 GMT": it skips the text before the first
	 * space, then reads day, month, year, hh:mm:ss and a trailing zone name. Any malformed part
	 * throws a RuntimeException carrying the input; a null input returns null and logs an error.
	 */
	public Date parseHttpDate(final String date) throws Exception {
		Date retour = null;
		if (date != null) {
			try {
				int cur = date.indexOf(' ');
				int next = date.indexOf(' ', cur+1);
				final int dayOfmonth = Integer.parseInt(date.substring(cur+1, next));
				cur = next;
				next = date.indexOf(' ', cur+1);
				int month;
				final String monthStr = date.substring(cur+1, next);
				// Any unrecognised month name falls through to December rather than failing.
				if ("Jan".equals(monthStr))
					month = Calendar.JANUARY;
				else if ("Feb".equals(monthStr))
					month = Calendar.FEBRUARY;
				else if ("Mar".equals(monthStr))
					month = Calendar.MARCH;
				else if ("Apr".equals(monthStr))
					month = Calendar.APRIL;
				else if ("May".equals(monthStr))
					month = Calendar.MAY;
				else if ("Jun".equals(monthStr))
					month = Calendar.JUNE;
				else if ("Jul".equals(monthStr))
					month = Calendar.JULY;
				else if ("Aug".equals(monthStr))
					month = Calendar.AUGUST;
				else if ("Sep".equals(monthStr))
					month = Calendar.SEPTEMBER;
				else if ("Oct".equals(monthStr))
					month = Calendar.OCTOBER;
				else if ("Nov".equals(monthStr))
					month = Calendar.NOVEMBER;
				else 
					month = Calendar.DECEMBER;
				
				cur = next;
				next = date.indexOf(' ', cur+1);
				final int year = Integer.parseInt(date.substring(cur+1, next));
				
				cur = next;
				next = date.indexOf(':', cur+1);
				final int hour = Integer.parseInt(date.substring(cur+1, next));
				
				cur = next;
				next = date.indexOf(':', cur+1);
				final int minute = Integer.parseInt(date.substring(cur+1, next));
				
				cur = next;
				next = date.indexOf(' ', cur+1);
				final int second = Integer.parseInt(date.substring(cur+1, next));
				
				cur = next;
				final String tz = date.substring(cur+1);
				
				// Milliseconds are reset, since getInstance starts from the current time.
				final Calendar c = Calendar.getInstance(TimeZone.getTimeZone(tz));
				c.set(Calendar.MILLISECOND, 0);
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, month);
				c.set(Calendar.DAY_OF_MONTH, dayOfmonth);
				c.set(Calendar.HOUR_OF_DAY, hour);
				c.set(Calendar.MINUTE, minute);
				c.set(Calendar.SECOND, second);
				retour = c.getTime();
			} catch (final Throwable t) {
				throw new RuntimeException("Erreur de parse de '" + date + "'. : " + t.getMessage());
			}
		}
		
		// Reached with null only when the input was null, since parse failures throw above.
		if (retour == null) {
			LogUtils.error("Impossible de parser '" + date + "'.");
		}
		


	  return retour;
  }
}
