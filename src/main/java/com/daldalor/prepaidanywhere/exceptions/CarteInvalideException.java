/*
 * Checked exception raised when a card cannot be built or a card web-service reply is not OK.
 */
package com.daldalor.prepaidanywhere.exceptions;

public class CarteInvalideException extends Exception {

}
