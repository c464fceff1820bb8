/*
 * Identity rests only on exportFilePath: equals and hashCode ignore the names, and a record with a
 * null path equals nothing, not even itself.
 */
package com.valtaza.apkextract.lib.model;

/**
 * An exported APK file and the app it was exported from. Two records of the same file are equal.
 */
public class AeExportInfo {

    public String packageName;
    public String appName;
    public String exportFilePath;

    @Override
    public boolean equals(Object o) {
        return o instanceof AeExportInfo && exportFilePath != null
                && exportFilePath.equals(((AeExportInfo) o).exportFilePath);
    }

    @Override
    public int hashCode() {
        return exportFilePath == null ? 0 : exportFilePath.hashCode();
    }
}
