/*
 * Stores arrays of byte arrays in the app's private files, one file per key, using Java object
 * serialization. Writes go to a temporary file, which is then renamed over the final one.
 */
package com.daldalor.mobile.android.utils;

import android.content.Context;

import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.utils.LogUtils;
import com.daldalor.mobile.utils.StoreUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class StoreUtilsDroid extends StoreUtils {
	
	/**
	 * Added to each key to form the file name; for example, key "abc" is stored as abc.v7.raw.
	 */
	private static final String storeSuffix = ".v7.raw";
	
	@Override
	public byte[][] pullFromStore(String key) throws Exception {
		byte[][] retour = null;
		try {
			// A key with no file raises FileNotFoundException, which is caught below, so the
			// method returns null.
			String filename = key+storeSuffix;
			FileInputStream fis = getContext().openFileInput(filename);
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				retour = (byte[][]) ois.readObject();
				ois.close();
			} finally {
				fis.close();
			}
		} catch (FileNotFoundException e) { }
		return retour;
	}

	@Override
	public void pushToStore(String key, byte[][] b) throws Exception {
		String filename = key+storeSuffix;
		// Because the array is first written to a .tmp name, the final file is replaced only after
		// the whole array has been written.
		FileOutputStream fos = getContext().openFileOutput(filename+".tmp", Context.MODE_PRIVATE);
		try {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(b);
			oos.close();
		} finally {
			fos.close();
		}
		try {
			getContext().getFileStreamPath(filename+".tmp").renameTo(getContext().getFileStreamPath(filename));
		} catch (Throwable t) {
			LogUtils.error(t);
		}
	}

	@Override
	public void removeFromStore(String key) throws Exception {
		String filename = key+storeSuffix;
		getContext().deleteFile(filename);
	}
	
	private Context getContext() {
		return CardiDroidApplication.getContext();
	}

}
