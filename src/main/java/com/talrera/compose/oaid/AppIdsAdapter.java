/*
 * Every callback is a no-op. An outcome a subclass leaves alone, such as onIdsRefuse or
 * onIdCertExpired, is dropped without any sign.
 */
package com.talrera.compose.oaid;

/**
 * Empty AppIdsUpdater, so callers override only the results they handle.
 */
public class AppIdsAdapter implements AppIdsUpdater {
    @Override
    public void onIdsValid(String ids) {
    }

    @Override
    public void onIdsInValid() {
    }

    @Override
    public void onIdsRefuse() {
    }

    @Override
    public void onIdsHw() {
    }

    @Override
    public void onIdGetConfirm() {
    }

    @Override
    public void onIdCertExpired() {
    }
}
