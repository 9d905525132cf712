package util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Picking a phone number from the contacts app.
 */
public final class ContactUtil {

    /**
     * The request code the picked contact comes back with in onActivityResult.
     */
    public static final int REQUEST_PICK_CONTACT = 1;

    private ContactUtil() {
    }

    /**
     * Opens the contacts app on the list of phone numbers; the choice arrives in the activity's
     * onActivityResult with {@link #REQUEST_PICK_CONTACT}.
     */
    public static void pickContact(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_PICK_CONTACT);
    }

    /**
     * Name and number of the picked phone entry as {name, phone}; a part the entry lacks is "".
     */
    public static String[] getNameAndPhone(Activity activity, Uri uri) {
        String[] result = {"", ""};
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return result;
        }
        try {
            if (cursor.moveToFirst()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                result[0] = name == null ? "" : name;
                result[1] = phone == null ? "" : phone;
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
