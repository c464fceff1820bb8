/*
 * Sending end: setTransferables stores the items, and createServerSocket binds PORT and waits on a
 * background thread for one receiver. send then writes the item count and each item via writeItem,
 * reading the receiver's boolean after every item. The list is copied under the lock when the
 * receiver arrives, so a later setTransferables or clear does not change a transfer in progress.
 * Listeners and the server callback run on the main thread.
 */
package com.valtaza.file.transfer.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.UriUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;

/**
 * Sending side: holds the items to send, listens on {@link #PORT} and, when the receiver connects,
 * sends every item over the socket. Each item is answered by the receiver with a success flag.
 * Listeners are called on the main thread.
 */
public class TransferableSendManager {

    public static final int PORT = 8899;
    /**
     * Kind tags shared with TransferableReceiveManager, which compares them after readUTF, so both
     * sides must use the same strings.
     */
    static final String ITEM_FILE = "FILE";
    static final String ITEM_CONTACT = "CONTACT";
    /**
     * Sent in place of a file that cannot be opened; the receiver reads nothing more for it and
     * answers false.
     */
    static final String ITEM_SKIP = "SKIP";
    private static final String TAG = "TransferableSend";
    private static TransferableSendManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Transferable> mTransferables = new ArrayList<>();
    private ServerSocket mServerSocket;
    private ISendListener mSendListener;
    private ISendItemListener mSendItemListener;

    public static synchronized TransferableSendManager getInstance() {
        if (sInstance == null) {
            sInstance = new TransferableSendManager();
        }
        return sInstance;
    }

    public synchronized void setTransferables(List<Transferable> transferables) {
        mTransferables.clear();
        // The caller's list is copied, so changing it afterwards has no effect here.
        mTransferables.addAll(transferables);
    }

    public synchronized long getTransferableTotalSize() {
        long size = 0;
        for (Transferable transferable : mTransferables) {
            size += transferable.getSize();
        }
        return size;
    }

    public void setSendListener(ISendListener listener) {
        mSendListener = listener;
    }

    public void setSendItemListener(ISendItemListener listener) {
        mSendItemListener = listener;
    }

    /** Listens for the receiver; the first one that comes is sent all items. */
    public void createServerSocket(IServerCallback callback) {
        // Any earlier listening socket is closed first so the port can be bound again.
        closeServerSocket();
        final ServerSocket server;
        try {
            server = new ServerSocket();
            // Set before bind so the port can be reused soon after an earlier transfer has closed
            // it.
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(PORT));
        } catch (IOException e) {
            Log.e(TAG, "listen", e);
            // If bind fails, nothing listens and the callback is never called.
            return;
        }
        mServerSocket = server;
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                // Listening stops as soon as one receiver is accepted, so no second receiver can
                // connect to this transfer.
                closeServerSocket();
                List<Transferable> items;
                synchronized (this) {
                    items = new ArrayList<>(mTransferables);
                }
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onFirstClientCome();
                    }
                });
                send(socket, items);
            } catch (IOException e) {
                // Also reached when clear or a new createServerSocket closes the server while
                // accept is waiting.
                Log.e(TAG, "send", e);
            }
        }).start();
    }

    private void send(Socket socket, List<Transferable> items) throws IOException {
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        int total = items.size();
        out.writeInt(total);
        out.flush();
        for (int i = 0; i < total; i++) {
            Transferable item = items.get(i);
            writeItem(out, item);
            out.flush();
            // Blocks until the receiver has handled the item, so success reflects whether the item
            // was saved there.
            boolean success = in.readBoolean();
            int completed = i + 1;
            mHandler.post(() -> {
                if (mSendItemListener != null) {
                    mSendItemListener.onCompleteItem(item, success);
                }
                if (mSendListener != null) {
                    mSendListener.onCompleteCount(total, completed);
                }
            });
        }
    }

    private void writeItem(DataOutputStream out, Transferable item) throws IOException {
        // A contact list is written whole, with null names and phones sent as empty strings.
        if (item.getTransferType() == TransferableType.CONTACT) {
            List<ContactInfo> contacts = ((TfContactInfo) item).getContactInfoList();
            out.writeUTF(ITEM_CONTACT);
            out.writeInt(contacts.size());
            for (ContactInfo contact : contacts) {
                out.writeUTF(contact.getName() == null ? "" : contact.getName());
                out.writeUTF(contact.getPhone() == null ? "" : contact.getPhone());
            }
            return;
        }
        FileInfo info = (FileInfo) item;
        File file = toFile(info.getUriStr());
        InputStream input;
        try {
            input = new FileInputStream(file);
        } catch (IOException | NullPointerException e) {
            Log.e(TAG, "open " + info.getUriStr(), e);
            out.writeUTF(ITEM_SKIP);
            return;
        }
        try {
            out.writeUTF(ITEM_FILE);
            out.writeUTF(TextUtils.isEmpty(info.getFileName()) ? file.getName() : info.getFileName());
            // The receiver rebuilds the type with FileType.valueOf, which is why the enum name is
            // sent.
            out.writeUTF(info.getFileType().name());
            // The length is taken once, and exactly that many bytes follow; a file that shrinks in
            // the meantime ends the whole transfer with an IOException.
            long length = file.length();
            out.writeLong(length);
            byte[] buffer = new byte[8192];
            long left = length;
            while (left > 0) {
                int n = input.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    throw new IOException("file shrank: " + file);
                }
                out.write(buffer, 0, n);
                left -= n;
            }
        } finally {
            input.close();
        }
    }

    private static File toFile(String uriStr) {
        if (uriStr == null) {
            return null;
        }
        Uri uri = Uri.parse(uriStr);
        return uri.getScheme() == null ? new File(uriStr) : UriUtils.uri2File(uri);
    }

    /** Forgets the items and stops listening. */
    public synchronized void clear() {
        mTransferables.clear();
        closeServerSocket();
    }

    private void closeServerSocket() {
        // The field is cleared before closing, so a second call does not close the same socket
        // again.
        ServerSocket server = mServerSocket;
        mServerSocket = null;
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface IServerCallback {
        void onFirstClientCome();
    }

    public interface ISendListener {
        void onCompleteCount(int total, int completed);
    }

    /**
     * Called once per item after the receiver has answered, before ISendListener gets the new
     * count.
     */
    public interface ISendItemListener {
        void onCompleteItem(Transferable transferable, boolean isSuccess);
    }
}
