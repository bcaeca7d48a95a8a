package com.daldalor.mobile.utils;

import java.io.UnsupportedEncodingException;

/**
 * 
 * Mise a disposition des outils de gestion de chaine de caractere.
 * 
 * 
 */
public abstract class StringUtils {
	
	private static StringUtils instance = null;
	
	/**
	 * Lazily creates the single shared instance from the configured implementation; synchronized
	 * for the first concurrent calls.
	 */
	public static synchronized StringUtils getInstance() {
		if (instance == null) {
			instance = (StringUtils)CardimobConfiguration.getImplementationInstance(StringUtils.class);
		}
		return instance;
	}
	
	/**
	 * Fonction d'encodage en Base 64
	 * 
	 * @param buf
	 *          les octets a encoder en base 64
	 * @return la chaine de caractere encodee en base 64
	 */
	public abstract String base64Encode(byte[] buf);
	
	/**
	 * Encode la chaine avec charset
	 * 
	 * @param s
	 *          la chaine de caractere a encoder en base 64
	 * @param charset
	 *          le jeu de caracteres de la chaine (si vide ou inconnu, le jeu par defaut
	 *          de la plate-forme est utilise)
	 * @return la chaine de caractere encodee en base 64
	 */
	public String base64Encode(final String s, final String charset) {
		// An empty charset, or one that is unknown (which is logged), falls back to the platform
		// default encoding.
		if (!CardiValidator.isEmpty(charset)) {
			try {
				return base64Encode(s.getBytes(charset));
			} catch (final UnsupportedEncodingException e) {
				LogUtils.error("Charset inconnu " + charset);
			}
		}
		return base64Encode(s.getBytes());
	}
	
	/**
	 * Fonction de decodage en Base 64
	 * 
	 * @param s
	 *          la chaine de caractere a decoder en base 64
	 * @return les octets decodes
	 */
	public abstract byte[] base64Decode(String s);
	
	/**
	 * @return true si la chaine est null ou ne contient que des espaces
	 */
	public boolean isEmpty(final String str) {
		// Whitespace-only text counts as empty.
		return str == null || str.trim().length() == 0;
	}
	
	/**
	 * 
	 * @param c
	 * @return true si le char est un chiffre
	 */
	public boolean isDigit(final char c) {
		// Only ASCII 0-9; other Unicode digits return false.
		return c >= '0' && c <= '9';
	}
	
	/**
	 * Remplace toutes les occurences d'une chaine
	 * 
	 * @param s
	 *          La chaine à traiter
	 * @param pattern
	 *          La valeur à chercher
	 * @param replace
	 *          Le remplacement
	 * @return La nouvelle chaine
	 */
	public abstract String replaceAll(final String s, final String pattern, final String replace);
	
	/**
	 * 
	 * @param inputEmail
	 *          the email to check
	 * @return true si l'email est valide
	 */
	public abstract boolean isEmailValid(String inputEmail);

}
