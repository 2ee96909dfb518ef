/*
 * Two flags that are both false on construction and that describe why the connection is down.
 */
package com.talrera.compose.bean;

/**
 * IM连接的失活状态：断网、被杀
 */
public class InactiveInfo {
    public boolean isNoNetwork;
    public boolean isKill;
}
