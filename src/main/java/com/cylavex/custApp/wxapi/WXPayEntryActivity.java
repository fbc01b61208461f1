/*
 * Declares nothing of its own, so EntryActivity supplies all behaviour here.
 */
package com.cylavex.custApp.wxapi;

public class WXPayEntryActivity extends EntryActivity{
}
