package com.talrera.compose.oaid;

/**
 * 设备标识的获取结果
 */
public interface AppIdsUpdater {
    /**
     * 取到OAID（为空时为VAID）或IMEI
     */
    void onIdsValid(String ids);

    /**
     * 超时或设备不支持
     */
    void onIdsInValid();

    /**
     * 用户拒绝
     */
    void onIdsRefuse();

    /**
     * 华为设备限制了广告跟踪
     */
    void onIdsHw();

    /**
     * 需要用户确认后再获取IMEI
     */
    void onIdGetConfirm();

    /**
     * 证书无效，需要下载新证书
     */
    void onIdCertExpired();
}
