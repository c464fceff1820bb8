/*
 * Wraps a contact list so it can travel as one Transferable; the list is kept as given, not
 * copied.
 */
package com.valtaza.file.transfer.core;

import java.util.List;

import stark.common.basic.bean.ContactInfo;

/**
 * Contacts to send or received, as one item.
 */
public class TfContactInfo implements Transferable {

    private final List<ContactInfo> contactInfoList;

    public TfContactInfo(List<ContactInfo> contactInfoList) {
        this.contactInfoList = contactInfoList;
    }

    @Override
    public TransferableType getTransferType() {
        return TransferableType.CONTACT;
    }

    public List<ContactInfo> getContactInfoList() {
        return contactInfoList;
    }

    @Override
    public long getSize() {
        // Counts the characters of name and phone, counting a null one as 0: "Ann" with "12345"
        // adds 8.
        long size = 0;
        for (ContactInfo info : contactInfoList) {
            size += (info.getName() == null ? 0 : info.getName().length())
                    + (info.getPhone() == null ? 0 : info.getPhone().length());
        }
        return size;
    }
}
