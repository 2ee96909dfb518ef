// Stand-in for the MSA OAID SDK 1.2.1 (com.bun.miitmdid, China Academy of ICT's vendor AAR, not served here):
// the device ids an OAID query gives.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
