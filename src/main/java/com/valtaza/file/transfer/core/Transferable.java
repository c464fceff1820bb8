/*
 * Common view of files and contact lists, used by the send and receive managers.
 */
package com.valtaza.file.transfer.core;

/**
 * One item that goes from the sending phone to the receiving one.
 */
public interface Transferable {

    TransferableType getTransferType();

    /** Bytes this item takes on the way. */
    long getSize();
}
