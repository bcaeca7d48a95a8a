/*
 * Stores arrays of byte arrays as Java-serialized files in the application's cache directory, one
 * file per key, and prunes old ones. pushToCache serializes into a temporary ".tmp" file and then
 * renames it onto the key's file name; pullFromCache opens that file and returns null when it is
 * absent. Every operation goes through the application context; when it is null, push and pull
 * only log an error, and pull returns null. cleanFiles lists only names ending in the store
 * suffix, so other files in the directory are not touched.
 */
package com.daldalor.mobile.android.utils;

import android.content.Context;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.utils.CacheUtils;
import com.daldalor.mobile.utils.DateUtils;
import com.daldalor.mobile.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheUtilsDroid extends CacheUtils {
	private static final String storeSuffix = ".v7.raw";

	public byte[][] pullFromCache(String key) throws Exception {
		byte[][] result = null;
		
		// -- Verification du contexte
		if (getContext() == null) {
			LogUtils.error("context null ! Impossible d'utiliser le cache.");
		}
		else {
			 try {
				 File file = getFile(key);
				 FileInputStream fis = new FileInputStream(file);
				 try {
					 ObjectInputStream ois = new ObjectInputStream(fis);
					 // The file must hold a serialized byte[][]; any other object makes the cast
					 // throw ClassCastException, which propagates to the caller.
					 result = (byte[][])ois.readObject();
		
					 // -- Fermeture
					 ois.close();
				 } finally {
					 fis.close();
				 }
			 }
			 catch (FileNotFoundException fe) {
				 // A missing file is a cache miss, reported as null rather than as an exception.
				 result = null;
			 }
		}
		return result;
	}

	public void pushToCache(String key, byte[][] data) throws Exception {
		 // -- Verification du contexte
		 if (getContext() == null) {
			 LogUtils.error("context null ! Impossible d'utiliser le cache.");
		 }
		 else {
			 
			 String filename = getFileName(key);
			 // -- Ouverture du fichier temporaire
			 FileOutputStream fos = getContext().openFileOutput(filename+".tmp", Context.MODE_PRIVATE);
			 try {
				 // -- Ecriture dans le fichier
				 ObjectOutputStream oos = new ObjectOutputStream(fos);
		
				 // On ecrit le nouvel objet
				 oos.writeObject(data);
				 
				 // -- Fermeture
				 oos.close();
			 } finally {
				 fos.close();
			 }
			 
			 // -- Deplacement du fichier temporaire
			 try {
		 		 // The temporary file was created by openFileOutput, so it is located with
		 		 // getFileStreamPath; the target is getFile(key) in the cache directory, which is
		 		 // where pullFromCache reads. The boolean result of renameTo is not checked; only
		 		 // thrown errors are logged.
		 		 getContext().getFileStreamPath(filename+".tmp").renameTo(getFile(key));
		 	 }
		 	 catch (Throwable t) {
		 		 LogUtils.error(t);
		 	 }
		 }
	}

	public void removeFromCache(String key) throws Exception {
		File file = getFile(key);
		if (file.exists() && file.canWrite() && file.isFile()) {
			file.delete();
		}
	}
	
	/**
	 * Keys map to their String.hashCode plus the suffix, e.g. "abc" gives "96354.v7.raw", and two
	 * keys with the same hash code share one file. A null key maps to "NULL", which lacks the
	 * suffix and so is never matched by cleanFiles.
	 */
	private String getFileName(String key) {
		return key == null ? "NULL" : key.hashCode()+storeSuffix;
	}
	
	private File getFile(String key) {
		File file = null;
		// -- Verification du contexte
		if (getContext() == null) {
			 LogUtils.error("context null ! Impossible d'utiliser le cache.");
		}
		else {
			 file =  new File(getContext().getCacheDir(), getFileName(key)); 
		}
		return file;
	}
	
	private Context getContext() {
		return CardiDroidApplication.getContext();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int cleanFiles(int days, final String[] excludedPatterns) {
		File filesDir = getContext().getCacheDir();
		int deleted=0;
		try {
			// -- Fichiers du cache, hors motifs exclus
			String[] list = filesDir.list(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					if (excludedPatterns != null) {
						for (int i=0; i<excludedPatterns.length; i++) {
							// Exclusion is by substring and is checked before the suffix, so an
							// excluded pattern wins even on a store file.
							if (name.contains(excludedPatterns[i])) {
								return false;
							}
						}
					}
				    return name.endsWith(storeSuffix);
				}
			});
			for (int i = 0; i < list.length; i++) {
				String filename = list[i];
	            File file = new File(filesDir, filename);
	            // -- On supprime si le fichier est obsolete
	            if (System.currentTimeMillis() - file.lastModified() > DateUtils.DURATION_DAY * days) {
	            	file.delete();
	            	deleted++;
	            }
			}
			LogUtils.debug("Nettoyage du cache obsolete : "+deleted+" fichiers supprimes");
		}
		catch (Exception e) {
			LogUtils.error("Echec de nettoyage du cache");
			deleted = 0;
		}
		return deleted;
	}

}
