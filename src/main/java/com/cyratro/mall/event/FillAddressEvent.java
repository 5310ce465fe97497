/*
 * Event that carries a single Address.AddressData, fixed at construction and exposed through a
 * getter with no setter.
 */
package com.cyratro.mall.event;

import com.cyratro.mall.bean.Address;

public class FillAddressEvent {


    private Address.AddressData addressData;


    public FillAddressEvent(Address.AddressData addressData) {
        this.addressData = addressData;
    }

    public Address.AddressData getAddressData() {
        return addressData;
    }
}
