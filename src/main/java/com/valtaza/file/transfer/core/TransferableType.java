/*
 * Tag the sender checks to choose how an item is written to the socket.
 */
package com.valtaza.file.transfer.core;

/**
 * What a Transferable carries: a file, or a list of contacts.
 */
public enum TransferableType {
    FILE, CONTACT
}
