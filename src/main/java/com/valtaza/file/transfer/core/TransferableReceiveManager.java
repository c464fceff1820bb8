/*
 * Receiving end of the protocol that TransferableSendManager writes. connectSender opens a socket
 * on a background thread. receive then reads the item count and, for each item, calls readItem,
 * which saves a file or writes contacts. After each item it answers the sender with one boolean
 * before reading the next. Progress is posted to the main thread, and the listener is read when
 * each post runs, so a change of listener during a transfer takes effect from then on.
 */
package com.valtaza.file.transfer.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;

/**
 * Receiving side: connects to the sender at the scanned address, saves each file it is sent under
 * the app's transfer folder and writes each contact into the phone's contacts. Listeners are
 * called on the main thread.
 */
public class TransferableReceiveManager {

    private static final String TAG = "TransferableReceive";
    private static final int CONNECT_TIMEOUT_MS = 10000;
    /**
     * Single shared instance from getInstance; every transfer reports to the listener set on it.
     */
    private static TransferableReceiveManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IReceiveListener mListener;

    public static synchronized TransferableReceiveManager getInstance() {
        if (sInstance == null) {
            sInstance = new TransferableReceiveManager();
        }
        return sInstance;
    }

    public void setListener(IReceiveListener listener) {
        mListener = listener;
    }

    /** The folder received files are saved in. */
    public static String getReceiveDir() {
        return PathUtils.getFilesPathExternalFirst() + "/transfer";
    }

    public void connectSender(String serverIp) {
        // Network work stays off the main thread; try-with-resources closes the socket when
        // receive returns or fails.
        new Thread(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(serverIp, TransferableSendManager.PORT), CONNECT_TIMEOUT_MS);
                receive(socket);
            } catch (IOException | IllegalArgumentException e) {
                Log.e(TAG, "receive from " + serverIp, e);
            }
        }).start();
    }

    private void receive(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        int total = in.readInt();
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onGetTotalReceiveCount(total);
            }
        });
        for (int i = 0; i < total; i++) {
            Transferable item = readItem(in);
            // The sender blocks reading this flag after each item, which keeps the two sides in
            // step, so the flag must be flushed before the next item is read.
            out.writeBoolean(item != null);
            out.flush();
            // completed is a fresh, effectively final copy, because the posted lambda runs later,
            // when i may have moved on.
            int completed = i + 1;
            mHandler.post(() -> {
                if (mListener == null) {
                    return;
                }
                if (item != null) {
                    mListener.onReceivedTransferable(item);
                }
                // The count advances for failed items too; only items that were saved reach
                // onReceivedTransferable.
                mListener.onCompleteCount(total, completed);
            });
        }
    }

    /** Reads one item; null when the sender could not send it or it could not be saved. */
    private Transferable readItem(DataInputStream in) throws IOException {
        // A CONTACT item is an int count, then a name and a phone for each contact. A FILE item is
        // a name, a FileType name, a long length and the raw bytes. Any other kind, such as SKIP,
        // carries nothing more.
        String kind = in.readUTF();
        if (TransferableSendManager.ITEM_CONTACT.equals(kind)) {
            int n = in.readInt();
            List<ContactInfo> contacts = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                ContactInfo contact = new ContactInfo();
                contact.setName(in.readUTF());
                contact.setPhone(in.readUTF());
                contacts.add(contact);
            }
            // All contacts are read off the stream before any is written, so a failed write never
            // leaves unread bytes behind.
            for (ContactInfo contact : contacts) {
                if (!writeContact(contact)) {
                    return null;
                }
            }
            return new TfContactInfo(contacts);
        }
        if (!TransferableSendManager.ITEM_FILE.equals(kind)) {
            return null;
        }
        // Only the last part of the sent name is kept, so the file is created directly in the
        // receive folder.
        String name = new File(in.readUTF()).getName();
        FileType type = FileType.valueOf(in.readUTF());
        long length = in.readLong();
        File file = newFile(name);
        boolean saved = file != null;
        // When no file can be made, the bytes are still read and dropped, so the stream is left at
        // the start of the next item.
        OutputStream output = saved ? new FileOutputStream(file) : null;
        try {
            byte[] buffer = new byte[8192];
            long left = length;
            while (left > 0) {
                // Reads never go past this item's length into the next item's header: for 20000
                // bytes they ask for at most 8192, 8192 and 3616.
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    throw new IOException("sender closed");
                }
                if (output != null) {
                    output.write(buffer, 0, n);
                }
                left -= n;
            }
        } finally {
            if (output != null) {
                output.close();
            }
        }
        if (!saved) {
            return null;
        }
        FileInfo info = new FileInfo();
        info.setFileName(file.getName());
        info.setUriStr(Uri.fromFile(file).toString());
        info.setFileType(type);
        info.setSize(length);
        return info;
    }

    /** A new file in the receive folder; a name already there gets a number, like a(1).png. */
    private static File newFile(String name) {
        File dir = new File(getReceiveDir());
        // Returns null when the folder cannot be made; readItem then drains the bytes and reports
        // failure.
        if (!FileUtils.createOrExistsDir(dir)) {
            return null;
        }
        String base = FileUtils.getFileNameNoExtension(name);
        String ext = FileUtils.getFileExtension(name);
        File file = new File(dir, name);
        // Tries a(1), a(2) and so on until a name is free: with a.png and a(1).png present the
        // result is a(2).png, and a name with no extension gets just the number, as readme(1).
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, base + "(" + i + ")" + (ext.isEmpty() ? "" : "." + ext));
        }
        return file;
    }

    private static boolean writeContact(ContactInfo contact) {
        ContentResolver resolver = Utils.getApp().getContentResolver();
        try {
            // An empty raw contact is inserted first; its id links the name row and the phone row
            // that follow.
            Uri rawUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
            if (rawUri == null) {
                return false;
            }
            long rawId = ContentUris.parseId(rawUri);
            ContentValues name = new ContentValues();
            name.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
            name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            name.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getName());
            resolver.insert(ContactsContract.Data.CONTENT_URI, name);
            ContentValues phone = new ContentValues();
            phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
            phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getPhone());
            phone.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            resolver.insert(ContactsContract.Data.CONTENT_URI, phone);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "write contact", e);
            return false;
        }
    }

    /**
     * Called on the main thread in this order: onGetTotalReceiveCount once, then for each item
     * onReceivedTransferable if it was saved, followed by onCompleteCount.
     */
    public interface IReceiveListener {
        void onGetTotalReceiveCount(int total);

        void onReceivedTransferable(Transferable transferable);

        void onCompleteCount(int total, int completed);
    }
}
