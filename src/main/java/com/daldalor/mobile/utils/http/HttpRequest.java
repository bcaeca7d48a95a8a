package com.daldalor.mobile.utils.http;

import java.util.Hashtable;

/**
 * Cette classe décrit une requête http.<br />
 * Elle permet de définir des entêtes dans les requêtes, des cookies et tous les réglages standards.
 *
 */
public abstract class HttpRequest
{
	/**
	 * Une valeur est retournée en tant que code de retour de la {@link #execute(String)} lorsque la connection a été annulée par l'application (un appel a été fait à {@link #abort()}).
	 */
	public static final int STATUS_CANCELLED = -2;

	/**
	 * These are the only two methods that isPost() tells apart. Any other value counts as not
	 * POST.
	 */
	public static final int METHOD_POST = 0;
	public static final int METHOD_GET = 1;

	/**
	 * Keys and values are Strings. getHeader casts, so putting other types through getHeaders()
	 * breaks getHeader.
	 */
	private Hashtable headers = new Hashtable();

	/**
	 * Both timeouts default to 0. How 0 is interpreted, for example as "no timeout", is left to
	 * the implementation.
	 */
	private int connectionTimeout = 0;
	private int socketTimeout = 0;

	private boolean followRedirects = true;

	private String postContentType = null;
	private byte[] postData = null;

	private int method = METHOD_GET;

	/**
	 * Both values are in milliseconds. The test timeout defaults to 5000 ms (5 s) and the retry
	 * timeout to 0.
	 */
	private int connectionTestTimeout = 5000;
	private int connectionTestRetryTimeout = 0;

	/**
	 * Le timeout renvoyé est le timeout de la connection http.
	 * @return	Le timeout de la connection en millisecondes.
	 */
	public int getTimeout()
	{
		return getConnectionTimeout();
	}

	/**
	 * Le timeout règle est le timeout de la connection http.
	 * @param timeout Le timeout à utiliser en millisecondes.
	 */
	public void setTimeout(int timeout)
	{
		setConnectionTimeout(timeout);
	}

	/**
	 * Cette méthode retourne les entêtes courantes de la requête.
	 * @return	Une Hashtable avec les entêtes de la requête.
	 */
	public Hashtable getHeaders()
	{
		// This returns the live table, not a copy. Changes made by the caller affect the request.
		return headers;
	}

	/**
	 * Cette méthode retourne la valeur d'une entête de la requête avec un nom donnée comme une String.
	 * @param name	Le nom de l'entête.
	 * @return		La valeur de l'entête, null si elle n'est pas définie.
	 */
	public String getHeader(String name)
	{
		return (String)getHeaders().get(name);
	}

	/**
	 * Cette méthode définit une nouvelle entête de la requête.
	 * @param name	Le nom de l'entête.
	 * @param value	La valeur de l'entête.
	 */
	public void setHeader(String name, String value)
	{
		// A null name is ignored without error, because Hashtable does not accept null keys.
		if (name == null)
		{
			return;
		}

		// A null value removes the header, since Hashtable does not store null values either.
		if (value == null)
		{
			getHeaders().remove(name);
		}
		else
		{
			getHeaders().put(name, value);
		}
	}

	/**
	 * Cette méthode définit l'entête des cookies de la requête.<br/>
	 * <br/>
	 * Équivalent à faire setHeader("Cookie", value).
	 * @param value	La valeur des valeurs de cookies à définir.
	 */
	public void setCookies(String value)
	{
		setHeader("Cookie", value);
	}

	/**
	 * Cette méthode définit l'entête du user agent de la requête.<br/>
	 * <br/>
	 * Équivalent à faire setHeader("User-Agent", value).
	 * @param value	La valeur du user agent.
	 */
	public void setUserAgent(String value)
	{
		setHeader("User-Agent", value);
	}

