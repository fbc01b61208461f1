/*
 * Launch activity: lets Cordova initialise itself, then opens the configured start page.
 */
package com.cylavex.custApp;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/**
 * 启动类
 * 
 */
public class MainActivity extends CordovaActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come after super.onCreate, which reads the config that sets launchUrl.
		loadUrl(launchUrl);
	}
}
