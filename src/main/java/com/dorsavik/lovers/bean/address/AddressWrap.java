/*
 * Pairs a list of addresses with a separately held default address.
 */
package com.dorsavik.lovers.bean.address;

import java.util.List;

public class AddressWrap {
    public List<Address> addrs;
    public Address defaultAddress;
}
