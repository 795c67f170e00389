/*
 * An Exception that keeps its detail text in its own message field, with a default text when built
 * without one.
 */
package com.obvono.lib.exception;

public class ParameterException extends Exception{
	String message = "매개변수가 잘못되었습니다.";
	
	public ParameterException(){}
	public ParameterException(String message){
		super(message);
		// Copied into the field as well as passed to super, so both getMessage and the field hold
		// the caller's text.
		this.message = message;
	}
}
