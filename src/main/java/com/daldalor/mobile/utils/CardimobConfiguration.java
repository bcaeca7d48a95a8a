package com.daldalor.mobile.utils;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 *
 * Gestionnaire d'initialisation du systeme
 *
 */

public class CardimobConfiguration {

	/**
	 * Prefixe des clés utilisée dans le fichier de configuration pour appliquer une
	 * implementation spécifique a une interface.
	 * Pour appliquer une implementation spécifique a j'interface
	 * com.daldalor.mobile.utils.DeviceUtils, il suffit d'écrire la classe suivante :
	 * 		com.daldalor.mobile.blackberry.utils.DeviceUtilsRim
	 * Et de le specifier dans le fichier :
	 * 		ImplementationClass.com.daldalor.mobile.utils.DeviceUtils=com.daldalor.mobile.blackberry.utils.DeviceUtilsRim
	 */
	private static final String PREFIX_FACTORY_IMPL = "ImplementationClass.";
	/**
	 * Implementations resolved by getImplementationInstance, keyed by outer class name and kept
	 * for the process lifetime.
	 */
	private static CardimobConfiguration instance = null;
	private static Hashtable instancesCache = new Hashtable();

	private final Hashtable props;

	/**
	 * Construit une nouvelle instance de CardimobConfiguration
	 */
	private CardimobConfiguration() {

		this.props = new Hashtable();

	}

	public static synchronized CardimobConfiguration getInstance() {

		if(instance == null) {

			CardimobConfiguration cc = new CardimobConfiguration();

			// Only one platform file is loaded: the cardidroid file is tried only when the
			// cardiberry file is missing or fails.
			if(!cc.init("/configuration_cardiberry.prop")) {

				cc.init("/configuration_cardidroid.prop");

			}

			// Loaded last so its keys override the same keys from the platform file.
			cc.init("/configuration.prop");

			instance=cc;

		}

		return instance;

	}

	/**
	 * Charge la configuration à partir des ressources passees en parametres.
	 * @param filename nom de la ressource a charger
	 *
	 * @return true si succès, fale sinon
	 *
	 */

	public boolean init (String filename){

		boolean retour = false;

		try{

			// Passes false so the logger, whose own setup may need this configuration, is not used
			// while loading it.
			final String[] confArray = CommonData.getCommonData().loadFile(filename, false);

			if(confArray != null) {

				this.init(confArray);

				retour = true;

			}

		} catch(Throwable t) {

			System.err.println("Erreur de chargement du fichier '" + filename + "' : " + t.getMessage());

		}

		return retour;

	}

	/**
	 * Charge la configuration à partir d'un tableau de chaines
	 *
	 * @param configuration tableau de chaines de type :
	 *                         clef1=valeur1
	 *                         ...
	 *                         clefn=valeurn
	 *
	 */

	public void init (String[] configuration){

		final Hashtable confTable = CardimobConfiguration.getConf(configuration);

		final Enumeration confKeys = confTable.keys();

		while(confKeys.hasMoreElements()){

			final String key = (String)confKeys.nextElement();

			// Later files overwrite earlier values for duplicate keys.
			this.props.put(key, confTable.get(key));

		}

	}

	public static Hashtable getConf(String[] configuration) {

		final Hashtable ret = new Hashtable();

		String confLine;

		for(int i =0; i < configuration.length; i++){

			confLine = configuration[i].trim();

			// Lines starting with # are comments; lines without = are skipped.
			if(!confLine.startsWith("#")){

				// Splits on the first =, so values may contain =, e.g. "a=b=c" gives key "a",
				// value "b=c".
				final int equalPos = confLine.indexOf("=");

				if(equalPos > -1){

					final String key = confLine.substring(0, equalPos).trim();

					final String value = confLine.substring(equalPos+1).trim();

					ret.put(key, value);

				}

			}

		}

		return ret;

	}

	/**
	 *
	 * Recupere une propriété à partir de sa clé
	 *
	 * @param key de la propriété
	 *
	 * @return String
	 *
	 */

