package com.valtaza.file.transfer.core;

import stark.common.basic.constant.FileType;

/**
 * A file to send or a file received: its name, its uri (content:// or file://), kind and size.
 */
public class FileInfo implements Transferable {

    private String fileName;
    /**
     * The sender treats a string with no scheme as a plain file path.
     */
    private String uriStr;
    private FileType fileType;
    private long size;

    @Override
    public TransferableType getTransferType() {
        return TransferableType.FILE;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUriStr() {
        return uriStr;
    }

    public void setUriStr(String uriStr) {
        this.uriStr = uriStr;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    @Override
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
