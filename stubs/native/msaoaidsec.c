/*
 * Stand-in for libmsaoaidsec.so, the native part of the MSA OAID SDK (com.bun.miitmdid, not served),
 * which ComposeManager.initZygote loads. The Java stand-in of the SDK (stubs/java/com/bun/miitmdid)
 * calls nothing native, so this library is empty: it exists only so that loading it succeeds.
 */
