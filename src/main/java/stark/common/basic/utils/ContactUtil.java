/*
 * Queries the phone-number rows of the contacts provider, reading only the display name and the
 * number, sorted by display name. It returns one ContactInfo per number, so a contact with several
 * numbers appears several times. Try-with-resources closes the cursor, and a null cursor gives an
 * empty list. The query goes through the app's content resolver, which needs the contacts read
 * permission.
 */
package stark.common.basic.utils;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;

/**
 * Reads the phone's contacts.
 */
public class ContactUtil {

    /** Every phone number in the contacts with its contact's name, by name. */
    public static List<ContactInfo> getAllContact() {
        List<ContactInfo> list = new ArrayList<>();
        try (Cursor cursor = Utils.getApp().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                ContactInfo info = new ContactInfo();
                info.setName(cursor.getString(0));
                info.setPhone(cursor.getString(1));
                list.add(info);
            }
        }
        return list;
    }
}
