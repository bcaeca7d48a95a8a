package com.daldalor.mobile.utils;

/**
 * 
 * Mise a disposition de la localisation.
 * 
 * 
 */
public abstract class LocationUtils {
	
	private static LocationUtils instance = null;
	
	/**
	 * Lazily creates the single shared instance from the configured implementation; synchronized
	 * for the first concurrent calls.
	 */
	public static synchronized LocationUtils getInstance() {
		if (instance == null) {
			instance = (LocationUtils)CardimobConfiguration.getImplementationInstance(LocationUtils.class);
		}
		return instance;
	}
	
	/**
	 * Renvoit la localisation.
	 * 
	 * @return la localisation courante
	 */
	public abstract Location getLocation();
	
	/**
	 * Calcul la distance entre deux localisations
	 * 
	 * @param loc1
	 *          localisation d'origine
	 * @param loc2
	 *          localisation destination
	 * @return la distance entre loc1 et loc2
	 */
	public abstract int distance(final Location loc1, final Location loc2);
	
	/**
	 * Ce GPS est t'il allumé ?
	 * 
	 * @return true si le GPS est actif
	 */
	public boolean isLocationManagerAvailable() {
		// Default reports the location service as always available; implementations may override.
		return true;
	}
}
