/*
 * Empty subclass whose behaviour comes entirely from EntryActivity, under this class name.
 */
package com.cylavex.custApp.wxapi;

public class WXEntryActivity extends EntryActivity{
	
}
