/*
 * Alters the UserInfoBean table in a DBFlow migration by adding an INTEGER column, taking its name
 * from the city_id property of the generated table class.
 */
package com.fennoza.lookforme.localdb.update;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.model.UserInfoBean_Table;

public class Migration_2_UserInfoBean extends AlterTableMigration<UserInfoBean> {

    public Migration_2_UserInfoBean(Class<UserInfoBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, UserInfoBean_Table.city_id.getNameAlias().name());
    }

}
