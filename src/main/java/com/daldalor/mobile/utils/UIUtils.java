package com.daldalor.mobile.utils;

/**
 * Cette classe propose un certain nombre de fonctionnalités qui interagissent avec l'UI
 *
 *
 */

public abstract class UIUtils
{
	/**
	 * Une classe à implementer pour gérer une action sur le click d'un bouton de la popup de confirmation.
	 *
	 */
	public static interface ButtonClickListener
	{
		/**
		 * Called for the button the user chose. It runs on whatever thread the implementation uses
		 * to dispatch the click.
		 */
		public void execute();
	}

	/**
	 * Created on first call to getInstance() and then shared by every caller for the life of the
	 * class.
	 */
	private static UIUtils instance = null;

	/**
	 * Renvoie une instance de l'objet {@link UIUtils} décrite par la chaine com.daldalor.mobile.utils.UIUtils de CardimobConfiguration.<br/>
	 * L'instance est crée si nécessaire.
	 */
	public synchronized static UIUtils getInstance()
	{
		// The method is synchronized, so concurrent first calls cannot create two instances.
		if (instance == null)
		{
			// The concrete class comes from CardimobConfiguration. The cast fails with
			// ClassCastException if the configured class does not extend UIUtils.
			instance = (UIUtils)CardimobConfiguration.getImplementationInstance(UIUtils.class);
		}
		return instance;
	}

	/**
	 * Cette methode se charge de recuperer l'image dont le chemin est donné en paramètre sous un format propre
	 * à la platefrome en cours d'utilisation (drawable, bitmap, etc.).<br/>
	 * La taille max de l'image est la taille par défaut utilisée à la création de l'image.
	 * @param nom		Le chemin de l'image à construire.
	 * @return			Un objet propre à la platefrome en cours
	 * 					(le drawable d'android ou l'objet resource dans en J2ME par exemple).
	 * 					Null si une erreur survient.
	 */
	public abstract Object getImage(String nom);

	/**
	 * Cette methode se charge de recuperer l'image dont le chemin est donné en paramètre sous un format propre
	 * à la platefrome en cours d'utilisation (drawable, bitmap, etc.).<br/>
	 * Le redimensionnement de l'image conserve par défaut ces propriétés et n'est applicable que si les valeurs spécifiées sont
	 * valides pour la platefrome.
	 * @param nom		Le chemin de l'image à construire.
	 * @param width		Le nombre de pixels au maximum de la largeur après redimensionnement.
	 * @param height	Le nombre de pixels au maximum de la hauteur après redimensionnement.
	 * @return			Un objet propre à la platefrome en cours
	 * 					(le drawable d'android ou l'objet resource dans en J2ME par exemple).
	 * 					Null si une erreur survient.
	 */
	public Object getImage(String nom, int width, int height)
	{
		// This resizing overload never antialiases. Use the four-argument version to turn the
		// filter on.
		return getImage(nom, width, height, false);
	}

	/**
	 * Cette methode se charge de recuperer l'image dont le chemin est donné en paramètre sous un format propre
	 * à la platefrome en cours d'utilisation (drawable, bitmap, etc.).<br/>
	 * Le redimensionnement de l'image conserve par défaut ces propriétés et n'est applicable que si les valeurs spécifiées sont
	 * valides pour la platefrome.
	 * @param nom				Le chemin de l'image à construire.
	 * @param width				Le nombre de pixels au maximum de la largeur après redimensionnement.
	 * @param height			Le nombre de pixels au maximum de la hauteur après redimensionnement.
	 * @param antialiasFilter	Si vrai, un filtre antialiasing est appliqué au dessin.
	 * @return					Un objet propre à la platefrome en cours
	 * 							(le drawable d'android ou l'objet resource dans en J2ME par exemple).
	 * 							Null si une erreur survient.
	 */
	public abstract Object getImage(String nom, int width, int height, boolean antialiasFilter);

	/**
	 * Cette méthode créé un bitmap à partir d'un tableau de bytes encodés au format jpeg.<br/>
	 * Ce bitmap a un format approprié et dépendant de la platefrome de l'application.<br/>
	 * La taille max par défaut est la taille de l'image.
	 * @param b		Le tableau de bytes encodé en jpeg.
	 * @return		Un objet propre à la platefrome en cours
	 * 				(le bitmap d'android ou l'objet resource dans en J2ME par exemple).
	 */
	public Object createBitmap(byte[] b)
	{
		// Passing -1 for both sizes asks for no resize, so the image keeps its decoded size.
		return createBitmap(b, -1, -1);
	}

	/**
	 * Cette méthode créé un bitmap à partir d'un tableau de bytes encodés au format jpeg.<br/>
	 * Ce bitmap a un format approprié et dépendant de la platefrome de l'application.<br/>
	 * Le redimensionnement de l'image conserve par défaut ces propriétés et n'est applicable que si les valeurs spécifiées sont
	 * valides pour la platefrome.
	 * @param b			Le tableau de bytes encodé en jpeg.
	 * @param newWidth	TLe nombre de pixels au maximum de la largeur après redimensionnement.
	 * @param newHeight	Le nombre de pixels au maximum de la hauteur après redimensionnement.
	 * @return			Un objet propre à la platefrome en cours
	 * 					(le bitmap d'android ou l'objet resource dans en J2ME par exemple).
	 */
	public Object createBitmap(byte[] b, int newWidth, int newHeight)
	{
		// Unlike getImage, this resizing overload turns antialiasing on by default.
		return createBitmap(b, newWidth, newHeight, true);
	}

