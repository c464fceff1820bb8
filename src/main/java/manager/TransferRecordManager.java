/*
 * Stores each list of records as one Gson JSON string in the default SPUtils store, with one key
 * for sends and one for receives. Every load parses a fresh list and every save rewrites the whole
 * list. So each getter and loader pair performs the same read, and the remove calls are plain
 * saves.
 */
package manager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import flc.ast.bean.TransferRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of sends and of receives, each kept in its own store across restarts. The remove
 * calls are given the records that are left and keep those.
 */
public class TransferRecordManager {

    private static final String KEY_SEND = "transfer_send_records";
    private static final String KEY_RECEIVE = "transfer_receive_records";

    public static List<TransferRecordBean> getTransferRecords() {
        return load(KEY_SEND);
    }

    public static List<TransferRecordBean> loadSendRecords() {
        return load(KEY_SEND);
    }

    public static void saveSendRecords(List<TransferRecordBean> records) {
        save(KEY_SEND, records);
    }

    public static void removeTransferRecords(List<TransferRecordBean> left) {
        save(KEY_SEND, left);
    }

    public static List<TransferRecordBean> getReceiveRecords() {
        return load(KEY_RECEIVE);
    }

    public static List<TransferRecordBean> loadReceiveRecords() {
        return load(KEY_RECEIVE);
    }

    public static void saveReceiveRecords(List<TransferRecordBean> records) {
        save(KEY_RECEIVE, records);
    }

    public static void removeReceiveRecords(List<TransferRecordBean> left) {
        save(KEY_RECEIVE, left);
    }

    private static List<TransferRecordBean> load(String key) {
        // A missing key parses as an empty array. Gson can still return null, for example for a
        // stored "null", and that becomes a new empty list.
        List<TransferRecordBean> records = new Gson().fromJson(SPUtils.getInstance().getString(key, "[]"),
                new TypeToken<List<TransferRecordBean>>() {
                }.getType());
        return records == null ? new ArrayList<>() : records;
    }

    private static void save(String key, List<TransferRecordBean> records) {
        // Overwrites the whole key; the true flag asks SPUtils to commit synchronously.
        SPUtils.getInstance().put(key, new Gson().toJson(records), true);
    }
}
