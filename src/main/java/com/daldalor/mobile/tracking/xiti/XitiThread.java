/*
 * Runs one consumer thread that sends Xiti tag URLs in the order they were queued. addPage builds
 * each URL from the factory under the object lock, appends it and wakes run; run fetches the head
 * of the queue and removes it only after a non-empty response, otherwise it waits for the next
 * addPage or interrupt and retries the same head. Once interrupt clears loop, getInstance creates
 * a new instance, which must be started with startThread.
 */
package com.daldalor.mobile.tracking.xiti;

import com.daldalor.mobile.utils.HttpUtils;
import com.daldalor.mobile.utils.LogUtils;

import java.util.Vector;

/**
 *
 * Thread consommateur de tag xiti
 *
 */

public class XitiThread extends Thread
{

	private static XitiThread xitithread = null;

	/**
	 * Stays null if the factory could not be built; each addPage then fails and only logs.
	 */
	private XitiTagFactory xitifactory;

	private Vector urls;

	private boolean loop;

	public static XitiThread getInstance(){

		if(xitithread == null || !xitithread.loop){

			xitithread = new XitiThread();

			LogUtils.debug("Création nouveau thread Xiti");

		}

		return xitithread;

	}

	private XitiThread(){

		try {

			this.urls = new Vector();

			this.loop = true;

			this.xitifactory = XitiTagFactory.getInstance();

		} catch(Exception e) {

			LogUtils.error("Echec d'initialisation de la factory pour les tags XITI ", e);

		}

	}

	public synchronized void addPage(String s2, String page){

		try {

			this.urls.addElement(this.xitifactory.getTag(s2, page).toString());

			this.notify();

		} catch(Exception e) {

			LogUtils.error("Echec d'ajout de page pour tag XITI " + s2 + " / " + page, e);

		}

	}

	public void run(){

		this.loop = true;

		while(this.loop){

			if(this.urls.isEmpty()){

				synchronized(this) {

					try {

						// Checked again under the lock: a page added or a stop asked since the
						// checks above would otherwise wait for the next addPage.
						if(this.urls.isEmpty() && this.loop) this.wait();

					} catch(InterruptedException e) {

						e.printStackTrace();

					}

					continue;

				}

			}

			if(this.process((String) this.urls.firstElement())){

				this.urls.removeElementAt(0);

				continue;

			}

			synchronized(this){

				try {

					if(this.loop) this.wait();

				} catch(InterruptedException e) {

					e.printStackTrace();

				}

			}

		}

		LogUtils.debug("Fin du thread Xiti. loop=" + this.loop);

	}

	/**
	 * Does not call Thread.interrupt: it only clears loop and wakes a waiting run, so a fetch
	 * already in progress finishes first.
	 */
	public synchronized void interrupt(){

		LogUtils.debug("Interrupt Xiti ");

		this.loop = false;

		this.notify();

	}

	private boolean process(String url){

		boolean isOk = false;

		try{

			LogUtils.debug("Appel Xiti " + url);

			byte[] response = HttpUtils.getInstance().httpFetch(url);

			// A null or empty body counts as failure, which leaves the URL at the head of the
			// queue.
			if(response != null && response.length > 0) isOk = true;

		} catch(Exception e) {

			LogUtils.error("Could not reach xiti server", e);

		}

		return isOk;

	}

	public void startThread()
	{

		if(!this.isAlive()){

			LogUtils.debug("Démarrage du thread Xiti");

			this.start();

		} else {

			LogUtils.debug("Thread Xiti déjà démarré");

		}

	}

}