	/**
	 * Cette méthode créé un bitmap à partir d'un tableau de bytes encodés au format jpeg.<br/>
	 * Ce bitmap a un format approprié et dépendant de la platefrome de l'application.<br/>
	 * Le redimensionnement de l'image conserve par défaut ces propriétés et n'est applicable que si les valeurs spécifiées sont
	 * valides pour la platefrome.
	 * @param b					Le tableau de bytes encodé en jpeg.
	 * @param newWidth			TLe nombre de pixels au maximum de la largeur après redimensionnement.
	 * @param newHeight			Le nombre de pixels au maximum de la hauteur après redimensionnement.
	 * @param antialiasFilter	Si vrai, un filtre antialiasing est appliqué au dessin.
	 * @return					Un objet propre à la platefrome en cours
	 * 							(le bitmap d'android ou l'objet resource dans en J2ME par exemple).
	 */
	public abstract Object createBitmap(byte[] b, int newWidth, int newHeight, boolean antialiasFilter);

	/**
	 * Cette méthode doit lancer dans le thread de l'UI un runnable donné en paramètre.
	 * @param r	Le runnable à lancer dans le thread de l'UI.
	 */
	public abstract void runOnUI(Runnable r);

	/**
	 * Cette méthode affiche le message donné en paramètres dans une boite de dialogue popup et attend que l'utilisateur le ferme.<br/>
	 * Cette méthode ne doit pas être appelée dans le thread de l'UI.
	 * @param s
	 */
	public abstract void alertAndWait(String s);

	/**
	 * Cette méthode affiche le message donné en paramètres dans une boite de dialogue popup.<br/>
	 * Cette méthode doit être appelée dans le thread de l'UI.
	 * @param s
	 */
	public abstract void alert(String s);

	/**
	 * Cette méthode affiche le message donné en paramètres dans une boite de dialogue popup.<br/>
	 * Cette méthode ne doit pas être appelée dans le thread de l'UI.
	 * @param s
	 */
	public abstract void popMessage(String s);

	/**
	 * Cette méthode affiche le message et la title donnée en paramètres dans une boite de dialogue popup.<br/>
	 * Cette méthode doit être appelée dans le thread de l'UI.
	 * @param title		Le titre du message à afficher.
	 * @param s			Le message à afficher.
	 */
	public abstract void alert(String title, String s);

	/**
	 * Cette méthode affiche le message et la title donné en paramètres dans une boîte de dialogue bloquante.<br/>
	 * L'utilisateur a le choix de répondre C'est OUi ou C'est NON.<br/>
	 * Cette méthode doit être appelée dans le thread de l'UI et elle s'exécute en asynchrone.
	 * @param title		Le titre du message à afficher.
	 * @param content	Le message à afficher.
	 * @param yesClick	Un listener appelé si l'utilisateur répond OUI.
	 */
	public void confirm(String title, String content, ButtonClickListener yesClick)
	{
		// With no "no" listener, choosing "Non" only closes the dialog. The labels default to
		// "Oui" and "Non".
		confirm(title, content, yesClick, null, "Oui", "Non");
	}


	/**
	 * Cette méthode affiche le message et la title donné en paramètres dans une boîte de dialogue bloquante.<br/>
	 * L'utilisateur a le choix de répondre C'est OUi ou C'est NON.<br/>
	 * Cette méthode doit être appelée dans le thread de l'UI et elle s'exécute en asynchrone.
	 * @param title		Le titre du message à afficher.
	 * @param content	Le message à afficher.
	 * @param yesClick	Un listener appelé si l'utilisateur répond OUI.
	 * @param noClick	Un listener appelé si l'utilisateur répond NON.
	 */
	public void confirm(String title, String content, ButtonClickListener yesClick, ButtonClickListener noClick)
	{
		// Same defaults as the three-argument version, but a "no" listener is supplied.
		confirm(title, content, yesClick, noClick, "Oui", "Non");
	}

	/**
	 * Cette méthode affiche le message et la title donné en paramètres dans une boîte de dialogue bloquante.<br/>
	 * L'utilisateur a le choix de répondre C'est OUi ou C'est NON.<br/>
	 * Cette méthode doit être appelée dans le thread de l'UI et elle s'exécute en asynchrone.
	 * @param title			Le titre du message à afficher.
	 * @param message		Le message à afficher.
	 * @param yesClick		Un listener appelé si l'utilisateur répond OUI.
	 * @param noClick		Un listener appelé si l'utilisateur répond NON.
	 * @param yesBtnLabel	Le label du bouton positif.
	 * @param noBtnLabel	Le label du bouton négatif.
	 */
	public abstract void confirm(String title, String message, ButtonClickListener yesClick, ButtonClickListener noClick, String yesBtnLabel, String noBtnLabel);

	/**
	 * Cette méthode lance l'affichage d'une boite de chargement bloquante à l'écran.<br/>
	 * Cette méthode doit être appelée dans le thread de l'UI.
	 * @param s	Le message à afficher dans la boite de chargement.
	 */
	public abstract void loading(String s);

	/**
	 * Cette méthode lance l'affichage d'une boite de chargement modale à l'écran.<br/>
	 * Cette méthode doit être appelée dans le thread de l'UI.
	 * @param s		Le message à afficher dans la boite de chargement.
	 * @param cancellable	Si vrai le chargement peut être stoppé par l'utilisateur.
	 */
	public abstract void loading(String s, boolean cancellable);

	/**
	 * Cette méthode annule l'affichage d'une boite de chargement.<br/>
	 * Cette méthode doit être appelée dans le thread de l'UI.
	 */
	public abstract void cancelLoading();
}
