/*
 * Holds server URLs that use plain HTTP with AppController.IP as the host. They are built once,
 * when the class loads.
 */
package com.altefen.quiz.util;

import com.altefen.quiz.library.AppController;

public class EndPoints {
	public static final String BASE_URL = "http://" + AppController.IP + "/android/quiz/";
	public static final String REGISTER = BASE_URL + "register.php";
	public static String BASE_URL_ADS  = "http://" + AppController.IP + "/android/ads/ids.php";

}
