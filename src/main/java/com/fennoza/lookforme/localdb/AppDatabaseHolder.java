package com.fennoza.lookforme.localdb;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.fennoza.lookforme.localdb.update.Migration_2_UserInfoBean;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.model.UserInfoBean_Table;

/**
 * The local database as DBFlow's annotation processor declared it: AppDatabase at its VERSION,
 * with the UserInfoBean table and the migration to version 2.
 */
public class AppDatabaseHolder extends DatabaseHolder {

    public AppDatabaseHolder() {
        DatabaseDefinition appDatabase = new DatabaseDefinition(AppDatabase.NAME, AppDatabase.VERSION);
        appDatabase.addModelAdapter(new UserInfoBean_Table(appDatabase));
        appDatabase.addMigration(2, new Migration_2_UserInfoBean(UserInfoBean.class));
        putDatabase(appDatabase);
    }
}
