/*
 * Declares an empty class that extends only Object and holds no state.
 */
package com.sydero.bean;

public class MyclasseException{

}
