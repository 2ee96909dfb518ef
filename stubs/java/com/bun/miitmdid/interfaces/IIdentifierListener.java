// Stand-in for the MSA OAID SDK 1.2.1 (com.bun.miitmdid, China Academy of ICT's vendor AAR, not served here):
// the callback that receives the ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
