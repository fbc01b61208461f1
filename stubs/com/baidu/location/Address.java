/* Stand-in for Baidu's location SDK: only what the app calls. */
package com.baidu.location;

public class Address {
    public final String city;
    public final String district;

    Address(String city, String district) {
        this.city = city;
        this.district = district;
    }
}
