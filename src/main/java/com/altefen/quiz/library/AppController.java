/*
 * Holds app-wide state for the quiz app as an Application subclass. On start it opens the
 * database, loads the shared typeface and preferences, asks a server for ad unit ids, fills a
 * colour palette and stores a User record. Other code reaches it through static fields and
 * getInstance(), which return usable values only after onCreate has run. The Volley request queue
 * and the preference manager are created lazily on first use. Requests added through
 * addToRequestQueue carry a tag so they can be cancelled together.
 */
package com.altefen.quiz.library;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.altefen.quiz.R;
import com.altefen.quiz.util.EndPoints;
import com.altefen.quiz.util.MyPreferenceManager;
import com.altefen.quiz.vo.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();

	private RequestQueue mRequestQueue;

	private static AppController mInstance;

	private MyPreferenceManager pref;
	/**
	 * Set in onCreate from getReadableDatabase and shared by all callers.
	 */
	public static SQLiteDatabase _db;
	public static SharedPreferences getPrefs;

	public static final String prefsUserName = "prefsUserName";

	/**
	 * Ad unit ids filled in asynchronously by MakeRequestForAdsIds. They stay null until its
	 * response arrives and go back to null on a network error.
	 */
	public static String banner_id = null;
	public static String full_id = null;

	public static String UserName;
	private static final int PRIVATE_MODE = 0;
	private static final String PREF_NAME = "nextage_quiz";
	public static String IP = "quizapps.example/newapps";

	// On Init
	public static Typeface tf;
	public static ArrayList<Integer> colorlist;

	// Store app data
	public static int RunningLevel, RunningQuestion,
			RunningUserID;
	public static long RunningTime;
	public static int TotalQuestion;
	public static boolean StopTimer;

	@Override
	public void onCreate() {
		super.onCreate();
		// mInstance must be set before StoreUser runs, because StoreUser reaches the preference
		// manager through getInstance().
		mInstance = this;

		Database dbHelper = new Database(this);
		_db = dbHelper.getReadableDatabase();

		tf = Typeface.createFromAsset(getAssets(), "fonts/HoboStd.otf");

		// getPrefs has to exist before any setPreference or getPreference call, since both
		// dereference it.
		getPrefs = getSharedPreferences(PREF_NAME, PRIVATE_MODE);

		// This only starts the request; Volley delivers the ids later on the main thread.
		MakeRequestForAdsIds();

		populateColorList();
		StoreUser();
	}

	private void StoreUser() {

		User user = new User();
		user.setAppName(getString(R.string.app_name));
		user.setPkgName(getPackageName());
		// The User is saved with an empty registration id.
		user.setRegid("");

		MyPreferenceManager pref = AppController.getInstance()
				.getPrefManager();
		pref.storeUser(user);
	}

	private void populateColorList() {
		colorlist = new ArrayList<Integer>();
		colorlist.add(Color.parseColor("#B93E52"));
		colorlist.add(Color.parseColor("#37759C"));
		colorlist.add(Color.parseColor("#54A2E2"));
		colorlist.add(Color.parseColor("#F5A855"));
		colorlist.add(Color.parseColor("#EA4D61"));
		colorlist.add(Color.parseColor("#06A19F"));
		colorlist.add(Color.parseColor("#06CFBE"));
		colorlist.add(Color.parseColor("#F08852"));
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public static void setPreference(String key, String value) {
		getPrefs.edit().putString(key, value).apply();
	}

	public static String getPreference(String key) {
		// Returns null when the key has never been stored.
		return getPrefs.getString(key, null);
	}

	public MyPreferenceManager getPrefManager() {
		// Created on the first call and reused afterwards.
		if (pref == null) {
			pref = new MyPreferenceManager(this);
		}

		return pref;
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// set the default tag if tag is empty
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		// Does nothing until the shared queue has been created, because no request can be pending
		// in it before then.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	void MakeRequestForAdsIds() {
		StringRequest postRequest = new StringRequest(Request.Method.POST,
				EndPoints.BASE_URL_ADS, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonResponse = new JSONObject(response);

							// getString throws if a key is missing. If "banner" is present but
							// "full" is not, banner_id takes the new value and full_id keeps its
							// old one.
							banner_id = jsonResponse.getString("banner");
							full_id = jsonResponse.getString("full");

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				banner_id = null;
				full_id = null;
			}
		}) {
			@Override
			protected Map<String, String> getParams() {

				Map<String, String> params = new HashMap<>();
				// The POST body carries only the app name, under the key "app".
				params.put("app", getString(R.string.app_name));

				return params;
			}
		};
		// This request goes on a new queue rather than the shared one, so cancelPendingRequests
		// does not reach it.
		RequestQueue queue = Volley.newRequestQueue(this);
		queue.add(postRequest);
	}
}
