/*
 * Address contract: loading is keyed by user id and reports through OnAddressListener, while
 * adding, deleting, editing and setting the default share OnUpdateAddressListener.
 */
package com.cyratro.mall.model;

import com.cyratro.mall.bean.Address;
import com.cyratro.mall.model.listener.OnAddressListener;
import com.cyratro.mall.model.listener.OnUpdateAddressListener;

public interface AddressModel {

    void loadAddresses(String userId,OnAddressListener listener);

    void addAddress(Address.AddressData addressData,OnUpdateAddressListener listener);

    void deleteAddress(String addressId,OnUpdateAddressListener listener);

    void editAddress(Address.AddressData addressData,OnUpdateAddressListener listener);

    void setDefaultAddress(Address.AddressData addressData,OnUpdateAddressListener listener);

}
