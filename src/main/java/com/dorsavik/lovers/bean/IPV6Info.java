/*
 * Holds an ipv6 boolean flag and an ip string.
 */
package com.dorsavik.lovers.bean;

public class IPV6Info {
    public boolean ipv6;
    public String ip;
}
