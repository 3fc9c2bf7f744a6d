package com.sydero.bean;

/**
 * Row type of AdminisDAO (table adminis). No member is read or written through it yet.
 */
public class Adminis {

	public Adminis() {
		super();
	}
}
