/*
 * Gives global, lazy access to the four data helpers. init stores a Context, and each accessor
 * builds its helper with that Context on first call, then returns the same instance on later
 * calls. init must run before the first accessor, because a helper created earlier keeps a null
 * Context.
 */
package elnoza.wahda.data;

import android.content.Context;

import elnoza.wahda.data.helpers.ContactHelper;
import elnoza.wahda.data.helpers.LogHelper;
import elnoza.wahda.data.helpers.MessagesHelper;
import elnoza.wahda.data.helpers.RegistrationHelper;

public class Database {

    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    private static volatile Context mContext;
    private static volatile RegistrationHelper mRegistration;
    private static volatile MessagesHelper mMessages;
    private static volatile ContactHelper mContacts;
    private static volatile LogHelper mLogs;

    public static void init(Context context) {
      mContext = context;
    }

    public static RegistrationHelper registration() {
        if(mRegistration == null) {
            mRegistration = new RegistrationHelper(mContext);
        }
        return mRegistration;
    }

    public static MessagesHelper messages() {
        if(mMessages == null) {
            mMessages = new MessagesHelper(mContext);
        }
        return mMessages;
    }

    public static ContactHelper contacts() {
        if(mContacts == null) {
            mContacts = new ContactHelper(mContext);
        }
        return mContacts;
    }

    public static LogHelper logs() {
        if(mLogs == null) {
            mLogs = new LogHelper(mContext);
        }
        return mLogs;
    }

}