	public String getProperty(String key){

		return (String)this.props.get(key);

	}

	public static Object getImplementationInstance(Class clazz) {

		String className = clazz.getName();

		// Inner class names such as X$Y are reduced to the outer class X, so both share one
		// implementation.
		int idx = className.indexOf('$');

		if (idx > -1) {

			className = className.substring(0, idx);

		}

		Object retour = instancesCache.get(className);

		if (retour == null) {

			try {

				String nameImplConf;

				final CardimobConfiguration cc = CardimobConfiguration.getInstance();

				try {

					nameImplConf = cc.getProperty(CardimobConfiguration.PREFIX_FACTORY_IMPL + className);

					if (nameImplConf != null) {

						try {

							final Class impl = Class.forName(nameImplConf);

							if (impl != null) {

								retour = impl.newInstance();

							}

						} catch (Throwable e) {

							System.err.println("Implementation '" + nameImplConf + "' incorrecte pour " + className + " : " + e.getMessage());

						}

					}

					if (retour == null) {

						/**
						 * Il n'y a pas d'implementation platform specifique
						 * On recherche une classe X + impl
						 *     com.daldalor.mobile.utils.CalendarUtils -> com.daldalor.mobile.utils.CalendarUtilsImpl
						 */

						nameImplConf = className + "Impl";

						try {
							// Second choice: the same name with the Impl suffix.
							retour = Class.forName(nameImplConf).newInstance();
						} catch (Throwable e) {
							System.err.println("Pas d'implementation de " + className + " par defaut : " + e.getMessage());
						}

						if (retour == null) {

							/**
							 * Il n'y a pas d'implementation par defaut.
							 * Deux possibilites : soit en cardiberry soit en cardidroid
							 */

							nameImplConf = className;

							final String insertAfter = ".mobile";

							// Third choice inserts a platform package after ".mobile", e.g.
							// com.daldalor.mobile.utils.DeviceUtils becomes
							// com.daldalor.mobile.blackberry.utils.DeviceUtilsRim, then the
							// android/Droid variant.
							idx = nameImplConf.indexOf(insertAfter);

							int insertLength = insertAfter.length();

							if (idx > -1) {

								/**
								 * On est sur la case du Rim :)
								 */

								nameImplConf = nameImplConf.substring(0, idx+insertLength)

										+ ".blackberry"

										+ nameImplConf.substring(idx+insertLength)

										+ "Rim";

								try {
									retour = Class.forName(nameImplConf).newInstance();
								} catch (Throwable e) {
									System.err.println("Pas d'implementation de " + className + " dans cardiberry : " + nameImplConf + " : " + e.getMessage());
								}

								if (retour == null) {

									/**
									 * On est sur la case de Droid
									 */

									nameImplConf = className;

									nameImplConf = nameImplConf.substring(0, idx+insertLength)

											+ ".android"

											+ nameImplConf.substring(idx+insertLength)

											+ "Droid";

									try {
										retour = Class.forName(nameImplConf).newInstance();
									} catch (Throwable e) {
										System.err.println("Pas d'implementation de " + className + " dans cardidroid : " + nameImplConf + " : " + e.getMessage());
									}

								}

							}

						}

					}

				} catch(Throwable e) {

					System.err.println("ERROR : Erreur lors de la recherche d'une implementation a " + className + " : " + e.getMessage());

					// Reached only for failures outside the per-class lookups, which are each
					// caught and logged.
					throw new RuntimeException("Erreur lors de la recherche d'une implementation a " + className + " : " + e.getMessage());

				}

			} finally {

				System.err.println("********* Implementation de " + clazz.getName() + " / " + className  + " : " + retour);

			}

			//La classe retournée ne DOIT PAS être nulle.
			if (retour == null) {

				// A missing implementation is never cached, so each call retries the full lookup.
				throw new RuntimeException("Aucune implementation trouvee pour " + className);

			}

			instancesCache.put(className, retour);

		}

		return retour;

	}

}
