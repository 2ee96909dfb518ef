/*
 * Request body carrying one address's fields. userid is filled from Account.curUid() when the
 * object is built, so it reflects the account at construction time.
 */
package com.dorsavik.lovers.bean.address;

import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.annotation.RequestBean;

@RequestBean
public class AddressReq {
    public String addr;
    public String area;
    public String areaId;
    public String city;
    public int id;
    public int is_default;
    public String phone;
    public String province;
    public String toname;
    public String town;
    public String userid = Account.curUid();
}
