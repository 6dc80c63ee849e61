package com.altefen.quiz.util;

public class GcmPlaygroundUtil {


	/**
	 * Appends the GCM host to the sender id to form an upstream address.
	 */
	public static String getServerUrl(String SENDER_ID){
		return SENDER_ID + "@gcm.googleapis.com";
	}
}
