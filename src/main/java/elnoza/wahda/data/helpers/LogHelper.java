/*
 * Records error strings as LogRealm rows tagged with the account's phone number and the current
 * time, deletes them all, and reads them back as Log objects.
 */
package elnoza.wahda.data.helpers;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.LogRealm;
import elnoza.wahda.services.rest.json.Log;

public class LogHelper extends AbstractHelper {

    public LogHelper(Context ctx) {
        super(ctx);
    }

    /**
     * Needs an AccountRealm row for the phone number; the new id is one above the largest stored
     * log id.
     */
    public void addLog(String err) {
        Realm realm = Realm.getDefaultInstance();
        AccountRealm us = realm.where(AccountRealm.class).findFirst();
        realm.beginTransaction();
        LogRealm logEntity = create(LogRealm.class);
        logEntity.setError(err);
        logEntity.setPhoneNumber(us.getPhoneNumber());
        logEntity.setTimestamp(new Date().getTime());
        realm.commitTransaction();
        realm.close();
    }
    /**
     * Removes every log in one transaction, so the next addLog starts again at id 1.
     */
    public void clearLogs() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(LogRealm.class);
        realm.commitTransaction();
        realm.close();
    }

    public List<Log> listLogs() {
        Realm realm = Realm.getDefaultInstance();
        // Lists.transform returns a view, so each Log is built when an element is read rather than
        // up front.
        return Lists.transform(realm.where(LogRealm.class).findAll(), new Function<LogRealm, Log>() {
            @Override
            public Log apply(final LogRealm entity) {
                return new Log(entity.getId(), entity.getPhoneNumber(), entity.getError(), entity.getTimestamp());
            }
        });
    }

}
