/* Stand-in for Baidu's map SDK: only what the app calls. */
package com.baidu.mapapi.map;

public class MapPoi {
}
