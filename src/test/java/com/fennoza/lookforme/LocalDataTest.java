/*
 * Checks that the signed-in account survives freshProcess() and that an old version-1 database
 * file is upgraded without losing its user. The first test compares the account manager's user
 * before and after the restart. The second writes the old file by hand with plain SQLite and then
 * reads it back through the managers.
 */
package com.fennoza.lookforme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fennoza.lookforme.localdb.AppDatabase;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.model.UserInfoBean_Table;

import java.io.File;

import org.junit.Test;

/** The local data (preferences and the DBFlow database) across restarts and upgrades. */
public class LocalDataTest extends AppTest {

    @Test
    public void signedInUserIsKeptAcrossARestart() throws Exception {
        token();
        // signUp returns the login id, which after the restart must equal the stored getLoginId().
        String loginId = signUp("13999040001", "");
        UserInfoBean saved = ServiceManager.getAccountManager().getUserInfo();

        freshProcess();

        assertTrue(ServiceManager.isLogin());
        assertEquals(loginId, ServiceManager.getLocalDataManager().getLoginId());
        UserInfoBean loaded = ServiceManager.getAccountManager().getUserInfo();
        assertEquals(saved.id, loaded.id);
        // The name is "U" plus the phone's last eight digits: 13999040001 gives U99040001.
        assertEquals("U99040001", loaded.name);
        assertEquals("13999040001", loaded.mobile);
        // Each start clears the token (LocalDataManager.init); WelcomeActivity fetches a new one.
        assertEquals("", ServiceManager.getToken());
    }

    @Test
    public void upgradeFromVersionOneAddsCityIdAndKeepsTheAccount() throws Exception {
        // The version-1 file: the UserInfoBean table before city_id, holding a signed-in user.
        File file = app.getDatabasePath(AppDatabase.NAME + ".db");
        // Removes any file left from an earlier run, so openOrCreateDatabase starts from an empty
        // file.
        app.deleteDatabase(file.getName());
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Dropping the city_id column from the current creation query rebuilds the version-1 table
        // layout.
        v1.execSQL(new UserInfoBean_Table(null).getCreationQuery().replace(", `city_id` INTEGER", ""));
        ContentValues row = new ContentValues();
        row.put("id", 7);
        row.put("name", "老用户");
        row.put("mobile", "13999040002");
        v1.insert("UserInfoBean", null, row);
        // With version 1 stored, the next open sees an older file and runs the upgrade.
        v1.setVersion(1);
        v1.close();

        freshProcess();

        assertEquals("老用户", ServiceManager.getAccountManager().getUserInfo().name);
        UserInfoBean user = ServiceManager.getAccountManager().getUserInfo();
        user.city_id = 201;
        ServiceManager.getAccountManager().setUserInfo(user);
        // Storing and reloading city_id 201 only passes if the upgrade added the column.
        assertEquals(201, ServiceManager.getLocalDataManager().loadAccount().city_id);
        SQLiteDatabase v2 = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The file is opened read-only so the check does not change the version it reads.
        assertEquals(2, v2.getVersion());
        v2.close();
    }
}