	/**
	 * Cette méthode définît le timeout de la connection sous-jacente (millisecondes).
	 * @param connectionTimeout Le timeout à utiliser en millisecondes.
	 */
	public void setConnectionTimeout(int connectionTimeout)
	{
		this.connectionTimeout = connectionTimeout;
	}

	/**
	 * Cette méthode renvoie le timeout défini pour la connection sous-jacente.
	 * @return Le timeout de la connection sous-jacente en millisecondes.
	 */
	public int getConnectionTimeout()
	{
		return connectionTimeout;
	}

	/**
	 * Cette méthode définit le timeout du socket sous-jacent (millisecondes).
	 * @param socketTimeout Le timeout à utiliser en millisecondes.
	 */
	public void setSocketTimeout(int socketTimeout)
	{
		this.socketTimeout = socketTimeout;
	}

	/**
	 * Cette méthode renvoie le timeout défini pour le socket sous-jacent.
	 * @return Le timeout du socket sous-jacent en millisecondes.
	 */
	public int getSocketTimeout()
	{
		return socketTimeout;
	}

	/**
	 * Cette méthode règle le wrapped-http à utiliser automatiquement les redirections HTTP retournées par le serveur.
	 * @param followRedirects	Si vrai, les redirections HTTP seront automatique suivies.
	 */
	public void setFollowRedirects(boolean followRedirects)
	{
		this.followRedirects = followRedirects;
	}

	/**
	 * Cette méthode renvoie vrai si le wrapped-http à utiliser automatiquement les redirections HTTP retournées par le serveur.
	 * @return	Si vrai, les redirections HTTP seront automatiquement suivies.
	 */
	public boolean isFollowRedirects()
	{
		return followRedirects;
	}

	/**
	 * Cette méthode retourne le type de contenu du message d'une requête POST.
	 * @return La String correspondant au Content-Type du message de la requête POST.
	 */
	public String getPostContentType()
	{
		return postContentType;
	}

	/**
	 * Cette méthode retourne le corps du message d'une requête POST.
	 * @return Le tableau de byte correspondant au corps du message de la requête POST.
	 */
	public byte[] getPostData()
	{
		return postData;
	}

	/**
	 * Cette méthode définit les données pour une requête POST.
	 * @param postContentType	Le type de contenu à envoyer (ie application/x-www-form-urlencoded)
	 * @param postData			Les données à envoyer dans le corps de la requête POST.
	 */
	public void setPostData(String postContentType, byte[] postData)
	{
		// Setting the body does not switch the method to POST. Call setMethod(METHOD_POST) as
		// well.
		this.postData = postData;
		this.postContentType = postContentType;
	}

	/**
	 * Permet de définir la méthode de la requête.<br/>
	 * Cette méthode prend METHOD_POST ou METHOD_GET en argument.
	 * @param method
	 */
	public void setMethod(int method)
	{
		this.method = method;
	}

	public int getMethod()
	{
		return method;
	}

	public boolean isPost()
	{
		// GET is the default method, so isPost() is false until setMethod(METHOD_POST) is called.
		return getMethod() == METHOD_POST;
	}

	public int getConnectionTestTimeout() {
		return connectionTestTimeout;
	}

	public void setConnectionTestTimeout(int connectionTestTimeout) {
		this.connectionTestTimeout = connectionTestTimeout;
	}

	public int getConnectionTestRetryTimeout() {
		return connectionTestRetryTimeout;
	}

	public void setConnectionTestRetryTimeout(int connectionTestRetryTimeout) {
		this.connectionTestRetryTimeout = connectionTestRetryTimeout;
	}

	/**
	 * Cette methode annule la connection en cours.<br/>
	 */
	public abstract void abort();

	/**
	 * Envoie la requête au serveur demandé.
	 *
	 * @param url	L'URL du serveur cible.
	 * @return	Un objet HttpResponse contenant le résultat de la requête.
	 */
	public abstract HttpResponse execute(String url) throws HttpException;
}
