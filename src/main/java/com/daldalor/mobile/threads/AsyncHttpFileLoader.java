/*
 * Singleton that fetches URLs asynchronously and keeps the bytes in an in-memory cache keyed by
 * URL. A cache hit is answered on the caller's thread; a miss is queued for one worker thread that
 * fetches over HTTP, caches successes and calls back on its own thread. A cleanup thread, started
 * once with the singleton, drops entries idle longer than the expiration time.
 */
package com.daldalor.mobile.threads;

import com.daldalor.mobile.utils.HttpUtils;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.http.HttpRequest;
import com.daldalor.mobile.utils.http.HttpResponse;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AsyncHttpFileLoader {
	/**
	 * Modifiable via {@link #setExpirationTime(int)}
	 */
	private final static int DEFAULT_EXPIRATION_TIME = 3600*1000;
	
	/**
	 * Détermine au bout de combien de temps les éléments en cache expirent
	 */
	private int expirationTime = DEFAULT_EXPIRATION_TIME; 
	
	/**
	 * Détermine la fréquence de nettoyage du cache
	 */
	private final static int CACHE_CLEAN_INTERVAL = 60*1000;
	
	/**
	 * Empties both maps under the cache lock; requests already queued still run and cache their
	 * results again.
	 */
	public void clearCache(){
		synchronized (LOCK){
			cache.clear();
			cacheTime.clear();
		}
	}
	
	private final static AsyncHttpFileLoader instance = new AsyncHttpFileLoader();
	/**
	 * cache holds the bytes and cacheTime each URL's last fetch or use time; they are changed
	 * together under LOCK, so a URL is in both or neither.
	 */
	private static Hashtable cache = new Hashtable();
	private static Hashtable cacheTime = new Hashtable();
	
	private static final Object LOCK = new Object();
	

	public static AsyncHttpFileLoader getInstance(){
		return instance;
	}
	
	private Thread fileLoadingThread = null;
	/**
	 * Pending requests in arrival order; its monitor also guards fileLoadingThread and wakes an
	 * idle worker.
	 */
	private static Vector loadingQueue = new Vector();
	
	private static class LoadingQueue {
		private String url;
		private AsyncHttpFileLoadedCallback callback;
	}
	
	private AsyncHttpFileLoader(){
		// Thread planifié de nettoyage du cache
		LogUtils.debug("Init AsyncHttpFileLoader cleanup thread");
		new Thread(){
			public void run(){
				try {
					while(true){
						Thread.sleep(CACHE_CLEAN_INTERVAL);
						// A zero or negative expiration time turns cleanup off, leaving entries
						// until clearCache.
						if(expirationTime > 0){
							LogUtils.debug("Nettoyage du cache");
							for(Enumeration enumer = cacheTime.keys();enumer.hasMoreElements();){
								String url = (String)enumer.nextElement();
								if(cacheTime.get(url) != null){
									boolean removed = false;
									synchronized (LOCK){
										// Read again under the lock because getFromCache may have
										// renewed it after the key was listed.
										Long time = (Long)cacheTime.get(url);
										// With the one-hour default, an entry last used 61 minutes
										// ago is removed, while one used 59 minutes ago waits for
										// a later pass.
										if(time != null && (System.currentTimeMillis()-time.longValue() > expirationTime)){
											cache.remove(url);
											cacheTime.remove(url);
											removed = true;
										}
									}
									if(removed){
										LogUtils.debug("Nettoyage du cache de l'URL " + url);
									}
								}
							}
							LogUtils.debug("Nettoyage du cache fini");
						}
					}
					
				} catch (InterruptedException e) {
					LogUtils.error("Interruption du thread de nettoyage du cache",e);
				}
			}
		}.start();
	}
	
	/**
	 * Returns the bytes or null; a hit renews the timestamp, so an entry used at least once per
	 * expiration period stays cached.
	 */
	private byte[] getFromCache(String url){
		synchronized(LOCK){
			byte[] retour = (byte[]) AsyncHttpFileLoader.cache.get(url);
			if(retour != null){
				AsyncHttpFileLoader.cacheTime.put(url, new Long(System.currentTimeMillis()));
			}
			return retour;
		}
	}
	
	public void loadFile(String url, AsyncHttpFileLoadedCallback callback){
		try {
			// A null or blank URL is logged and dropped without calling the callback.
			if(url == null || url.trim().length() == 0)
				throw new RuntimeException("URL vide !");
		} catch (Exception e2){
			LogUtils.error("Echec loadFile. ",e2);
			return;
		}
			
		byte[] retour;
		
		retour = getFromCache(url);
		
		
		if(retour != null){
			callback.fileLoaded(retour);
		} else {
			LoadingQueue queue = new LoadingQueue();
			queue.callback = callback;
			queue.url = url;
			synchronized(loadingQueue){
				loadingQueue.addElement(queue);
				// Only one worker runs at a time; an existing one is woken in case it waits on an
				// empty queue.
				if(fileLoadingThread == null){
					LogUtils.debug("Init fileLoadingThread");
					fileLoadingThread = new Thread(){
						public void run(){
							try {
								while(true){
									synchronized(loadingQueue){
										if(loadingQueue.size() == 0){
											try {
												// Waits up to 30 seconds for a request before the
												// worker ends.
												loadingQueue.wait(30000);
											} catch (Exception e){
												
											}
											if(loadingQueue.size()== 0) {
												// Cleared under the lock it checked the queue with,
												// so a request added after this starts a new worker.
												fileLoadingThread = null;
												break;
											}
										}
									}
									
									// The lock is held only to take the head, so loadFile can add
									// requests during a download.
									while(true){
										if(loadingQueue.size() <= 0)
											break;
										LoadingQueue element;
										synchronized (loadingQueue){
											element = (LoadingQueue)loadingQueue.elementAt(0);
											loadingQueue.removeElementAt(0);
										}
										boolean loaded = false;
										try {
											byte[] retour;
											
											// Checked again because an earlier request for the
											// same URL may have fetched it.
											retour = getFromCache(element.url);
											if(retour == null){
												HttpRequest request = HttpUtils.getInstance().newRequest();
												HttpResponse response = request.execute(element.url);
												// Only an OK response is cached; otherwise the
												// callback gets the result code and fileLoaded is
												// not called.
												if(response.isResultOk()){
													retour = response.getContentBytes();
													// mise en cache
													synchronized(LOCK){
														cache.put(element.url, retour);
														cacheTime.put(element.url, new Long(System.currentTimeMillis()));
													}
												} else {
													element.callback.failedToLoad("Result code : " + response.getResultCode());
												}
											}
											if(retour != null) {
												loaded = true;
												element.callback.fileLoaded(retour);
											}
											
										} catch (Throwable t){
											LogUtils.error("Erreur lors du chargement de " + element.url + " : " + t.getMessage(),t);
											// A callback that failed after the file loaded is not told it failed.
											if (!loaded)
												element.callback.failedToLoad(t.getMessage());
										}
									}
								}
							} finally {
								// Cleared under the queue lock so loadFile can tell whether it
								// must start a new worker; a newer worker is left in place.
								synchronized(loadingQueue){
									if(fileLoadingThread == this)
										fileLoadingThread = null;
								}
							}
						}
					};
					fileLoadingThread.start();
				} else {
					loadingQueue.notify();
				}
			}
		}
	}
	
	/**
	 * In milliseconds, as cleanup compares it with currentTimeMillis differences; it applies from
	 * the next pass.
	 */
	public void setExpirationTime(int expirationTime) {
		this.expirationTime = expirationTime;
	}
	
	public int getExpirationTime() {
		return expirationTime;
	}
	
}
